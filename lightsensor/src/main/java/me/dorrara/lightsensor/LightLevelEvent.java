/*
 * Carries a block and its light level before and after a change, built by the checker and passed
 * to the listener.
 */
package me.dorrara.lightsensor;

import org.bukkit.block.Block;

public class LightLevelEvent {
	private Block block;
	private byte oldLevel;
	private byte newLevel;

	public LightLevelEvent(Block block, byte oldLevel, byte newLevel) {
		this.block = block;
		this.oldLevel = oldLevel;
		this.newLevel = newLevel;
	}

	public byte getOldLevel() {
		return oldLevel;
	}

	public byte getNewLevel() {
		return newLevel;
	}

	public Block getBlock() {
		return block;
	}
}
