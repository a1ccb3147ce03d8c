// Stand-in for CraftBukkit's item backed by a game-server item: it carries a tag tree (as an item's NBT).
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class CraftItemStack extends ItemStack {

    private Map<String, Object> tag = new LinkedHashMap<>();

    public CraftItemStack(Material type, int amount) {
        super(type, amount);
    }

    public Map<String, Object> getTag() {
        return tag;
    }

    @Override
    public CraftItemStack clone() {
        CraftItemStack clone = (CraftItemStack) super.clone();
        clone.tag = copy(tag);
        return clone;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> copy(Map<String, Object> source) {
        Map<String, Object> result = new LinkedHashMap<>();
        // Only nested maps are copied, so lists stay shared between clones, unlike a real item's
        // deep NBT copy.
        source.forEach((key, value) -> result.put(key, value instanceof Map ? copy((Map<String, Object>) value) : value));
        return result;
    }

    @Override
    public String toString() {
        return "CraftItemStack{" + getType() + " x " + getAmount() + ", " + tag + "}";
    }
}
