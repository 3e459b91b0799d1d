// Stand-in for the Bukkit API's Sign: the text of a sign block.
package org.bukkit.block;

public interface Sign extends BlockState {

    String getLine(int index);
}
