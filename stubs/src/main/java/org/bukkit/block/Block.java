// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block extends Location {
    public Block(World world, int x, int y, int z) {
        super(world, x, y, z);
    }

    public Location getLocation() {
        return this;
    }

    public Material getType() {
        return world.getType(this);
    }

    public byte getData() {
        // Always 0, unlike Bukkit, which returns the block's data value.
        return 0;
    }

    public Block getRelative(int dx, int dy, int dz) {
        return new Block(world, x + dx, y + dy, z + dz);
    }
}
