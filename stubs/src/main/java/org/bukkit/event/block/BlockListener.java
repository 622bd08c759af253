// Stand-in for Bukkit's org.bukkit.event.block.BlockListener: ignores events unless overridden.
package org.bukkit.event.block;

import org.bukkit.event.Listener;

public class BlockListener implements Listener {
	public void onBlockPlace(BlockPlaceEvent event) {
	}
}
