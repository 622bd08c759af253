// Stand-in for Bukkit's org.bukkit.event.Event: the event types and priorities the plugin names.
package org.bukkit.event;

public abstract class Event {
	public enum Type {
		BLOCK_PLACE, BLOCK_PHYSICS
	}

	public enum Priority {
		Normal
	}
}
