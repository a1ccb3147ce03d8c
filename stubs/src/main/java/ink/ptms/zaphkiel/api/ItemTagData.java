// Stand-in for the item library's tag value.
package ink.ptms.zaphkiel.api;

public class ItemTagData {

    private final Object value;

    public ItemTagData(Object value) {
        this.value = value;
    }

    public int asInt() {
        return value instanceof Number ? ((Number) value).intValue() : (int) Double.parseDouble(value.toString());
    }

    public double asDouble() {
        return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
    }

    public String asString() {
        return String.valueOf(value);
    }
}
