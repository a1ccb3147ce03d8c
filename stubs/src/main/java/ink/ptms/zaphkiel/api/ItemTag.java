// Stand-in for the item library's data tree of an item, read and written by dotted paths.
package ink.ptms.zaphkiel.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class ItemTag {

    private final Map<String, Object> map;

    public ItemTag(Map<String, Object> map) {
        this.map = map;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    @SuppressWarnings("unchecked")
    public ItemTagData getDeep(String path) {
        Object current = map;
        for (String key : path.split("\\.")) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<String, Object>) current).get(key);
        }
        return current == null || current instanceof Map ? null : new ItemTagData(current);
    }

    @SuppressWarnings("unchecked")
    public void putDeep(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> current = map;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = current.get(keys[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                current.put(keys[i], next);
            }
            current = (Map<String, Object>) next;
        }
        current.put(keys[keys.length - 1], value);
    }
}
