// Stand-in for Bukkit's Player: prints what their client is sent.
package org.bukkit.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    String name;
    boolean op;
    public Location location;
    public Map<String, Material> shown = new ConcurrentHashMap<>();

    public Player(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public Location getLocation() {
        return location;
    }

    public boolean hasPermission(String permission) {
        // Ignores the permission name and answers the op flag, unlike Bukkit, which looks the node
        // up.
        return op;
    }

    @Override
    public void sendMessage(String text) {
        System.out.println("[" + name + "] " + text);
    }

    public void sendBlockChange(Location location, Material type, byte data) {
        shown.put(location.toString(), type);
        sendMessage(location + " shows " + type);
    }
}
