// Stand-in for the Bukkit API's JavaPlugin: its config is kept in memory, so saveConfig() keeps it for the life of the stand-in server.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    // Filled by the stand-in server with the commands that plugin.yml declares.
    public final Map<String, PluginCommand> commands = new HashMap<>();
    private final FileConfiguration config = new FileConfiguration();

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
    }
}
