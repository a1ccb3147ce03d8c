// Stand-in for the GUI YAML builder: a text label.
package com.taylorswiftcn.megumi.uifactory.generate.ui.component.base;

import com.taylorswiftcn.megumi.uifactory.generate.ui.component.BasicComponent;

public class LabelComp extends BasicComponent<LabelComp> {

    public LabelComp(String id, String texts) {
        super(id, "label");
        setTexts(texts);
    }

    public LabelComp setTexts(String texts) {
        return set("texts", texts);
    }
}
