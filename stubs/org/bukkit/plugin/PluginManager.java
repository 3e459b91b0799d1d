// Stand-in for the Bukkit API's PluginManager: takes the listeners that the server hands events to.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

    void registerEvents(Listener listener, Plugin plugin);
}
