// Stand-in for the GUI YAML builder: a texture component, which may also draw a text.
package com.taylorswiftcn.megumi.uifactory.generate.ui.component.base;

import com.taylorswiftcn.megumi.uifactory.generate.ui.component.BasicComponent;

public class TextureComp extends BasicComponent<TextureComp> {

    public TextureComp(String id) {
        super(id, "texture");
    }

    public TextureComp(String id, String texture) {
        this(id);
        setTexture(texture);
    }

    public TextureComp setTexture(String texture) {
        return set("texture", texture);
    }

    public TextureComp setText(String text) {
        return set("text", text);
    }
}
