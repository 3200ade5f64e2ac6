// Stand-in for the Bukkit API's JavaPlugin: the commands of plugin.yml and the plug-in's config.yml.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    public static final Map<String, Object> DESCRIPTION =
            new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Path configFile = Path.of("plugins/" + DESCRIPTION.get("name"), "config.yml");
    private FileConfiguration config;

    public void onEnable() {
    }

    public PluginCommand getCommand(String name) {
        Map<?, ?> declared = (Map<?, ?>) DESCRIPTION.get("commands");
        return declared.containsKey(name) ? commands.computeIfAbsent(name, n -> new PluginCommand()) : null;
    }

    public void saveDefaultConfig() {
        try {
            if (Files.notExists(configFile)) {
                Files.createDirectories(configFile.getParent());
                Files.copy(JavaPlugin.class.getResourceAsStream("/config.yml"), configFile);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            try (InputStream in = Files.exists(configFile) ? Files.newInputStream(configFile)
                    : JavaPlugin.class.getResourceAsStream("/config.yml")) {
                // Keys are read flat from this one file; Bukkit's getConfig also falls back to the
                // jar's config.yml for missing keys and resolves dotted paths, and this stub does
                // neither.
                config = new Yaml().loadAs(in, FileConfiguration.class);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }
}
