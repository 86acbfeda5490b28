// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.entity;

public interface Player extends HumanEntity, org.bukkit.command.CommandSender {
    String getDisplayName();
    boolean performCommand(String command);
}
