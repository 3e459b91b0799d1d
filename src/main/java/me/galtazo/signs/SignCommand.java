/*
 * Handles /signwarp for ops, maintaining the config data that the sign listeners read. "warplist"
 * holds lowercase warp names and "warplocs.<name>" holds each warp's Location. Create adds a name
 * to both, delete removes it from both, and list prints the names. With no arguments a help text
 * is shown. Each change is saved to disk straight away.
 */
package me.galtazo.signs;

import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SignCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
        // The label is compared ignoring case.
        if (commandLabel.equalsIgnoreCase("signwarp")) {
            // A console sender has no location or world, so it is turned away here.
            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.RED + "Only players can use /signwarp.");
                return true;
            }
            Player p = (Player) sender;
            // Non-op players get no reply at all, since the method falls through to return true.
            if (p.isOp()) {
                if (args.length > 0) {
                    // "delete" without a name fails this test and reaches the final else, which
                    // reports incorrect arguments.
                    if (args[0].equalsIgnoreCase("delete") && args.length > 1) {
                        // Names are lowercased so they match the lowercase entries the create
                        // branch stores.
                        String name = args[1].toLowerCase();

                        List<String> warps = Main.getPlugin().getConfig().getStringList("warplist");
                        if (warps.contains(name)) {
                            // With a List<String>, remove takes the String overload and drops the
                            // name by value, not by index.
                            warps.remove(name);
                            Main.getPlugin().getConfig().set("warplist", warps);
                            Main.getPlugin().saveConfig();
                            // Setting the key to null deletes the stored location from the config.
                            Main.getPlugin().getConfig().set("warplocs." + name.toLowerCase(), null);
                            Main.getPlugin().saveConfig();
                            p.sendMessage(ChatColor.GOLD + "Deleted warp " + name + ".");

                        } else {
                            p.sendMessage(ChatColor.RED + "You can't delete a warp that doesn't exist!");
                        }
                    } else if (args[0].equalsIgnoreCase("list")) {
                        p.sendMessage(ChatColor.BLUE + "All warps: " + Main.getPlugin().getConfig().getStringList("warplist"));
                    } else if (args[0].equalsIgnoreCase("create") && args.length > 2) {
                        String name = args[1].toLowerCase();
                        String possible = args[2].toLowerCase();
                        // "here" takes the player's current location, including the direction they
                        // face, which the teleport will use.
                        if (possible.equalsIgnoreCase("here")) {
                            Location loc = p.getLocation();
                            List<String> warps = Main.getPlugin().getConfig().getStringList("warplist");
                            // Existing names are rejected, so creating a warp never overwrites
                            // another warp's location.
                            if (!warps.contains(name.toLowerCase())) {
                                warps.add(name.toLowerCase());
                                Main.getPlugin().getConfig().set("warplist", warps);
                                Main.getPlugin().saveConfig();
                                Main.getPlugin().getConfig().set("warplocs." + name.toLowerCase(), loc);
                                Main.getPlugin().saveConfig();
                                p.sendMessage(ChatColor.GOLD + "Warp Created!");
                            } else {
                                p.sendMessage(ChatColor.RED + "That Warp Already Exists!");
                            }

                        } else {
                            // Arguments 2 to 4 are parsed as whole-block coordinates. A missing
                            // one raises ArrayIndexOutOfBoundsException and a non-number raises
                            // NumberFormatException, and both give the same error message.
                            int x, y, z;
                            try {
                                x = Integer.parseInt(args[2]);
                                y = Integer.parseInt(args[3]);
                                z = Integer.parseInt(args[4]);
                            } catch (NumberFormatException | ArrayIndexOutOfBoundsException ex) {
                                p.sendMessage(ChatColor.RED + "Incorrect command args. Do /signwarp for help.");
                                return true;
                            }
                            // "/signwarp create mine 10 64 -20" gives (10, 64, -20) in the
                            // sender's current world, with yaw and pitch left at zero.
                            Location loc = new Location(p.getWorld(), x, y, z);


                            List<String> warps = Main.getPlugin().getConfig().getStringList("warplist");
                            if (!warps.contains(name.toLowerCase())) {
                                warps.add(name.toLowerCase());
                                Main.getPlugin().getConfig().set("warplist", warps);
                                Main.getPlugin().saveConfig();
                                Main.getPlugin().getConfig().set("warplocs." + name.toLowerCase(), loc);
                                Main.getPlugin().saveConfig();
                                p.sendMessage(ChatColor.GOLD + "Warp Created!");
                            } else {
                                p.sendMessage(ChatColor.RED + "That Warp Already Exists!");
                            }
                        }
                    } else {
                        p.sendMessage(ChatColor.RED + "Incorrect command args. Do /signwarp for help.");
                    }

                } else {
                    // With no arguments, the usage of each subcommand is listed.
                    p.sendMessage(ChatColor.GOLD + "Sign warp help");
                    p.sendMessage(ChatColor.GOLD + "/signwarp list " + ChatColor.RED + "- Shows all SignWarps.");
                    p.sendMessage(ChatColor.GOLD + "/signwarp create <name> here " + ChatColor.RED + "- Creates a SignWarp at your location.");
                    p.sendMessage(ChatColor.GOLD + "/signwarp create <name> <x> <y> <z> " + ChatColor.RED + "- Creates a SignWarp at the X Y Z provided.");
                    p.sendMessage(ChatColor.GOLD + "/signwarp delete <name> " + ChatColor.RED + "- Deletes a SignWarp location.");
                }


            }
        }


        // Returning true on every path means Bukkit never prints the command's registered usage
        // text.
        return true;
    }
}
