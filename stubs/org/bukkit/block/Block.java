// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.block;

public interface Block { org.bukkit.Material getType(); }
