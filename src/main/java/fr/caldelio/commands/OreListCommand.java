/*
 * Opens a 45-slot menu for the orelist command, for a player with orelist.use who gives no
 * arguments. The menu holds one compass per tracked online player, named by display name and
 * showing that player's stored stone and diamond counts and their ratio. Clicks on those compasses
 * are handled by the inventory listener, which recognises the menu by its title.
 */
package fr.caldelio.commands;

import fr.caldelio.OreList;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class OreListCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!(sender instanceof Player)) return false;
        Player player = (Player) sender;

        if (label.equalsIgnoreCase("orelist")) {

            if (!player.hasPermission("orelist.use")) {
                player.sendMessage("§8[§6OreList§8] §cYou don't have the permission to use this command.");
                return false;
            }

            // Any argument at all is rejected, so only the bare command opens the menu.
            if (args.length >= 1) {

                player.sendMessage("§8[§6OreList§8] §cToo many arguments.");
                return false;
            }

            // This title must equal the string the click listener compares against, or compass
            // clicks are not recognised.
            Inventory inv = Bukkit.createInventory(player, 45, "§8[§6OreList§8] §3Online Players");

            for (int i = 0;i < OreList.getInstance().online_players.size();i++) {

                Player target = OreList.getInstance().online_players.get(i);

                // Counts live under the keys "<display name>.stone" and "<display name>.diamond";
                // a missing key reads as 0.
                double stone = OreList.getInstance().getConfig().getInt(target.getDisplayName() + ".stone");
                double diamond = OreList.getInstance().getConfig().getInt(target.getDisplayName() + ".diamond");

                // Example: 5 diamond over 200 stone gives 2.5; with 0 stone the double division
                // gives NaN or Infinity instead of throwing.
                double percent = diamond / stone * 100;

                ItemStack compass = new ItemStack(Material.COMPASS, 1);
                ItemMeta meta = compass.getItemMeta();
                // The click listener finds the player again by comparing this name with display
                // names.
                meta.setDisplayName(OreList.getInstance().online_players.get(i).getDisplayName());

                ArrayList<String> lore = new ArrayList<>();
                lore.add("§7Stone: §b" + OreList.getInstance().getConfig().getInt(target.getDisplayName() + ".stone"));
                lore.add("§7Diamond: §b" + OreList.getInstance().getConfig().getInt(target.getDisplayName() + ".diamond"));
                lore.add("§5" + percent + "%");

                meta.setLore(lore);

                compass.setItemMeta(meta);

                inv.addItem(compass);

            }

            player.openInventory(inv);
        }

        return false;
    }
}
