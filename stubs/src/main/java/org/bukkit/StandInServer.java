// Stand-in for a Minecraft server: enables the plug-in of plugin.yml, puts players (name=perm,perm)
// online, then runs typed lines "<player or console> <command> [args]".
package org.bukkit;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class StandInServer {

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = load();
        Arrays.stream(args).forEach(StandInServer::join);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] words = in.nextLine().trim().split("\\s+");
            CommandSender sender = words[0].equals("console") ? System.out::println : Bukkit.getPlayer(words[0]);
            PluginCommand command = words.length > 1 ? plugin.getCommand(words[1]) : null;
            if (sender != null && command != null) {
                command.execute(sender, words[1], Arrays.copyOfRange(words, 2, words.length));
            }
        }
    }

    public static JavaPlugin load() throws ReflectiveOperationException {
        String main = (String) JavaPlugin.DESCRIPTION.get("main");
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        // Only onEnable is called, with no onLoad before it or onDisable later, unlike the plug-in
        // lifecycle of a real Bukkit server.
        plugin.onEnable();
        return plugin;
    }

    public static Player join(String spec) {
        String[] parts = (spec + "=").split("=", -1);
        Player player = new Player(parts[0], new HashSet<>(Arrays.asList(parts[1].split(","))));
        Bukkit.PLAYERS.put(parts[0], player);
        return player;
    }
}
