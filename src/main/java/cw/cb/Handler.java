package cw.cb;

import java.util.ArrayList;

public class Handler {

    /**
     * List of current Bubbles.
     */
    private ArrayList<Bubble> bubbleList;

    /**
     * <p>
     * Create a handler.
     * </p>
     */
    public Handler() {
        this.bubbleList = new ArrayList<>();
    }

    /**
     * <p>
     * Adds a Bubble to the bubbleList.
     * </p>
     * @param b The Bubble to add.
     */
    public void add(Bubble b) {
        bubbleList.add(b);
        // Starts the bubble's run() right away and repeats it every tick.
        b.runTaskTimer(Core.PLUGIN, 0, 1);
    }

    /**
     * Kill the bubble object.
     * @param b The bubble to kill.
     */
    public void kill(Bubble b) {
        // The list only holds live bubbles, so onDisable can remove every remaining stand.
        bubbleList.remove(b);
        b.kill();
    }

    public ArrayList<Bubble> bubbles() {
        return this.bubbleList;
    }
}
