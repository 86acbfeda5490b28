// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit;

public enum Material { STONE, DIAMOND_ORE, COMPASS, STICK, DIAMOND_AXE, DIAMOND_SWORD, NAME_TAG, PACKED_ICE }
