/*
 * Drives the plug-in end to end through ConsoleServer: each test starts a fresh server in a
 * temporary folder, joins the op Admin and the player Steve, plays text actions, then checks the
 * saved config.yml, the inventory Admin has open and what each OnlinePlayer recorded. The run and
 * sanction helpers feed lines to ConsoleServer.handle in order, so each line sees the state the
 * earlier ones left.
 */
package fr.caldelio;

import static org.junit.Assert.*;

import java.io.*;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;
import server.ConsoleServer;
import server.ConsoleServer.OnlinePlayer;

public class OreListTest {

    /**
     * A fresh root per test makes saveDefaultConfig copy the bundled config.yml again, since it
     * skips the copy when the file already exists.
     */
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();
    private ConsoleServer server;
    private OnlinePlayer admin;

    @Before
    public void enable() throws Exception {
        server = new ConsoleServer(plugins.getRoot());
        run("join Admin op", "join Steve");
        admin = (OnlinePlayer) Bukkit.getPlayer("Admin");
    }

    private void run(String... lines) {
        for (String line : lines) server.handle(line);
    }

    private Map<?, ?> saved(String section) throws IOException {
        try (FileReader reader = new FileReader(new File(plugins.getRoot(), "OreList/config.yml"))) {
            return (Map<?, ?>) new Yaml().<Map<?, ?>>load(reader).get(section);
        }
    }

    /**
     * Gives Steve a display name unlike his login name, opens the player menu, clicks Steve's
     * compass at slot 1, then clicks the given sanction slot.
     */
    private void sanction(int slot) {
        ((OnlinePlayer) Bukkit.getPlayer("Steve")).displayName = "Stevie";
        run("cmd Admin orelist", "click Admin 1", "click Admin " + slot);
    }

    @Test
    public void enableSavesTheDefaultConfigAndRegistersOrelist() throws IOException {
        assertEquals("kick %player%", saved("commands").get("kick"));
        assertEquals("false", saved("commands").get("warn"));
        run("cmd Admin orelist");
        assertTrue(admin.open.getName().endsWith("Online Players"));
    }

    @Test
    public void joinWritesZeroCountsOnceAndQuitLeavesTheMenu() throws IOException {
        // Joining alone writes zero counts under the login name; after a break, a quit and a
        // rejoin the stone count is still 1, so the zero entry does not overwrite existing counts.
        assertEquals("{stone=0, diamond=0}", saved("Steve").toString());
        run("break Steve STONE", "quit Steve", "join Steve");
        assertEquals("{stone=1, diamond=0}", saved("Steve").toString());
        run("quit Steve", "cmd Admin orelist");
        assertNull(admin.open.getItem(1));
    }

    @Test
    public void miningCountsStoneAndDiamondOreOnly() throws IOException {
        run("break Steve STONE", "break Steve STONE", "break Steve DIAMOND_ORE", "break Steve PACKED_ICE");
        assertEquals("{stone=2, diamond=1}", saved("Steve").toString());
    }

    @Test
    public void orelistShowsACompassPerOnlinePlayerWithCountsAndRatio() {
        run("break Steve STONE", "break Steve STONE", "break Steve DIAMOND_ORE", "cmd Admin orelist");
        String menu = admin.open.toString();
        // (?s) lets .* run across line breaks after Admin's name; for Steve, 1 diamond against 2
        // stone shows as 50.0%.
        assertTrue(menu, menu.matches("(?s)§8\\[§6OreList§8] §3Online Players\n  0 COMPASS Admin .*\n  1 COMPASS Steve \\[§7Stone: §b2, §7Diamond: §b1, §550.0%]"));
    }

    @Test
    public void clickOnACompassOpensTheSanctionsMenuAsConfigured() {
        run("cmd Admin orelist");
        new fr.caldelio.events.invInteract().onInteract(new InventoryClickEvent(admin, admin.open, null));
        // handle returns the fired event, so its flag shows that the compass click was cancelled.
        assertTrue(((InventoryClickEvent) server.handle("click Admin 1")).isCancelled());
        assertEquals("§cSanctions for: §4Steve\n  2 NAME_TAG §3Warn: Steve§c (Desactivated)\n  6 PACKED_ICE §3Freeze: Steve§c (Desactivated)\n"
                + "  9 STICK §5TP to: Steve\n  13 DIAMOND_AXE §6Kick: Steve\n  17 DIAMOND_SWORD §cBan: Steve", admin.open.toString());
    }

    @Test
    public void sanctionsIssueTheirCommandsOnTheLoginNameAndCloseTheMenu() {
        for (int slot : new int[] {9, 13, 17}) {
            sanction(slot);
            assertNull(admin.open);
        }
        // Clicking slot 1 of a menu opened before Steve quit records no command; Admin then opens
        // his own sanctions at slot 0 and kicks himself at slot 13.
        run("cmd Admin orelist", "click Admin 1", "cmd Admin orelist", "quit Steve", "click Admin 1", "cmd Admin orelist", "click Admin 0", "click Admin 13");
        // Commands use the login name Steve even though sanction set the display name to Stevie.
        assertEquals("[tp Steve, kick Steve, ban Steve, kick Admin]", admin.commands.toString());
    }

    @Test
    public void orelistFromTheConsoleWithoutThePermissionOrWithAnArgumentOpensNothing() {
        // The stub console holds every permission and no argument is passed, so this false result
        // comes from the sender not being a player.
        assertFalse(OreList.getInstance().getCommand("orelist").execute(Bukkit.getConsoleSender(), "orelist", new String[0]));
        run("cmd Steve orelist", "cmd Admin orelist now");
        OnlinePlayer steve = (OnlinePlayer) Bukkit.getPlayer("Steve");
        assertEquals("[§8[§6OreList§8] §cYou don't have the permission to use this command.]", steve.messages.toString());
        assertEquals("[§8[§6OreList§8] §cToo many arguments.]", admin.messages.toString());
        assertNull(steve.open);
        assertNull(admin.open);
    }

    @Test
    public void warnAndFreezeShowAndRunTheirCommandsOnlyWhenActivated() {
        sanction(2);
        sanction(6);
        assertTrue(admin.messages.toString().matches(".*actived the warns.*, .*actived the freeze.*"));
        assertTrue(admin.commands.isEmpty());
        OreList.getInstance().getConfig().set("commands.warn", "true");
        OreList.getInstance().getConfig().set("commands.freeze", "true");
        run("cmd Admin orelist", "click Admin 1");
        assertTrue(admin.open.toString().contains("Warn: Stevie§a (Activated)\n  6 PACKED_ICE §3Freeze: Stevie§a (Activated)"));
        run("click Admin 2");
        sanction(6);
        assertEquals("[warn Steve, freeze Steve]", admin.commands.toString());
    }
}
