// Stand-in for a Bukkit server: loads plugin.yml, reads console lines.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    ConsoleCommandSender console = System.out::println;
    BukkitScheduler scheduler = new BukkitScheduler();
    PluginManager pluginManager = new PluginManager();
    Map<String, Command> commands = new HashMap<>();
    Map<String, Player> players = new HashMap<>();
    World world = new World();
    JavaPlugin plugin;

    public Server() throws Exception {
        Bukkit.server = this;
        Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, keys) -> commands.put(name, new Command(keys.get("usage"))));
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    /**
     * Exact-name lookup only, whereas Bukkit's getPlayer(String) also matches a case-insensitive
     * name prefix.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    /**
     * Bukkit has no such method. It parses join, move, set, quit, or a command line typed by the
     * console (leading "/") or by a named player.
     */
    public synchronized void type(String line) throws Exception {
        String[] words = line.split(" ");
        if (words[0].matches("join|move")) {
            players.computeIfAbsent(words[1], name -> new Player(name, words.length > 4)).location = new Location(world, Integer.parseInt(words[2]), 64, Integer.parseInt(words[3]));
        } else if (words[0].equals("set")) {
            world.blocks.put(words[1] + " " + words[2] + " " + words[3], Material.valueOf(words[4]));
        } else if (words[0].equals("quit")) {
            pluginManager.callEvent(new PlayerQuitEvent(players.remove(words[1])));
        } else {
            String[] typed = line.substring(line.indexOf('/') + 1).split(" ");
            commands.get(typed[0].toLowerCase()).execute(line.startsWith("/") ? console : players.get(words[0]), typed[0], Arrays.copyOfRange(typed, 1, typed.length));
        }
    }

    /**
     * Only calls onDisable, while Bukkit's plugin disabling also cancels that plugin's scheduled
     * tasks.
     */
    public synchronized void stop() {
        plugin.onDisable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) {
            server.type(line);
        }
        server.stop();
        System.exit(0);
    }
}
