// Stand-in for the Bukkit API's ChatColor: the colour that FlyPlugin uses and & code translation.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {

    GOLD;

    @Override
    public String toString() {
        return "\u00a76";
    }

    public static String translateAlternateColorCodes(char altChar, String text) {
        return text.replaceAll(Pattern.quote("" + altChar) + "(?=[0-9a-fk-or])", "\u00a7");
    }
}
