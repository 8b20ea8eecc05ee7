// Stand-in for Bukkit's World: flat, STONE below y 63, GRASS at 63, AIR above.
package org.bukkit;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

/**
 * A concrete class here, whereas Bukkit's World is an interface.
 */
public class World {
    Map<String, Material> blocks = new HashMap<>();

    public Material getType(Location location) {
        return blocks.getOrDefault(location.toString(), location.y < 63 ? Material.STONE : location.y == 63 ? Material.GRASS : Material.AIR);
    }

    public Block getHighestBlockAt(int x, int z) {
        int y = 256;
        while (y > 0 && EnumSet.of(Material.AIR, Material.SNOW, Material.LONG_GRASS).contains(getType(new Location(this, x, y - 1, z)))) {
            y--;
        }
        return new Block(this, x, y, z);
    }
}
