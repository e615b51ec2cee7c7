// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
    private Location location;
    public String customName;
    boolean customNameVisible, gravity = true, invulnerable;

    public Location getLocation() { return location.clone(); }

    /**
     * Returns nothing; Bukkit's teleport returns whether it succeeded.
     */
    public void teleport(Location location) { this.location = location.clone(); }

    public void remove() { location.getWorld().entities.remove(this); }

    public void setCustomName(String name) { customName = name; }

    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }

    public void setGravity(boolean gravity) { this.gravity = gravity; }

    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
}
