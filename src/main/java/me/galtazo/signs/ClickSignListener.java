/*
 * Teleports a player who right-clicks a registered warp sign. A sign qualifies only if its first
 * line is exactly the blue "[Warp]" header and its block location is in the config list "signs",
 * both of which PlaceSignListener writes. The warp name on line two is then looked up in
 * "warplist", and the stored "warplocs.<name>" location is the target.
 */
package me.galtazo.signs;

import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class ClickSignListener implements Listener {

    @EventHandler
    public void click(PlayerInteractEvent e) {
        if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            // Both standing signs and wall signs count; any other block type is ignored.
            if (e.getClickedBlock().getType() == Material.SIGN_POST || e.getClickedBlock().getType() == Material.WALL_SIGN) {
                Sign s = (Sign) e.getClickedBlock().getState();
                // The colour code is part of the comparison, so a sign only qualifies once
                // PlaceSignListener has rewritten its header.
                if (s.getLine(0).equalsIgnoreCase(ChatColor.BLUE + "[Warp]")) {
                    List<Location> allSigns = (List<Location>) Main.getPlugin().getConfig().getList("signs");
                    System.out.println("Location: " + e.getClickedBlock().getLocation() + ". All of them:" + allSigns);

                    // Matching the header alone is not enough; the sign must also have been
                    // registered when it was placed.
                    if (allSigns.contains(e.getClickedBlock().getLocation())) {

                        // Colour is stripped and case lowered, so a black "Spawn" becomes "spawn",
                        // matching the lowercase names in "warplist".
                        String toWarp = ChatColor.stripColor(s.getLine(1).toLowerCase());

                        List<String> warps = Main.getPlugin().getConfig().getStringList("warplist");

                        if (warps.contains(toWarp.toLowerCase())) {

                            Location loc = (Location) Main.getPlugin().getConfig().get("warplocs." + toWarp.toLowerCase());

                            e.getPlayer().teleport(loc);
                            // The title capitalises only the first letter, so "spawn" shows as
                            // "Spawn".
                            e.getPlayer().sendTitle(ChatColor.BLUE + "Teleporting To:", ChatColor.GREEN + toWarp.substring(0, 1).toUpperCase() + toWarp.substring(1).toLowerCase());
                            e.getPlayer().sendMessage(ChatColor.LIGHT_PURPLE + "Whoosh!");
                        } else {
                            e.getPlayer().sendMessage(ChatColor.RED + "That warp does not exist!");
                        }
                    }
                }
            }
        }
    }

}
