// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.inventory;

public interface Inventory {
    String getName();
    ItemStack getItem(int slot);
    void setItem(int slot, ItemStack item);
    java.util.HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
