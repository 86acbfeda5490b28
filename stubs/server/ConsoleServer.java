// Stand-in for the Minecraft server: loads the plug-in, then plays the actions read from standard input.
package server;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import java.util.function.Consumer;
import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements PluginManager {

    public final JavaPlugin plugin;
    private final List<Consumer<Event>> handlers = new ArrayList<>();

    /** Enables the plug-in on an empty server, its data folder in plugins. */
    public ConsoleServer(File plugins) throws Exception {
        Bukkit.players.clear();
        Bukkit.pluginManager = this;
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.dataFolder = new File(plugins, (String) description.get("name"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) plugin.commands.put((String) name, new PluginCommand());
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(new File("plugins"));
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).trim().equals("stop"); ) server.handle(line);
        server.plugin.onDisable();
    }

    /** Returns the event fired, if any. */
    public Event handle(String line) {
        String[] words = line.trim().split(" +", 3);
        try {
            OnlinePlayer player = (OnlinePlayer) Bukkit.getPlayer(words[1]);
            if (player == null && words[0].equals("join")) {
                Bukkit.players.put(words[1], player = new OnlinePlayer(words[1], words.length > 2 && words[2].equals("op")));
                return fire(new PlayerJoinEvent(player));
            }
            switch (player == null ? "" : words[0]) {
                case "quit": return fire(new PlayerQuitEvent(Bukkit.players.remove(words[1])));
                case "break": Material material = Material.valueOf(words[2]); return fire(new BlockBreakEvent(() -> material, player));
                case "click": return fire(new InventoryClickEvent(player, player.open, player.open.getItem(Integer.parseInt(words[2]))));
                case "cmd": player.performCommand(words[2]); return null;
            }
        } catch (RuntimeException unreadable) {
        }
        System.out.println("usage: join NAME [op] | quit NAME | break NAME MATERIAL | cmd NAME COMMAND [ARGS] | click NAME SLOT | stop");
        return null;
    }

    private Event fire(Event event) {
        callEvent(event);
        return event;
    }

    /**
     * The plugin argument is ignored and every handler sees every event, filtered only by
     * parameter type; Bukkit also orders handlers by priority.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (!method.isAnnotationPresent(EventHandler.class)) continue;
            handlers.add(event -> {
                if (!method.getParameterTypes()[0].isInstance(event)) return;
                try { method.invoke(listener, event); } catch (ReflectiveOperationException e) { e.printStackTrace(); }
            });
        }
    }

    public void callEvent(Event event) { handlers.forEach(handler -> handler.accept(event)); }

    /** Prints what it is shown and keeps it. */
    public class OnlinePlayer implements Player {

        private final String name;
        private final boolean op;
        public final List<String> messages = new ArrayList<>(), commands = new ArrayList<>();
        public Inventory open;
        public String displayName;

        OnlinePlayer(String name, boolean op) { this.name = displayName = name; this.op = op; }

        public String getName() { return name; }

        public String getDisplayName() { return displayName; }

        /**
         * Any permission is granted exactly when the player is op, ignoring the permission
         * settings a Bukkit server consults.
         */
        public boolean hasPermission(String permission) { return op; }

        public void sendMessage(String message) {
            messages.add(message);
            System.out.println("[" + name + "] " + message);
        }

        public boolean performCommand(String command) {
            String[] words = command.split(" ");
            PluginCommand pluginCommand = plugin.commands.get(words[0]);
            if (pluginCommand != null) return pluginCommand.execute(this, words[0], Arrays.copyOfRange(words, 1, words.length));
            // Commands other than the plug-in's are only recorded and printed here, whereas a
            // server would run them.
            commands.add(command);
            System.out.println(name + " issued server command: /" + command);
            return true;
        }

        public InventoryView openInventory(Inventory inventory) {
            System.out.println(name + " opens " + (open = inventory));
            return new InventoryView() {};
        }

        public void closeInventory() {
            open = null;
            System.out.println(name + " closes the inventory");
        }
    }
}
