// Stand-in for the item library: items defined in plugins/Zaphkiel/item/*.yml (id: {icon: MATERIAL, data: {...}}) carry their id and data tree.
package ink.ptms.zaphkiel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import ink.ptms.zaphkiel.api.ItemStream;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.Yaml;

public class ZaphkielAPI {

    @SuppressWarnings("unchecked")
    public static ItemStream read(ItemStack item) {
        if (item instanceof CraftItemStack && ((CraftItemStack) item).getTag().get("zaphkiel") instanceof Map) {
            Map<String, Object> zaphkiel = (Map<String, Object>) ((CraftItemStack) item).getTag().get("zaphkiel");
            return new ItemStream(item, (String) zaphkiel.get("id"), (Map<String, Object>) zaphkiel.get("data"));
        }
        return new ItemStream(item, null, new LinkedHashMap<>());
    }

    /**
     * The defined item of this id, or null.
     */
    @SuppressWarnings("unchecked")
    public static ItemStream getItem(String id, Player player) {
        File[] files = new File(Bukkit.getWorldContainer(), "plugins/Zaphkiel/item").listFiles((dir, name) -> name.endsWith(".yml"));
        if (files == null) {
            return null;
        }
        for (File file : files) {
            try (InputStream in = new FileInputStream(file)) {
                Object loaded = new Yaml().load(in);
                if (!(loaded instanceof Map) || !(((Map<String, Object>) loaded).get(id) instanceof Map)) {
                    continue;
                }
                Map<String, Object> item = (Map<String, Object>) ((Map<String, Object>) loaded).get(id);
                Material icon = Material.valueOf(String.valueOf(item.getOrDefault("icon", "STONE")));
                Object data = item.get("data");
                return new ItemStream(new ItemStack(icon), id, data instanceof Map ? (Map<String, Object>) data : new LinkedHashMap<>());
            } catch (IOException ex) {
                Bukkit.getLogger().warning("Could not read " + file + ": " + ex);
            }
        }
        return null;
    }
}
