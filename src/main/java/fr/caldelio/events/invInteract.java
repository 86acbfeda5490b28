/*
 * Drives the two click menus. A compass click in the online-players menu finds the player whose
 * display name equals the compass name, adds them to the shared target list and opens a sanctions
 * menu titled with that name. A click in a sanctions menu finds the target it was opened for and,
 * by clicked item type, runs a teleport, kick, ban, warn or freeze command as the clicker, then
 * closes the menu and drops that target.
 */
package fr.caldelio.events;

import fr.caldelio.OreList;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class invInteract implements Listener {

    @EventHandler
    public void onInteract(InventoryClickEvent e) {

        ItemStack it = e.getCurrentItem();
        Player player = (Player) e.getWhoClicked();

        if (it == null) return;
        // Titles are the only way the two menus are told apart, so this string must match the one
        // the command uses.
        if (e.getInventory().getName().equalsIgnoreCase("§8[§6OreList§8] §3Online Players")) {

            if (it.getType() != Material.COMPASS) return;

            // Matches display names, as the compass name holds one; if the player has left since
            // the menu was built, nothing matches.
            Player target = OreList.getInstance().online_players.stream().filter(p -> p.getDisplayName().equals(it.getItemMeta().getDisplayName())).findFirst().orElse(null);

            // Cancelled before the null check, so the compass cannot be taken even when its player
            // is gone.
            e.setCancelled(true);
            if (target == null) return;
            // The list can hold several targets, one per open sanctions menu, and the same player
            // more than once.
            OreList.getInstance().target.add(target);
            placeItemsforBanKickTP(player, target.getDisplayName());
        }

        // A compass click also reaches this point, but the event's inventory is still the list
        // menu, so the title check below fails.
        if (OreList.getInstance().target.isEmpty()) return;

        // Picks the target whose sanctions title equals this inventory's title; with no match it
        // falls back to the first target, whose title then fails the check below, so unrelated
        // inventories do nothing.
        Player target = OreList.getInstance().target.stream().filter(t -> e.getInventory().getName().equals("§cSanctions for: §4" + t.getDisplayName())).findFirst().orElse(OreList.getInstance().target.get(0));

        if (e.getInventory().getName().equals("§cSanctions for: §4" + target.getDisplayName())) {

            // Each case that runs a command cancels the click, runs it through performCommand as
            // the clicker, closes the menu and drops the target.
            switch (it.getType()) {

                case STICK:
                    e.setCancelled(true);
                    player.performCommand("tp " + target.getName());
                    player.closeInventory();
                    OreList.getInstance().target.remove(target);
                    break;
                case DIAMOND_AXE:
                    e.setCancelled(true);
                    // Text comes from commands.kick with every %player% replaced by the account
                    // name; requireNonNull throws if the key is absent.
                    player.performCommand(Objects.requireNonNull(OreList.getInstance().getConfig().getString("commands.kick")).replace("%player%", target.getName()));
                    player.closeInventory();
                    OreList.getInstance().target.remove(target);
                    break;
                case DIAMOND_SWORD:
                    e.setCancelled(true);
                    player.performCommand(Objects.requireNonNull(OreList.getInstance().getConfig().getString("commands.ban")).replace("%player%", target.getName()));
                    player.closeInventory();
                    OreList.getInstance().target.remove(target);
                    break;
                case NAME_TAG:

                    // commands.warn is compared with the strings "false" and "true"; any other
                    // value drops the target with an error message and leaves the click
                    // uncancelled.
                    if (Objects.equals(OreList.getInstance().getConfig().get("commands.warn"), "false")) {
                        e.setCancelled(true);
                        player.closeInventory();
                        player.sendMessage("§8[§6OreList§8] §cYou don't have actived the warns in the file 'plugin.yml'.");
                        OreList.getInstance().target.remove(target);
                        break;
                    }

                    if (Objects.equals(OreList.getInstance().getConfig().get("commands.warn"), "true")) {
                        e.setCancelled(true);
                        player.closeInventory();
                        player.performCommand(Objects.requireNonNull(OreList.getInstance().getConfig().getString("commands.warn_command")).replace("%player%", target.getName()));
                        OreList.getInstance().target.remove(target);
                        break;
                    }

                    OreList.getInstance().target.remove(target);
                    player.sendMessage("§cYour plugin.yml file is not correct.");
                    break;
                // Same three-way handling as the warn item, using commands.freeze and
                // commands.freeze_command.
                case PACKED_ICE:

                    if (Objects.equals(OreList.getInstance().getConfig().get("commands.freeze"), "false")) {
                        e.setCancelled(true);
                        player.closeInventory();
                        player.sendMessage("§8[§6OreList§8] §cYou don't have actived the freeze in the file 'plugin.yml'.");
                        OreList.getInstance().target.remove(target);
                        break;
                    }

                    if (Objects.equals(OreList.getInstance().getConfig().get("commands.freeze"), "true")) {
                        e.setCancelled(true);
                        player.closeInventory();
                        player.performCommand(Objects.requireNonNull(OreList.getInstance().getConfig().getString("commands.freeze_command")).replace("%player%", target.getName()));
                        OreList.getInstance().target.remove(target);
                        break;
                    }

                    player.sendMessage("§cYour plugin.yml file is not correct.");
                    OreList.getInstance().target.remove(target);
                    break;
                // Other item types leave the click uncancelled and the target in the list.
                default:
                    break;
            }
        }
    }

    /**
     * Builds and opens an 18-slot sanctions menu whose title embeds the target's display name,
     * which is how the click handler finds the target again. Warn sits in slot 2 and freeze in
     * slot 6, each labelled from its config value; tp, kick and ban fill slots 9, 13 and 17 of the
     * second row.
     */
    private void placeItemsforBanKickTP(Player player, String target) {

        Inventory inv = Bukkit.createInventory(null, 18, "§cSanctions for: §4" + target);

        ItemStack tp = new ItemStack(Material.STICK, 1);
        ItemMeta tp_meta = tp.getItemMeta();
        tp_meta.setDisplayName("§5TP to: " + target);
        tp.setItemMeta(tp_meta);

        ItemStack kick = new ItemStack(Material.DIAMOND_AXE, 1);
        ItemMeta kick_meta = kick.getItemMeta();
        kick_meta.setDisplayName("§6Kick: " + target);
        kick.setItemMeta(kick_meta);

        ItemStack ban = new ItemStack(Material.DIAMOND_SWORD, 1);
        ItemMeta ban_meta = ban.getItemMeta();
        ban_meta.setDisplayName("§cBan: " + target);
        ban.setItemMeta(ban_meta);

        // If commands.warn, or below commands.freeze, is neither "false" nor "true", the method
        // returns and no menu opens, though the caller already listed the target.
        if (OreList.getInstance().getConfig().get("commands.warn").equals("false")) {
            ItemStack warn = new ItemStack(Material.NAME_TAG, 1);
            ItemMeta warn_meta = warn.getItemMeta();
            warn_meta.setDisplayName("§3Warn: " + target + "§c (Desactivated)");
            warn.setItemMeta(warn_meta);
            inv.setItem(2, warn);
        } else if (OreList.getInstance().getConfig().get("commands.warn").equals("true")) {
            ItemStack warn = new ItemStack(Material.NAME_TAG, 1);
            ItemMeta warn_meta = warn.getItemMeta();
            warn_meta.setDisplayName("§3Warn: " + target + "§a (Activated)");
            warn.setItemMeta(warn_meta);
            inv.setItem(2, warn);
        } else {
            return;
        }

        if (OreList.getInstance().getConfig().get("commands.freeze").equals("false")) {
            ItemStack freeze = new ItemStack(Material.PACKED_ICE, 1);
            ItemMeta freeze_meta = freeze.getItemMeta();
            freeze_meta.setDisplayName("§3Freeze: " + target + "§c (Desactivated)");
            freeze.setItemMeta(freeze_meta);
            inv.setItem(6, freeze);
        } else if (OreList.getInstance().getConfig().get("commands.freeze").equals("true")) {
            ItemStack freeze = new ItemStack(Material.PACKED_ICE, 1);
            ItemMeta freeze_meta = freeze.getItemMeta();
            freeze_meta.setDisplayName("§3Freeze: " + target + "§a (Activated)");
            freeze.setItemMeta(freeze_meta);
            inv.setItem(6, freeze);
        } else {
            return;
        }

        inv.setItem(9, tp);
        inv.setItem(13, kick);
        inv.setItem(17, ban);

        player.openInventory(inv);
    }
}
