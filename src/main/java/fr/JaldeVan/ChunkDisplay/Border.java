/*
 * Shows a player the edges of the chunk they stand in by sending fake glowstone blocks that only
 * their client sees, and redraws them when they enter another chunk. The constructor records the
 * current chunk, starts a repeating task every 10 ticks and draws at once; run only redraws when
 * the chunk has changed. Each redraw goes revert, recalculate, send, because recalculating clears
 * the list that revert needs. stop reverts the blocks and then cancels the task.
 */
package fr.JaldeVan.ChunkDisplay;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class Border implements Runnable {

    ChunkDisplay plugin;
    int taskID;
    Player player;
    Chunk lastChunk;
    int size = 16;
    /**
     * Blocks currently shown as glowstone; revert sends their real server-side type and data back
     * to the player.
     */
    List<Block> borderBlocks = new ArrayList();

    public Border(ChunkDisplay instance, Player user, int borderSize) {

        this.plugin = instance;
        this.player = user;
        this.lastChunk = this.player.getLocation().getChunk();
        this.size = borderSize;

        this.taskID = this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, this, 0L, 10L);

        this.reCalculateBorderBlocks();
        this.sendBorderBlocks();


    }

    public void setSize(int borderSize) {
        this.size = borderSize;
        this.revertBorderBlocks();
        this.reCalculateBorderBlocks();
        this.sendBorderBlocks();
    }

    @Override
    public void run() {

        Chunk currentChunk = this.player.getLocation().getChunk();

        if (!currentChunk.equals(lastChunk)) {

            this.lastChunk = currentChunk;
            this.revertBorderBlocks();
            this.reCalculateBorderBlocks();
            this.sendBorderBlocks();

        }


    }

    protected void revertBorderBlocks() {

        for (Block block : this.borderBlocks) {

            this.player.sendBlockChange(block.getLocation(), block.getType(), block.getData());
        }

    }

    protected void reCalculateBorderBlocks() {

        this.borderBlocks.clear();

        // Splits the chunk into size-by-size squares and marks each square's four corners: size 16
        // gives 4 blocks, size 4 gives 16 squares with 4 corners each, and size 2 gives all 256
        // columns. size must be at least 2, since the inner step is size - 1.
        for (int startX = lastChunk.getX() * 16; startX < lastChunk.getX() * 16 + 15; startX += size) {
            for (int startZ = lastChunk.getZ() * 16; startZ < lastChunk.getZ() * 16 + 15; startZ += size) {
                for (int x = startX; x < startX + size; x += size - 1) {
                    for (int z = startZ; z < startZ + size; z += size - 1) {

                        Block highest = lastChunk.getWorld().getHighestBlockAt(x, z);
                        if (highest.getType().equals(Material.SNOW) || highest.getType().equals(Material.LONG_GRASS)) {
                            this.borderBlocks.add(highest);
                        } else {
                            this.borderBlocks.add(highest.getRelative(0, -1, 0));
                        }
                    }
                }
            }
        }

    }

    protected void sendBorderBlocks() {
        for (Block block : this.borderBlocks) {
            this.player.sendBlockChange(block.getLocation(), Material.GLOWSTONE, (byte) 0);

        }
    }

    public void stop() {
        this.revertBorderBlocks();
        this.plugin.getServer().getScheduler().cancelTask(this.taskID);
    }

}
