/*
 * Tracks per-player mining counts and the shared online player list. Breaking stone or diamond ore
 * increments the matching counter under the breaker's display name and saves the config at once.
 * Joining adds the player to the list and seeds zero counters for a name not yet in the config,
 * and quitting removes the player from the list.
 */
package fr.caldelio.events;

import fr.caldelio.OreList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class BreakBlock implements Listener {

    @EventHandler
    public void onBreakBlock(BlockBreakEvent e) {

        Player player = e.getPlayer();

        // Both counts are read for every broken block, but only the one matching the block type is
        // written back.
        int stone = OreList.getInstance().getConfig().getInt(player.getDisplayName() + ".stone");
        int diamond = OreList.getInstance().getConfig().getInt(player.getDisplayName() + ".diamond");

        if (e.getBlock().getType().equals(Material.STONE)) {
            stone++;
            OreList.getInstance().getConfig().set(e.getPlayer().getDisplayName() + ".stone", stone);
            OreList.getInstance().saveConfig();
        }

        if (e.getBlock().getType().equals(Material.DIAMOND_ORE)) {
            diamond++;
            OreList.getInstance().getConfig().set(e.getPlayer().getDisplayName() + ".diamond", diamond);
            OreList.getInstance().saveConfig();
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {

        OreList.getInstance().online_players.add(e.getPlayer());

        // The check is on the display-name section itself, so a returning player's counts are not
        // reset.
        if (!OreList.getInstance().getConfig().contains(e.getPlayer().getDisplayName())) {
            OreList.getInstance().getConfig().set(e.getPlayer().getDisplayName() + ".stone", 0);
            OreList.getInstance().getConfig().set(e.getPlayer().getDisplayName() + ".diamond", 0);
            OreList.getInstance().saveConfig();
        }
    }

    @EventHandler
    public void quitEvent(PlayerQuitEvent e) {

        OreList.getInstance().online_players.remove(e.getPlayer());

    }
}
