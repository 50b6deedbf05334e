// Stand-in for the Bukkit API (no registry here serves it): only what WeatherGod calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private static class Task {
		Runnable runnable;
		long next, period;
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;

	/** Runs the task after delay ticks, then every period ticks. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task();
		task.runnable = runnable;
		task.next = currentTick + Math.max(delay, 1);
		task.period = Math.max(period, 1);
		tasks.add(task);
		return tasks.size();
	}

	/** One server tick: the tasks that are due run. */
	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.next <= currentTick) {
				task.next += task.period;
				task.runnable.run();
			}
		}
	}
}
