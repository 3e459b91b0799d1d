// Stand-in for the Bukkit API's BlockState: what Block.getState() hands back.
package org.bukkit.block;

public interface BlockState {
}
