// Stand-in for Bukkit's Location.
package org.bukkit;

public class Location {
    protected World world;
    /**
     * Coordinates are ints here; Bukkit's Location stores doubles.
     */
    protected int x, y, z;

    public Location(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Chunk getChunk() {
        return new Chunk(world, x >> 4, z >> 4);
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
