// Stand-in for the GUI YAML builder: the game screen a GUI replaces.
package com.taylorswiftcn.megumi.uifactory.generate.type;

public enum MatchType {
    GuiInventory
}
