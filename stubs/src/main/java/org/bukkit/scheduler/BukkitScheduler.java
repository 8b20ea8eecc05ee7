// Stand-in for Bukkit's BukkitScheduler: a tick is 50 ms.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    Timer timer = new Timer(true);
    List<TimerTask> tasks = new ArrayList<>();

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.add(new TimerTask() {
            @Override
            public void run() {
                // Runs on a timer thread holding the server lock, not on Bukkit's main thread.
                synchronized (plugin.getServer()) {
                    if (tasks.contains(this)) task.run();
                }
            }
        });
        timer.schedule(tasks.get(tasks.size() - 1), delay * 50, period * 50);
        return tasks.size();
    }

    public void cancelTask(int id) {
        tasks.set(id - 1, null).cancel();
    }
}
