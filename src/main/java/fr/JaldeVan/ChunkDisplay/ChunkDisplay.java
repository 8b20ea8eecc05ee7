/*
 * Runs the plugin: the chunkdisplay command toggles or resizes one Border per player, kept in a
 * map keyed by player. A Border is stopped and removed when its player toggles it off or quits. On
 * disable every Border is stopped, so its fake blocks are reverted and its task cancelled.
 */
package fr.JaldeVan.ChunkDisplay;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ChunkDisplay extends JavaPlugin implements CommandExecutor, Listener {

    ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
    /**
     * Holds at most one Border per player; toggling off and quitting both stop the Border and
     * remove its entry, while onDisable only stops them.
     */
    Map<Player, Border> users = new HashMap();


    @Override
    public void onDisable() {
        console.sendMessage("§9[§aChunkDisplay§9] §cPlugin disabled!");
        console.sendMessage("§9[§aChunkDisplay§9] §ePlugin created by PluginAuthor");
        console.sendMessage("§9[§aChunkDisplay§9] §ehttp://author.example/channel");
        for (Border border : this.users.values()) {
            border.stop();
        }

    }

    @Override
    public void onEnable() {
        getCommand("chunkdisplay").setExecutor(this);

        console.sendMessage("§9[§aChunkDisplay§9] §ePlugin enabled!");
        console.sendMessage("§9[§aChunkDisplay§9] §ePlugin created by PluginAuthor");
        console.sendMessage("§9[§aChunkDisplay§9] §ehttp://author.example/channel");
        getServer().getPluginManager().registerEvents(this, this);

    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("§cThis command can only be run by a player.");
            return true;

        } else {
            Player player = (Player) sender;
            if (!player.hasPermission("chunkdisplay.use")) {
                sender.sendMessage("§cYou do not have permission.");
                return true;
            }

            // Only an all-digit first argument reaches the size branch; anything else, negatives
            // included, falls through to return false, as do ten or more digits.
            if (args.length != 0 && args[0].matches("[0-9]{1,9}")) {

                // Accepts only sizes of at least 2 that evenly divide the 16-block chunk, so 2, 4,
                // 8 or 16. For example, 5 gives 16 % 5 = 1 and is refused. After the usage message
                // the code falls through and returns false.
                if (Integer.parseInt(args[0]) < 2 || 16 % Integer.parseInt(args[0]) != 0 || Integer.parseInt(args[0]) > 16) {
                    player.sendMessage("§cUsage: /ChunkDisplay");
                } else {

                    Border border = this.users.get(player);
                    // A first valid size creates the Border, which draws at once; a later valid
                    // size redraws the existing Border at the new size.
                    if (border == null) {
                        this.users.put(player, new Border(this, player, Integer.parseInt(args[0])));
                        return true;
                    } else {
                        border.setSize(Integer.parseInt(args[0]));
                        return true;
                    }

                }

            }

            // With no argument the command toggles: it stops an existing Border, reverting its
            // blocks, or starts one at full chunk size.
            if (args.length == 0) {
                Border border = this.users.get(player);
                if (border != null) {
                    border.stop();
                    this.users.remove(player);
                } else {
                    this.users.put(player, new Border(this, player, 16));
                }
                return true;
            }

            return false;
        }
    }

    @EventHandler
    public void onPlayerDisconnect(PlayerQuitEvent event) {

        // Stops the Border when its player quits, so its repeating task does not keep running for
        // a player who has left, and drops the map entry.
        Border border = this.users.get(event.getPlayer());

        if (border != null) {
            border.stop();
            this.users.remove(event.getPlayer());
        }

    }

}
