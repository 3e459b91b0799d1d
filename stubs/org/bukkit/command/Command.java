// Stand-in for the Bukkit API's Command: a command that can be typed.
package org.bukkit.command;

public abstract class Command {
}
