/*
 * Plugin entry point that keeps itself in a static field, so that listeners and the command can
 * reach its config, and registers both listeners and the signwarp executor.
 */
package me.galtazo.signs;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Plugin plugin;

    public void onEnable() {
        plugin = this;
        Bukkit.getServer().getPluginManager().registerEvents(new PlaceSignListener(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new ClickSignListener(), this);
        getCommand("signwarp").setExecutor(new SignCommand());
    }

    public void onDisable() {
        // After disable, getPlugin returns null until the next enable.
        plugin = null;
    }

    public static Plugin getPlugin() {
        return plugin;
    }
}
