/*
 * Handles the fly command by toggling whether players may fly. With no arguments it toggles the
 * sender's own flight; with one or two player names it toggles each named online player and tells
 * the sender the new state; with three or more it sends a usage message. Most message texts come
 * from the plugin config and are colored through '&' codes. flyPlayer does the toggling and tells
 * the affected player; console senders get the console-input text printed to standard output.
 */
package com.bribera.flyplugin.commands;

import com.bribera.flyplugin.FlyPlugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FlyCommand implements CommandExecutor {

    /**
     * Used only to read message texts from the plugin's configuration.
     */
    private FlyPlugin plugin;

    public FlyCommand(FlyPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Null for console and other non-player senders, but it is only used inside the Player
        // branch below.
        Player player = sender instanceof Player ? (Player) sender : null;

        // Read on every invocation rather than cached, so the messages follow the plugin's current
        // configuration object.
        String NoPerm = plugin.getConfig().getString("no-permission");
        String PlayerOffline = plugin.getConfig().getString("player-offline");
        String PlayerOffline2 = plugin.getConfig().getString("2nd-player-offline");
        String Only2Arg = plugin.getConfig().getString("only-2-arg");
        String ConsoleInput = plugin.getConfig().getString("console-input");

        if (sender instanceof Player) {

            if (args.length == 0) {

                // The "*" node is accepted as a grant alongside the specific self permission.
                if (player.hasPermission("flyplugin.fly.self") || player.hasPermission("*")) {
                    flyPlayer(player);
                    return true;

                } else if (!player.hasPermission("flyplugin.fly.self") || !player.hasPermission("*")) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', NoPerm));
                    return true;
                }

            } else if (args.length == 1 || args.length == 2) {

                if (player.hasPermission("flyplugin.fly.others") || player.hasPermission("*")) {

                    // The first name is looked up for both the one- and two-argument forms;
                    // Bukkit.getPlayer yields null when no online player matches.
                    Player target = Bukkit.getPlayer(args[0]);

                    if (args.length == 1) {

                        if (target != null) {

                            flyPlayer(target);

                            // Checked after flyPlayer has toggled, so true means flight was just
                            // granted and false means it was just removed.
                            if (target.getAllowFlight()) {
                                player.sendMessage(ChatColor.GOLD + "You have gave flight to " + target.getDisplayName());
                                return true;
                            } else if (!target.getAllowFlight()) {
                                player.sendMessage(ChatColor.GOLD + "You have took flight away from " + target.getDisplayName());
                                return true;
                            }

                        } else {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', PlayerOffline));
                            return true;
                        }

                    } else if (args.length == 2) {

                        // If the first name is offline, neither target is toggled, because the
                        // first target is checked before anything is applied.
                        Player target2 = Bukkit.getPlayer(args[1]);

                        if (target != null) {

                            flyPlayer(target);

                            if (target.getAllowFlight()) {
                            player.sendMessage(ChatColor.GOLD + "You have gave flight to " + target.getDisplayName());
                            } else if (!target.getAllowFlight()) {
                                player.sendMessage(ChatColor.GOLD + "You have took flight away from " + target.getDisplayName());
                            }

                            // By this point the first target has already been toggled and
                            // reported, so an offline second name leaves the first change in
                            // place.
                            if (target2 != null) {

                                flyPlayer(target2);

                                if (target2.getAllowFlight()) {
                                player.sendMessage(ChatColor.GOLD + "You have gave flight to " + target2.getDisplayName());
                                return true;
                                } else if (!target2.getAllowFlight()){
                                    player.sendMessage(ChatColor.GOLD + "You have took flight away from " + target2.getDisplayName());
                                    return true;
                                }

                            } else {
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', PlayerOffline2));
                                return true;
                            }

                        } else {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', PlayerOffline));
                            return true;
                        }

                    }


                } else if (!player.hasPermission("flyplugin.fly.others") || !player.hasPermission("*")) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', NoPerm));
                }

            } else if (args.length >= 3) {
                // Any argument count of three or more falls here without looking up players.
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', Only2Arg));
                return true;
            }

        } else {
            // Printed to standard output rather than sent through sender.sendMessage.
            System.out.println(ConsoleInput);
        }

        // Returning true stops Bukkit from showing the command's usage text.
        return true;
    }

    /**
     * Flips allowFlight and tells the affected player; the message is sent before the change, for
     * example a player currently allowed to fly gets fly-disabled and then loses flight.
     */
    private void flyPlayer(Player player) {

        String FlyEnabled = plugin.getConfig().getString("fly-enabled");
        String FlyDisabled = plugin.getConfig().getString("fly-disabled");

        if (player.getAllowFlight()) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', FlyDisabled));
            player.setAllowFlight(false);
        } else if (!player.getAllowFlight()){
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', FlyEnabled));
            player.setAllowFlight(true);
        }

    }
}
