// Stand-in for the GUI YAML builder: the screen's body, the texture other components are placed from.
package com.taylorswiftcn.megumi.uifactory.generate.ui.component.custom;

import com.taylorswiftcn.megumi.uifactory.generate.ui.component.base.TextureComp;

public class BodyComp extends TextureComp {

    public BodyComp() {
        super("body");
    }
}
