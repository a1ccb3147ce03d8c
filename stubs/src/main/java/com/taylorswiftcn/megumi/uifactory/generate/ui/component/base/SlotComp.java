// Stand-in for the GUI YAML builder: an item slot bound to a slot identifier.
package com.taylorswiftcn.megumi.uifactory.generate.ui.component.base;

import com.taylorswiftcn.megumi.uifactory.generate.ui.component.BasicComponent;

public class SlotComp extends BasicComponent<SlotComp> {

    public SlotComp(String id, String identifier) {
        super(id, "slot");
        set("identifier", identifier);
    }

    public SlotComp setDrawBackground(boolean drawBackground) {
        return set("drawBackground", drawBackground);
    }
}
