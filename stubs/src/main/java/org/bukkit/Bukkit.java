// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.concurrent.Callable;

public final class Bukkit {
    static Server server;

    /**
     * Returns the server, unlike Bukkit's separate BukkitScheduler.
     */
    public static Server getScheduler() { return server; }

    public static <T> T unchecked(Callable<T> action) {
        try {
            return action.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
