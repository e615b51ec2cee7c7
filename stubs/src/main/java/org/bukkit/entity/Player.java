// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
    private final String name;

    public Player(String name, Location location) {
        this.name = name;
        teleport(location);
    }

    /**
     * Always false, unlike Bukkit, which checks the player's permissions.
     */
    public boolean hasPermission(String permission) { return false; }

    public void sendMessage(String message) { System.out.println("to " + name + ": " + message); }
}
