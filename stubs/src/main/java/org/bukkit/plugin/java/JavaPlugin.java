// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {
    /**
     * Abstract here, while Bukkit's JavaPlugin gives empty defaults.
     */
    public abstract void onEnable();

    public abstract void onDisable();

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Command getCommand(String name) {
        return getServer().getPluginCommand(name);
    }
}
