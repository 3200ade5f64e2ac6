// Stand-in for the Bukkit API's Bukkit class: finds the players that StandInServer put online.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public final class Bukkit {

    static final Map<String, Player> PLAYERS = new HashMap<>();

    public static Player getPlayer(String name) {
        return PLAYERS.get(name);
    }
}
