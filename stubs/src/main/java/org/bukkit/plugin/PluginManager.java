// Stand-in for Bukkit's org.bukkit.plugin.PluginManager: hands each event to the listeners
// registered for its type.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPlaceEvent;

public class PluginManager {
	private final List<Listener> placeListeners = new ArrayList<Listener>();

	public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
		// only block placing is fired by this server; Normal is the one priority
		if (type == Event.Type.BLOCK_PLACE) {
			placeListeners.add(listener);
		}
	}

	public void callEvent(BlockPlaceEvent event) {
		for (Listener listener : placeListeners) {
			((BlockListener) listener).onBlockPlace(event);
		}
	}

	public void clear() {
		placeListeners.clear();
	}
}
