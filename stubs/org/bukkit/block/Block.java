// Stand-in for the Bukkit API's Block: one block of the world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {

    Material getType();

    void setType(Material type);

    Location getLocation();

    BlockState getState();
}
