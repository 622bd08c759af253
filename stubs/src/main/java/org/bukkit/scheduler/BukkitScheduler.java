// Stand-in for Bukkit's org.bukkit.scheduler.BukkitScheduler: repeating tasks run on the
// server's ticks, at ticks delay, delay + period, ... from when they were scheduled.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;
	private int lastId;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
		tasks.add(new Task(plugin, runnable, currentTick + delay, period));
		// Ids count up from 1; Bukkit returns -1 when scheduling fails, which this stub never
		// does.
		return ++lastId;
	}

	public void cancelTasks(Plugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	public void tick() {
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.nextRun == currentTick) {
				task.runnable.run();
				task.nextRun += task.period;
			}
		}
		currentTick++;
	}

	private static class Task {
		private final Plugin plugin;
		private final Runnable runnable;
		private long nextRun;
		private final long period;

		Task(Plugin plugin, Runnable runnable, long nextRun, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.nextRun = nextRun;
			this.period = period;
		}
	}
}
