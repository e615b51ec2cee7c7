/*
 * Drives the plugin through Server, which creates it from plugin.yml with its config under a
 * temporary folder, and checks the saved config, the chat-bubble toggle and which armor stands
 * remain after a given number of ticks. Each test must call start() first, and a second start()
 * builds a fresh Server that enables the plugin again from the saved file.
 */
package cw.cb;

import static org.junit.Assert.*;

import java.nio.file.Files;

import org.bukkit.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class CoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Server server;

    private void start() throws Exception { server = new Server(folder.getRoot()); }

    /**
     * Runs the given number of ticks, then lists the location of each world entity; players never
     * join that list, so only spawned stands appear.
     */
    private String standsAfter(int ticks) {
        while (ticks-- > 0)
            server.tick();
        return "" + server.world.entities.stream().map(e -> e.getLocation()).toList();
    }

    @Test
    public void enableAndToggle() throws Exception {
        var config = folder.getRoot().toPath().resolve("cb/config.yml");
        start();
        assertEquals("chat: true\n", Files.readString(config));
        // The player's toggle leaves bubbles on; Player.hasPermission always returns false, while
        // Server's returns true.
        server.command(server.player("steve"), "togglechatbubble");
        assertTrue(Core.CHAT_BUBBLES);
        server.command(server, "togglechatbubble");
        assertEquals("chat: false\n", Files.readString(config));
        start();
        assertFalse(Core.CHAT_BUBBLES);
    }

    @Test
    public void chatBubbleFollowsAndExpires() throws Exception {
        start();
        var steve = server.player("steve");
        server.chat(steve, "hello"); // a 20-character name: 2 seconds
        assertEquals("[]", standsAfter(0));
        // Nothing shows on the chat tick itself; one tick later the stand sits half a block above
        // the player at 0, 64, 0.
        assertEquals("[0.0 64.5 0.0]", standsAfter(1));
        assertEquals("\u00a78[\u00a7bCHAT\u00a78] \u00a77hello", server.world.entities.get(0).customName);
        steve.teleport(new Location(server.world, 10, 70, -5));
        assertEquals("[10.0 70.5 -5.0]", standsAfter(41));
        assertEquals("[]", standsAfter(1));
        server.command(server, "togglechatbubble");
        server.chat(steve, "hello");
        assertEquals("[]", standsAfter(2));
    }

    @Test
    public void staticBubbleStaysForItsOwnSeconds() throws Exception {
        start();
        new Bubble(new Location(server.world, 1, 2, 3), "hi", 1).create();
        assertEquals("[1.0 2.0 3.0]", standsAfter(21));
        assertEquals("[]", standsAfter(1));
    }

    @Test
    public void disableRemovesEveryBubble() throws Exception {
        start();
        new Bubble(server.player("steve"), "hi").create();
        server.plugin.onDisable();
        assertEquals("[]", standsAfter(0));
        assertTrue(Core.HANDLER.bubbles().isEmpty());
    }
}
