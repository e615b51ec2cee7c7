package cw.cb;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.scheduler.BukkitRunnable;

public class Bubble extends BukkitRunnable {

    /**
     * The Bubble's Owner.
     */
    private Entity owner;

    /**
     * The Bubble's text.
     */
    private String text;

    /**
     * How many seconds the Bubble will be visible.
     */
    private float seconds;

    /**
     * The location that the Bubble will spawn at.
     */
    private Location loc;

    /**
     * The Bubble's armor stand.
     */
    private ArmorStand stand;

    /**
     * <p>
     * Create a Bubble.
     * </p>
     * @param owner Who to associate the Bubble.
     * @param text String to display on Bubble.
     */
    public Bubble(Entity owner, String text) {
        this.owner = owner;
        this.text = text;
        // Default duration scales with text length at 10 characters per second, so a 35-character
        // message stays for 3.5 seconds.
        this.seconds = text.length() / 10f;
        this.loc = owner.getLocation();
        // The bubble floats half a block above the owner's position; update() applies the same
        // offset while following.
        loc.setY(loc.getY() + 0.5);
    }

    /**
     * <p>
     * Create a Bubble.
     * </p>
     * @param owner Who to associate the Bubble.
     * @param text String to display on Bubble.
     * @param seconds How long to show the Bubble.
     */
    public Bubble(Entity owner, String text, float seconds) {
        this.owner = owner;
        this.text = text;
        this.seconds = seconds;
        this.loc = owner.getLocation();
        loc.setY(loc.getY() + 0.5);
    }

    /**
     * <p>
     * Create a static Bubble.
     * </p>
     * @param loc Where to show the Bubble.
     * @param text String to display on Bubble.
     */
    public Bubble(Location loc, String text) {
        this.owner = null;
        this.text = text;
        this.seconds = text.length() / 10f;
        this.loc = loc;
    }

    /**
     * <p>
     * Create a static Bubble.
     * </p>
     * @param loc Where to show the Bubble.
     * @param text String to display on Bubble.
     * @param seconds How long to show the Bubble.
     */
    public Bubble(Location loc, String text, float seconds) {
        this.owner = null;
        this.text = text;
        this.seconds = seconds;
        this.loc = loc;
    }

    /**
     * Summon the actual Bubble.
     */
    public void create() {
        // The stand spawns at the position captured at construction. For owned bubbles run() then
        // moves it to follow the owner.
        this.stand = loc.getWorld().spawn(loc, ArmorStand.class);

        // The stand is hidden, weightless and invulnerable, so only its name shows and it stays
        // until kill() removes it.
        stand.setVisible(false);
        stand.setCustomName(ChatColor.translateAlternateColorCodes('&', text));
        stand.setCustomNameVisible(true);
        stand.setGravity(false);
        stand.setInvulnerable(true);
        // Registering starts the per-tick timer that moves and expires the bubble, so the stand
        // must exist before this call.
        Core.HANDLER.add(this);
    }

    /**
     * Update the Bubble's location.
     */
    public void update() {
        // Static bubbles have no owner and keep their spawn position.
        if (owner != null) {
            Location loc = this.owner.getLocation();
            loc.setY(loc.getY() + 0.5);
            stand.teleport(loc);
        }
    }

    /**
     * Kill the Bubble!
     */
    public void kill() {
        stand.remove();
    }

    public Entity owner() { return this.owner; }

    public float seconds() { return this.seconds; }

    /**
     * Counts the ticks this bubble has run.
     */
    private int count = 0;
    @Override
    public void run() {
        // The timer fires every tick, at 20 ticks per second. A 3.5-second bubble has a 70-tick
        // limit and is removed once count reaches 71.
        if (count > (seconds() * 20)) {
            Core.HANDLER.kill(this);
            this.cancel();
        }
        count++;
        update();
    }
}
