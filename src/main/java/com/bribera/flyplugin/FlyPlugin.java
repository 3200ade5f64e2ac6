/*
 * Enables the plug-in by writing the default config.yml when absent and handing the fly command to
 * a FlyCommand built with it.
 */
package com.bribera.flyplugin;

import com.bribera.flyplugin.commands.FlyCommand;

import org.bukkit.plugin.java.JavaPlugin;

public class FlyPlugin extends JavaPlugin {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        getCommand("fly").setExecutor(new FlyCommand(this));
    }
}
