/*
 * Turns sign text into registered warp signs and guards their removal. When an op writes "warp" on
 * line one and an existing warp name on line two, the sign is rewritten with the blue "[Warp]"
 * header and a capitalised name, and its location is appended to the config list "signs" and
 * saved. Breaking a sign at a registered location is allowed only for ops, and it removes that
 * location from the list. ClickSignListener reads the same list to decide which signs teleport.
 */
package me.galtazo.signs;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;

public class PlaceSignListener implements Listener {

    @EventHandler
    public void signChange(SignChangeEvent e) {
        // Sign edits by non-ops are never touched, even if they spell out a warp.
        if (e.getPlayer().isOp()) {

            List<String> warps = Main.getPlugin().getConfig().getStringList("warplist");

            String title = e.getLine(0);
            // The name is normalised as it is written to the sign: colour stripped, lower case,
            // trimmed.
            String toWarp = ChatColor.stripColor(e.getLine(1).toLowerCase().trim());
            // Anything but letters, digits, spaces, "_" and "-" is dropped, so "spawn!" matches the
            // warp "spawn".
            toWarp = toWarp.replaceAll("[^A-Za-z0-9 _-]", "");

            // The player types plain "warp" in any case, without brackets.
            if (title.equalsIgnoreCase("warp")) {
                if (warps.contains(toWarp)) {
                    e.setLine(0, ChatColor.BLUE + "[Warp]");
                    // The name is stored on the sign in black with its first letter capitalised;
                    // "spawn" becomes "Spawn".
                    e.setLine(1, ChatColor.BLACK + toWarp.substring(0, 1).toUpperCase() + toWarp.substring(1).toLowerCase());
                    e.getPlayer().sendMessage(ChatColor.GOLD + "Warp Sign Created!");
                    e.getPlayer().sendMessage(ChatColor.ITALIC + "Plugin Created By ExampleAuthor");
                    List<Location> allSigns = (List<Location>) Main.getPlugin().getConfig().getList("signs");
                    System.out.println("loc: " + e.getBlock().getLocation());
                    // No "signs" list exists before the first warp sign, so a new one is started.
                    if (allSigns == null || allSigns.isEmpty()) {
                        allSigns = new ArrayList<Location>();
                    }
                    allSigns.add(e.getBlock().getLocation());
                    // The list is written back and saved at once, so the registration survives a
                    // restart.
                    Main.getPlugin().getConfig().set("signs", allSigns);
                    Main.getPlugin().saveConfig();

                    System.out.println(allSigns);
                } else {
                    e.getPlayer().sendMessage(ChatColor.RED + "That Warp Does Not Exist.");
                    e.getPlayer().sendMessage(ChatColor.RED + "You put: " + toWarp + ". Only these Warps exist: " + warps);
                    // A sign naming an unknown warp is removed by turning its block to air.
                    e.getBlock().setType(Material.AIR);
                }
            }
        }
    }

    @EventHandler
    public void blockBreak(BlockBreakEvent e) {
        List<Location> allSigns = (List<Location>) Main.getPlugin().getConfig().getList("signs");
        if (e.getBlock().getType() == Material.WALL_SIGN || e.getBlock().getType() == Material.SIGN_POST) {
            // no "signs" entry exists until the first warp sign is placed
            if (allSigns != null && allSigns.contains(e.getBlock().getLocation())) {

                // For a non-op the break is cancelled, so the sign and its registration stay.
                if (e.getPlayer().isOp()) {
                    e.getPlayer().sendMessage(ChatColor.GOLD + "Deleted Wall Sign.");
                    // Only the first entry equal to this location is removed.
                    allSigns.remove(e.getBlock().getLocation());
                    Main.getPlugin().getConfig().set("signs", allSigns);
                    Main.getPlugin().saveConfig();
                } else {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.RED + "Only Ops may delete Warp Signs.");
                }
            }
        }
    }

}
