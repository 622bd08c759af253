package me.dorrara.lightsensor;

import java.io.Serializable;

import org.bukkit.Location;

/**
 * One stored sensor: the world and block position of its glass, kept in lightsensor.txt.
 */
public class Blockobject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String worldname;
	private int x;
	private int y;
	private int z;

	public Blockobject(Location loc) {
		this.worldname = loc.getWorld().getName();
		this.x = loc.getBlockX();
		this.y = loc.getBlockY();
		this.z = loc.getBlockZ();
	}

	public String getWorldname() {
		return worldname;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}
}
