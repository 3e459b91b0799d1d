// Stand-in for a Minecraft server: loads the plug-in named in plugin.yml and plays one player's typed lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {

    public final World world = () -> "world";
    public final StandInPlayer player = new StandInPlayer();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Location, StandInBlock> blocks = new HashMap<>();
    private JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        StandInServer server = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.run(line);
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
        server.plugin.onDisable();
    }

    @SuppressWarnings("unchecked")
    public static StandInServer start() throws Exception {
        StandInServer server = new StandInServer();
        Bukkit.setServer(server);
        Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        server.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            server.plugin.commands.put(name, new PluginCommand());
        }
        server.plugin.onEnable();
        return server;
    }

    public PluginManager getPluginManager() {
        return (listener, plugin) -> listeners.add(listener);
    }

    public void run(String line) throws Exception {
        System.out.println("> " + line);
        String[] words = line.trim().split(" +");
        if (line.startsWith("/")) {
            String label = words[0].substring(1);
            PluginCommand command = plugin.getCommand(label);
            if (command == null) {
                System.out.println("Unknown command.");
            } else {
                command.execute(player, label, Arrays.copyOfRange(words, 1, words.length));
            }
        } else if (words[0].equals("op") || words[0].equals("deop")) {
            player.op = words[0].equals("op");
        } else {
            StandInBlock block = blockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
            if (words[0].equals("sign")) {
                block.type = Material.SIGN_POST;
                String[] lines = {"", "", "", ""};
                for (int i = 4; i < words.length && i < 8; i++) {
                    lines[i - 4] = words[i];
                }
                call(new SignChangeEvent(block, player, lines));
                block.lines = lines;
            } else if (words[0].equals("click")) {
                call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
            } else if (words[0].equals("break")) {
                BlockBreakEvent event = new BlockBreakEvent(block, player);
                call(event);
                if (!event.isCancelled()) {
                    block.type = Material.AIR;
                }
            }
        }
    }

    public StandInBlock blockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(new Location(world, x, y, z), StandInBlock::new);
    }

    private void call(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public class StandInPlayer implements Player {

        public boolean op = true;
        private Location location = new Location(world, 0.5, 64, 0.5);

        /**
         * Prints the message with colour codes stripped, where Bukkit sends it to the player's
         * client; the tests read this output.
         */
        public void sendMessage(String message) {
            System.out.println(ChatColor.stripColor(message));
        }

        public boolean isOp() {
            return op;
        }

        public Location getLocation() {
            return location;
        }

        public World getWorld() {
            return world;
        }

        /**
         * In this stub a teleport always succeeds and only replaces the stored location, whereas
         * Bukkit's teleport can return false.
         */
        public boolean teleport(Location location) {
            this.location = location;
            System.out.println("[teleported to " + location + "]");
            return true;
        }

        public void sendTitle(String title, String subtitle) {
            System.out.println("[title] " + ChatColor.stripColor(title) + " / " + ChatColor.stripColor(subtitle));
        }
    }

    public static class StandInBlock implements Block, Sign {

        private final Location location;
        private Material type = Material.AIR;
        private String[] lines = {"", "", "", ""};

        StandInBlock(Location location) {
            this.location = location;
        }

        public Material getType() {
            return type;
        }

        public void setType(Material type) {
            this.type = type;
        }

        public Location getLocation() {
            return location;
        }

        /**
         * Returns the block itself, so sign text read through it is live; in Bukkit, getState()
         * returns a separate snapshot whose changes need update() to reach the world.
         */
        public BlockState getState() {
            return this;
        }

        public String getLine(int index) {
            return lines[index];
        }
    }
}
