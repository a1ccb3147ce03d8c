// Stand-in for the GUI YAML builder: the mouse button of a click.
package com.taylorswiftcn.megumi.uifactory.generate.type;

public enum ClickType {
    LEFT,
    RIGHT
}
