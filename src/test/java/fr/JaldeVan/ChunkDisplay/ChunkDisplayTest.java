/*
 * Runs the ChunkDisplay plugin on the stub Server by typing console lines, then reads each stub
 * Player's shown map, which keeps the last type sent for every "x y z" key. Each test starts with
 * operator alice at x 5 z 5, in chunk 0 0, having run /chunkdisplay once. Timed tests sleep past
 * scheduler periods, and they lock the server to hold its tasks back.
 */
package fr.JaldeVan.ChunkDisplay;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

public class ChunkDisplayTest {

    /**
     * These are the grass-level corners of chunk 0 0, in the "x y z" form that Location.toString
     * gives and that shown uses as its key.
     */
    static final String[] CORNERS = {"0 63 0", "0 63 15", "15 63 0", "15 63 15"};
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;
    Player alice;

    @Before
    public void start() throws Exception {
        System.setOut(new PrintStream(out, true));
        server = new Server();
        // A fifth word makes the player an operator, and y is always set to 64.
        server.type("join alice 5 5 op");
        server.type("alice /chunkdisplay");
        alice = server.getPlayer("alice");
    }

    void assertShown(Material type, String... positions) {
        for (String position : positions) {
            assertEquals(position, type, alice.shown.get(position));
        }
    }

    @Test
    public void toggleShowsThenRevertsChunkCorners() throws Exception {
        assertShown(Material.GLOWSTONE, CORNERS);
        server.type("alice /chunkdisplay");
        assertShown(Material.GRASS, CORNERS);
    }

    @Test
    public void markersFollowIntoAnotherChunk() throws Exception {
        // Scheduler tasks lock this same Server, so while the lock is held nothing can update the
        // markers and the old corners must still show. Once the lock is released, the next run
        // moves them to chunk 1 0, since 20 >> 4 = 1.
        synchronized (server) {
            server.type("move alice 20 5");
            Thread.sleep(600);
            assertShown(Material.GLOWSTONE, CORNERS);
        }
        Thread.sleep(600);
        assertShown(Material.GLOWSTONE, "16 63 0", "16 63 15", "31 63 0", "31 63 15");
        assertShown(Material.GRASS, CORNERS);
    }

    @Test
    public void snowAndLongGrassAreMarkedThemselves() throws Exception {
        server.type("alice /chunkdisplay");
        // getHighestBlockAt treats snow and long grass like air, so the top block it returns is
        // this one at y 64, not the grass at 63.
        server.type("set 0 64 0 SNOW");
        server.type("set 15 64 15 LONG_GRASS");
        server.type("alice /chunkdisplay");
        assertShown(Material.GLOWSTONE, "0 64 0", "15 64 15");
    }

    @Test
    public void quittingRevertsMarkersAndStopsTask() throws Exception {
        server.type("join bob 20 5");
        server.type("quit alice");
        assertShown(Material.GRASS, CORNERS);
        // Puts alice's stale Player into bob's chunk. A task still running for her would add
        // markers there and grow shown past the four reverted corners.
        alice.location = server.getPlayer("bob").getLocation();
        Thread.sleep(1000);
        assertEquals(4, alice.shown.size());
    }

    @Test
    public void disablingRevertsMarkers() throws Exception {
        server.stop();
        assertShown(Material.GRASS, CORNERS);
    }

    @Test
    public void refusesConsoleNonOperatorsAndNonNumericSize() throws Exception {
        server.type("join bob 7 7");
        out.reset();
        server.type("/chunkdisplay");
        server.type("bob /chunkdisplay");
        server.type("alice /chunkdisplay abc");
        // Only the bad size is followed by the usage line that Command.execute prints on false, so
        // the two refusals above must return true.
        assertEquals("§cThis command can only be run by a player.\n[bob] §cYou do not have permission.\n[alice] /chunkdisplay [size]\n", out.toString());
    }

    @Test
    public void sizeMarksEveryCellAndRefusesOthers() throws Exception {
        // The counts fit four corners per cell: (16/4)² × 4 = 64 for size 4, and (16/8)² × 4 = 16
        // after size 8.
        server.type("alice /chunkdisplay 4");
        assertEquals(64, Collections.frequency(alice.shown.values(), Material.GLOWSTONE));
        for (String size : new String[] {"8", "0", "1", "3"}) {
            server.type("alice /chunkdisplay " + size);
        }
        assertEquals(16, Collections.frequency(alice.shown.values(), Material.GLOWSTONE));
        // A split length of 4 means three matches, one for each refused size: 0, 1 and 3.
        assertEquals(4, out.toString().split("Usage: /ChunkDisplay").length);
        assertEquals(4, out.toString().split("size]").length);
    }
}
