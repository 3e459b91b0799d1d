// Stand-in for the Bukkit API's Player: the members the plug-in calls on a player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

    boolean isOp();

    Location getLocation();

    World getWorld();

    boolean teleport(Location location);

    void sendTitle(String title, String subtitle);
}
