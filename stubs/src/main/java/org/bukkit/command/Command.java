package org.bukkit.command;

/**
 * Stand-in for the Bukkit API's Command: the type that an executor is handed.
 */
public class Command {
}
