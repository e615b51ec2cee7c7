// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values, defaults;

    public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
        this.values = values;
        this.defaults = defaults;
    }

    /**
     * Returns the configuration itself, not a separate options object as in Bukkit.
     */
    public FileConfiguration options() { return this; }

    public void copyDefaults(boolean copy) {
        if (copy)
            defaults.forEach(values::putIfAbsent);
    }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.getOrDefault(path, defaults.get(path))); }

    public void set(String path, Object value) { values.put(path, value); }

    public String saveToString() { return new Yaml().dumpAsMap(values); }
}
