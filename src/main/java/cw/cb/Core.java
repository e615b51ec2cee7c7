/*
 * Plugin entry point that shows chat text as floating name tags above players. onEnable loads the
 * saved "chat" flag, registers chat listening and fills the static HANDLER and PLUGIN fields that
 * Bubble and Handler read. While the flag is on, each chat message becomes a Bubble that is
 * created one tick later. The toggle command flips and saves the flag, and onDisable kills every
 * live bubble.
 */
package cw.cb;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin implements Listener {

    /**
     * The class that handles all of the individual Bubbles.
     */
    public static Handler HANDLER;

    /**
     * Reference to JavaPlugin instance.
     */
    public static Plugin PLUGIN;

    /**
     * Should we show Bubbles for chat messages.
     */
    public static boolean CHAT_BUBBLES = false;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        getConfig().options().copyDefaults(true);
        getServer().getPluginManager().registerEvents(this, this);
        CHAT_BUBBLES = getConfig().getBoolean("chat");
        HANDLER = new Handler();
        PLUGIN = this;
    }

    @Override
    public void onDisable() {
        // Iterate over a copy, since kill() removes from the list
        for (Bubble b : new ArrayList<>(HANDLER.bubbles()))
            HANDLER.kill(b);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (label.equalsIgnoreCase("togglechatbubble")) {
            if (!sender.hasPermission("bub.toggle")) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&c!&8] &7No Permission! &6[bub.toggle]"));
                return false;
            }
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&a!&8] &7Chat Bubbles Toggled!"));
            // The new value is written back to the config and saved, so onEnable reads it again
            // after a restart.
            CHAT_BUBBLES = !CHAT_BUBBLES;
            getConfig().set("chat", CHAT_BUBBLES);
            saveConfig();
        }
        return true;
    }

    @EventHandler
    public void chat(AsyncPlayerChatEvent e) {
        if (!CHAT_BUBBLES)
            return;
        // The bubble's lifetime comes from this full translated text: 30 characters give 3
        // seconds, so its timer kills it once its tick count passes 60.
        Bubble b = new Bubble(e.getPlayer(), ChatColor.translateAlternateColorCodes('&', "&8[&bCHAT&8] &7" + e.getMessage()));
        // Chat events can arrive off the main thread, so spawning the armor stand is handed to a
        // synchronous task one tick later.
        Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
            @Override
            public void run() {
                b.create();
            }
        }, 1L);
    }
}
