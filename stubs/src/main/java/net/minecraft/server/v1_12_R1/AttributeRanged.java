// Stand-in for the game server's attribute type with a default value.
package net.minecraft.server.v1_12_R1;

public class AttributeRanged implements IAttribute {

    private final String name;
    private final double defaultValue;

    public AttributeRanged(String name, double defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public double getDefault() {
        return defaultValue;
    }
}
