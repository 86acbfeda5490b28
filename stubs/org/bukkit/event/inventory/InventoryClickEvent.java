// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends org.bukkit.event.Event {

    private final HumanEntity who;
    private final Inventory inventory;
    private final ItemStack current;
    private boolean cancelled;

    /**
     * Bukkit builds this event from an InventoryView and slot data instead.
     */
    public InventoryClickEvent(HumanEntity who, Inventory inventory, ItemStack current) { this.who = who; this.inventory = inventory; this.current = current; }

    public ItemStack getCurrentItem() { return current; }

    public HumanEntity getWhoClicked() { return who; }

    public Inventory getInventory() { return inventory; }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
