// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.entity;

import org.bukkit.inventory.*;

public interface HumanEntity extends InventoryHolder {
    String getName();
    InventoryView openInventory(Inventory inventory);
    void closeInventory();
}
