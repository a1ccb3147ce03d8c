// Stand-in for the item library's view of one item: its id and data, rebuilt into a new item.
package ink.ptms.zaphkiel.api;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ItemStream {

    private final ItemStack sourceItem;
    private final String zaphkielName;
    private final ItemTag zaphkielData;

    public ItemStream(ItemStack sourceItem, String zaphkielName, Map<String, Object> data) {
        this.sourceItem = sourceItem;
        this.zaphkielName = zaphkielName;
        this.zaphkielData = new ItemTag(CraftItemStack.copy(data));
    }

    public boolean isVanilla() {
        return zaphkielName == null;
    }

    public String getZaphkielName() {
        return zaphkielName;
    }

    public ItemTag getZaphkielData() {
        return zaphkielData;
    }

    /**
     * A new item of the source's type and amount carrying this id and data.
     */
    public ItemStack rebuildToItemStack(Player player) {
        CraftItemStack item = new CraftItemStack(sourceItem.getType(), sourceItem.getAmount());
        Map<String, Object> zaphkiel = new LinkedHashMap<>();
        zaphkiel.put("id", zaphkielName);
        zaphkiel.put("data", CraftItemStack.copy(zaphkielData.getMap()));
        item.getTag().put("zaphkiel", zaphkiel);
        return item;
    }
}
