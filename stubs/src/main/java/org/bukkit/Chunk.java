// Stand-in for Bukkit's Chunk.
package org.bukkit;

/**
 * A concrete class here, whereas Bukkit's Chunk is an interface.
 */
public class Chunk {
    World world;
    int x, z;

    Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }

    public World getWorld() {
        return world;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Chunk && ((Chunk) other).x == x && ((Chunk) other).z == z;
    }
}
