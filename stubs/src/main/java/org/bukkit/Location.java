// Stand-in for Bukkit's org.bukkit.Location: a block position in a world.
package org.bukkit;

import org.bukkit.block.Block;

/**
 * Coordinates are whole block numbers, unlike Bukkit's Location, which holds doubles plus yaw and
 * pitch.
 */
public class Location {
	private final World world;
	private int x;
	private int y;
	private int z;

	public Location(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Location add(int dx, int dy, int dz) {
		x += dx;
		y += dy;
		z += dz;
		return this;
	}

	public Location subtract(int dx, int dy, int dz) {
		return add(-dx, -dy, -dz);
	}

	public World getWorld() {
		return world;
	}

	public Block getBlock() {
		return world.getBlockAt(this);
	}

	public int getBlockX() {
		return x;
	}

	public int getBlockY() {
		return y;
	}

	public int getBlockZ() {
		return z;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Location)) {
			return false;
		}
		Location l = (Location) o;
		return world == l.world && x == l.x && y == l.y && z == l.z;
	}

	@Override
	public int hashCode() {
		return ((x * 31) + y) * 31 + z;
	}
}
