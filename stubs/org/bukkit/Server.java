// Stand-in for the Bukkit API's Server: what the plug-in reaches through Bukkit.getServer().
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {

    PluginManager getPluginManager();
}
