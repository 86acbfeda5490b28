// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.inventory;

import java.util.List;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private ItemMeta meta = new Meta();

    /**
     * The amount is dropped, unlike Bukkit's ItemStack, which keeps it.
     */
    public ItemStack(Material type, int amount) { this.type = type; }

    public Material getType() { return type; }

    public ItemMeta getItemMeta() { return meta; }

    public boolean setItemMeta(ItemMeta meta) { this.meta = meta; return true; }

    /** Material, display name and lore. */
    public String toString() { return type + " " + meta.getDisplayName() + (meta.getLore() == null ? "" : " " + meta.getLore()); }

    private static class Meta implements ItemMeta {

        private String displayName;
        private List<String> lore;

        public String getDisplayName() { return displayName; }

        public void setDisplayName(String name) { displayName = name; }

        public List<String> getLore() { return lore; }

        public void setLore(List<String> lore) { this.lore = lore; }
    }
}
