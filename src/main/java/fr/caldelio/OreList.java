/*
 * Plugin entry point that stores its single instance for getInstance, so the command executor and
 * listeners can share its config file and two player lists. On enable it prints a banner, writes
 * the default config if none exists, binds the orelist command and registers both listeners.
 */
package fr.caldelio;

import fr.caldelio.commands.OreListCommand;
import fr.caldelio.events.BreakBlock;
import fr.caldelio.events.invInteract;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class OreList extends JavaPlugin {

    /**
     * Kept in step by the join and quit handlers; its order is the order of compasses in the list
     * menu.
     */
    public ArrayList<Player> online_players = new ArrayList<>();
    public ArrayList<Player> target = new ArrayList<>();

    private static OreList instance;

    @Override
    public void onEnable() {

        // Set first, before any command or listener can call getInstance.
        instance = this;

        loadPrint();

        loadConfig();

        this.getCommand("orelist").setExecutor(new OreListCommand());

        PluginManager pm = Bukkit.getPluginManager();

        pm.registerEvents(new BreakBlock(), this);
        pm.registerEvents(new invInteract(), this);
    }

    @Override
    public void onDisable() {

    }

    public static OreList getInstance(){
        return instance;
    }

    private void print(String msg) {

        Bukkit.getConsoleSender().sendMessage(msg);
    }

    private void loadPrint() {

        print("§6===== ENABLING =====");
        print("Created by Corvin.");
        print("§dLoading librairies... §aOK");
        print("§6===== ORELIST  =====");
    }

    private void loadConfig() {

        this.saveDefaultConfig();
    }
}
