// Stand-in for the Bukkit API's Location: a point in a world, equal to another with the same world and coordinates.
package org.bukkit;

import java.util.Objects;

public class Location {

    private final World world;
    private final double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Location)) {
            return false;
        }
        Location l = (Location) o;
        // Worlds are compared by identity here, while Bukkit compares them with equals.
        return l.world == world && l.x == x && l.y == y && l.z == z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(world, x, y, z);
    }

    @Override
    public String toString() {
        return world.getName() + " (" + x + ", " + y + ", " + z + ")";
    }
}
