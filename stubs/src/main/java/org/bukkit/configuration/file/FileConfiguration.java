// Stand-in for the Bukkit API's FileConfiguration: the values of a parsed YAML file.
package org.bukkit.configuration.file;

import java.util.HashMap;

public class FileConfiguration extends HashMap<String, Object> {

    public String getString(String path) {
        return (String) get(path);
    }
}
