// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.nio.file.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    public Path configFile;
    private FileConfiguration config;

    public void onEnable() {}

    public void onDisable() {}

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    public Server getServer() { return Bukkit.getScheduler(); }

    public void saveDefaultConfig() {
        if (Files.notExists(configFile))
            Bukkit.unchecked(() -> Files.copy(getClass().getResourceAsStream("/config.yml"), Files.createDirectories(configFile.getParent()).resolve("config.yml")));
    }

    public FileConfiguration getConfig() {
        // A missing config file throws here, whereas Bukkit loads an empty configuration backed by
        // the defaults.
        if (config == null)
            config = new FileConfiguration(new Yaml().load(Bukkit.unchecked(() -> Files.readString(configFile))), new Yaml().load(getClass().getResourceAsStream("/config.yml")));
        return config;
    }

    public void saveConfig() { Bukkit.unchecked(() -> Files.writeString(configFile, config.saveToString())); }
}
