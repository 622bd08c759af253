// Stand-in for Bukkit's org.bukkit.block.Block: type id, data and light level at one position.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private int typeId;
	private byte data;
	private byte lightLevel;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
		this.data = 0;
	}

	public byte getData() {
		return data;
	}

	public void setData(byte data) {
		this.data = data;
	}

	public byte getLightLevel() {
		return lightLevel;
	}

	/**
	 * Bukkit's Block has no such setter; there the world computes light from its sources.
	 */
	public void setLightLevel(byte lightLevel) {
		this.lightLevel = lightLevel;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}
}
