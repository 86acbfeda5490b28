// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit;

import java.util.*;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    /** Set by the server that loads the plug-in. */
    public static PluginManager pluginManager;
    public static final Map<String, Player> players = new HashMap<>();

    private static final ConsoleCommandSender console = new ConsoleCommandSender() {
        public void sendMessage(String message) { System.out.println(message); }
        public boolean hasPermission(String name) { return true; }
    };

    public static PluginManager getPluginManager() { return pluginManager; }

    public static ConsoleCommandSender getConsoleSender() { return console; }

    /**
     * Exact name only; Bukkit's getPlayer also falls back to a case-insensitive name prefix.
     */
    public static Player getPlayer(String name) { return players.get(name); }

    /** Prints as its title and a line per filled slot. */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        ItemStack[] items = new ItemStack[size];
        return new Inventory() {
            public String getName() { return title; }
            public ItemStack getItem(int slot) { return items[slot]; }
            public void setItem(int slot, ItemStack item) { items[slot] = item; }

            // Each item takes the first empty slot; Bukkit's addItem first merges items into
            // matching partial stacks.
            public HashMap<Integer, ItemStack> addItem(ItemStack... added) {
                HashMap<Integer, ItemStack> left = new HashMap<>();
                for (int i = 0; i < added.length; i++) {
                    int slot = Arrays.asList(items).indexOf(null);
                    if (slot < 0) left.put(i, added[i]);
                    else items[slot] = added[i];
                }
                return left;
            }

            public String toString() {
                StringBuilder text = new StringBuilder(title);
                for (int slot = 0; slot < size; slot++) if (items[slot] != null) text.append("\n  ").append(slot).append(' ').append(items[slot]);
                return text.toString();
            }
        };
    }
}
