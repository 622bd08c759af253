/*
 * Polls one block's light level every 20 ticks on the server thread and reports each change to a
 * listener. The constructor records the starting level, run compares the current level with it,
 * and listen schedules run repeatedly with no initial delay.
 */
package me.dorrara.lightsensor;

import org.bukkit.block.Block;
import org.bukkit.plugin.Plugin;

public class LightLevelChecker implements Runnable {
	private Plugin plugin;
	private Block block;
	private LightListener listener;
	private byte lightLevel;

	public LightLevelChecker(Plugin plugin, Block block, LightListener listener) {
		this.plugin = plugin;
		this.block = block;
		this.lightLevel = block.getLightLevel();
		this.listener = listener;
	}

	public void run() {
		if(this.block.getLightLevel() == this.lightLevel) {
			return;
		}
		listener.onLightLevelChange(new LightLevelEvent(this.block, this.lightLevel, this.block.getLightLevel()));
		// Stored only after the callback, so the event carries the earlier level and the next
		// change is measured from this new one.
		this.lightLevel = this.block.getLightLevel();
	}

	public void listen() {
		plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, this, 0, 20);
	}
}
