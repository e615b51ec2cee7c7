// Stand-in for the Bukkit API.
package org.bukkit.entity;

public class ArmorStand extends Entity {
    private boolean visible = true;

    /**
     * Only records the flag here; in Bukkit it hides the stand.
     */
    public void setVisible(boolean visible) { this.visible = visible; }

    public String toString() {
        return "armor stand " + customName + " at " + getLocation() + ", visible " + visible + ", gravity " + gravity
                + ", invulnerable " + invulnerable + ", name shown " + customNameVisible;
    }
}
