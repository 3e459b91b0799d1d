/*
 * Plays the sign-warp plug-in end to end through StandInServer: each test types commands and sign
 * actions as its one player, then checks what was printed, the plug-in's config and the blocks at
 * given coordinates. StandInServer.start() builds a new server and plug-in instance before every
 * test. The player starts as an operator, and "op" and "deop" lines switch that for the lines
 * after them.
 */
package me.galtazo.signs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SignWarpTest {

    private StandInServer server;
    private FileConfiguration config;

    @BeforeEach
    void start() throws Exception {
        server = StandInServer.start();
        // Read after start(), which creates and enables the plug-in.
        config = Main.getPlugin().getConfig();
    }

    // Plays the lines as the player and returns what was printed.
    private String run(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            for (String line : lines) {
                server.run(line);
            }
        } finally {
            // Restored in finally so that a line that throws does not leave later output captured.
            System.setOut(out);
        }
        return printed.toString();
    }

    private Location at(double x, double y, double z) {
        return new Location(server.world, x, y, z);
    }

    @Test
    void helpUnknownArgsAndNonOperator() throws Exception {
        assertTrue(run("/signwarp").contains("/signwarp create <name> <x> <y> <z> - Creates"));
        assertTrue(run("/signwarp bogus").contains("Incorrect command args"));
        // As a non-operator, the create command prints nothing beyond the two echoed lines and
        // stores no warp.
        assertEquals("> deop\n> /signwarp create spawn here\n", run("deop", "/signwarp create spawn here"));
        assertNull(config.get("warplist"));
        StringBuilder console = new StringBuilder();
        ((Main) Main.getPlugin()).getCommand("signwarp").execute(console::append, "signwarp", new String[] {"list"});
        assertTrue(console.toString().contains("Only players"));
    }

    @Test
    void list() throws Exception {
        assertTrue(run("/signwarp create spawn here", "/signwarp create home 1 2 3", "/signwarp list").contains("All warps: [spawn, home]"));
    }

    @Test
    void createHere() throws Exception {
        run("/signwarp create Home here", "/signwarp create spawn 1 2 3");
        // Names are matched ignoring case and stored in lower case: "SPAWN" clashes with "spawn",
        // and "Home" is saved as "home".
        assertTrue(run("/signwarp create SPAWN here").contains("That Warp Already Exists!"));
        assertEquals(Arrays.asList("home", "spawn"), config.getStringList("warplist"));
        // "here" takes the player's position, which starts at (0.5, 64, 0.5).
        assertEquals(at(0.5, 64, 0.5), config.get("warplocs.home"));
        assertEquals(at(1, 2, 3), config.get("warplocs.spawn"));
    }

    @Test
    void createAtCoordinates() throws Exception {
        run("/signwarp create spawn 10 64 -5");
        assertTrue(run("/signwarp create spawn 1 2 3").contains("That Warp Already Exists!"));
        assertEquals(at(10, 64, -5), config.get("warplocs.spawn"));
        String wrong = run("/signwarp create home", "/signwarp create home 1 two 3", "/signwarp create home 5");
        // Three matches split the output into four pieces, so each bad command is rejected once:
        // missing coordinates, a non-number and a single coordinate.
        assertEquals(3, wrong.split("Incorrect command args").length - 1);
    }

    @Test
    void delete() throws Exception {
        run("/signwarp create home here", "/signwarp create spawn here");
        assertTrue(run("/signwarp delete HOME").contains("Deleted warp home."));
        assertEquals(Collections.singletonList("spawn"), config.getStringList("warplist"));
        assertNull(config.get("warplocs.home"));
        assertTrue(run("/signwarp delete").contains("Incorrect command args"));
        assertTrue(run("/signwarp delete home").contains("You can't delete a warp that doesn't exist!"));
    }

    @Test
    void placeSign() throws Exception {
        run("/signwarp create spawn 10 64 -5");
        assertTrue(run("sign 3 64 3 warp Spawn!").contains("Warp Sign Created!"));
        assertEquals(ChatColor.BLUE + "[Warp]", server.blockAt(3, 64, 3).getLine(0));
        assertEquals(ChatColor.BLACK + "Spawn", server.blockAt(3, 64, 3).getLine(1));
        assertTrue(run("sign 4 64 4 warp nowhere").contains("That Warp Does Not Exist."));
        // An unknown warp turns the new SIGN_POST back into AIR.
        assertEquals(Material.AIR, server.blockAt(4, 64, 4).getType());
        run("deop", "sign 5 64 5 warp spawn");
        // A non-operator's sign keeps its typed text and is not added to the signs list below.
        assertEquals("warp", server.blockAt(5, 64, 5).getLine(0));
        assertEquals(Collections.singletonList(at(3, 64, 3)), config.getList("signs"));
        run("op", "/signwarp create my_home-2 1 2 3");
        assertTrue(run("sign 6 64 6 warp my_home-2").contains("Warp Sign Created!"));
    }

    @Test
    void clickSign() throws Exception {
        run("/signwarp create spawn 10 64 -5", "sign 3 64 3 warp spawn");
        // Colours are stripped from the printed title, and the player lands on the warp's
        // location.
        assertTrue(run("click 3 64 3").contains("[title] Teleporting To: / Spawn"));
        assertEquals(at(10, 64, -5), server.player.getLocation());
        // The sign outlives its warp, and clicking it afterwards prints the missing-warp message.
        assertTrue(run("/signwarp delete spawn", "click 3 64 3").contains("That warp does not exist!"));
    }

    @Test
    void breakSign() throws Exception {
        run("/signwarp create spawn here", "sign 3 64 3 warp spawn", "deop");
        assertTrue(run("break 3 64 3").contains("Only Ops may delete Warp Signs."));
        // The plug-in cancelled the break, so StandInServer left the block a sign.
        assertEquals(Material.SIGN_POST, server.blockAt(3, 64, 3).getType());
        assertEquals(Collections.singletonList(at(3, 64, 3)), config.getList("signs"));
        run("op", "break 3 64 3");
        assertEquals(Material.AIR, server.blockAt(3, 64, 3).getType());
        // Removing the last sign leaves an empty list, not null.
        assertEquals(Collections.emptyList(), config.getList("signs"));
    }
}
