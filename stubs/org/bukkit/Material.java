// Stand-in for the Bukkit API's Material: the block types the plug-in and the stand-in server use.
package org.bukkit;

public enum Material {
    AIR, SIGN_POST, WALL_SIGN
}
