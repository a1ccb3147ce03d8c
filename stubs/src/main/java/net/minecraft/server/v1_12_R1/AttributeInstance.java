// Stand-in for the game server's attribute value of one entity.
package net.minecraft.server.v1_12_R1;

public class AttributeInstance {

    private double value;

    public AttributeInstance(IAttribute attribute) {
        this.value = attribute.getDefault();
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
