// Stand-in for the Minecraft server.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {
    public final World world = new World();
    public final JavaPlugin plugin;
    public final Map<Runnable, long[]> tasks = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Player> players = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, Object> commands;
    private long tick;

    public Server(File pluginsFolder) throws ReflectiveOperationException {
        // Each new Server replaces the static one, whereas Bukkit refuses to set its server
        // singleton twice.
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        commands = (Map<String, Object>) description.get("commands");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.configFile = new File(pluginsFolder, description.get("name") + "/config.yml").toPath();
        plugin.onEnable();
    }

    /**
     * Returns this server rather than a separate plugin manager.
     */
    public Server getPluginManager() { return this; }

    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    /**
     * The plugin is ignored and no task id is returned, unlike Bukkit's scheduler.
     */
    public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { schedule(task, delay, 0); }

    public void schedule(Runnable task, long delay, long period) { tasks.put(task, new long[] {tick + delay, period}); }

    public boolean hasPermission(String permission) { return true; }

    public void sendMessage(String message) { System.out.println(message); }

    public Player player(String name) { return players.computeIfAbsent(name, n -> new Player(n, new Location(world, 0, 64, 0))); }

    public void tick() {
        tick++;
        for (Runnable task : new ArrayList<>(tasks.keySet())) {
            long[] due = tasks.get(task);
            if (due != null && due[0] <= tick) {
                due[0] += due[1];
                if (due[1] == 0)
                    tasks.remove(task);
                task.run();
            }
        }
    }

    public void chat(Player player, String message) {
        // Calls every @EventHandler method of each listener with a fresh event, whatever event
        // type it takes, whereas Bukkit passes an event only to handlers declared for its type.
        for (Listener listener : listeners)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class))
                    Bukkit.unchecked(() -> method.invoke(listener, new AsyncPlayerChatEvent(player, message)));
    }

    public void command(CommandSender sender, String line) {
        String[] words = line.split(" ");
        if (commands.containsKey(words[0]) && !plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length)))
            sender.sendMessage("/" + words[0]);
    }

    private void console(String line) {
        String[] words = line.split(" ");
        if (line.equals("stop")) {
            plugin.onDisable();
            System.exit(0);
        } else if (line.equals("list"))
            world.entities.forEach(System.out::println);
        else if (words[0].equals("move"))
            player(words[1]).teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
        else if (line.startsWith("/"))
            command(this, line.substring(1));
        else if (words[1].startsWith("/"))
            command(player(words[0]), line.substring(words[0].length() + 2));
        else {
            Player player = player(words[0]);
            new Thread(() -> chat(player, line.substring(words[0].length() + 1))).start();
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        new Thread(() -> {
            Scanner in = new Scanner(System.in);
            while (in.hasNextLine()) {
                String line = in.nextLine();
                server.schedule(() -> server.console(line), 0, 0);
            }
            server.schedule(() -> server.console("stop"), 0, 0);
        }).start();
        while (true) {
            server.tick();
            Thread.sleep(50);
        }
    }
}
