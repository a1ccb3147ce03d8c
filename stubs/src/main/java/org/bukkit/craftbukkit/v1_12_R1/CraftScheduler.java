// Stand-in for the server's scheduler: sync tasks run on the server's ticks, async ones on a thread pool.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class CraftScheduler implements BukkitScheduler {

    private final AtomicInteger ids = new AtomicInteger();
    private final List<Task> tasks = new ArrayList<>();
    private final List<Future<?>> running = new ArrayList<>();
    private final ExecutorService asyncPool = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "Server Scheduler Async");
        thread.setDaemon(true);
        return thread;
    });
    private long currentTick;

    private BukkitTask schedule(Plugin plugin, Runnable runnable, long delay, long period, boolean sync) {
        Task task = new Task(ids.incrementAndGet(), plugin, runnable, period, sync);
        synchronized (this) {
            // An async task with no delay is handed to the pool at once here; Bukkit queues it and
            // starts it only at the next heartbeat.
            if (!sync && delay <= 0) {
                submit(task);
                // A repeating one runs again a period later.
                if (period > 0) {
                    task.nextRun = currentTick + period;
                    tasks.add(task);
                }
            } else {
                // As in Bukkit, a sync task never runs before the next tick.
                task.nextRun = currentTick + Math.max(1, delay);
                tasks.add(task);
            }
        }
        return task;
    }

    private synchronized void submit(Task task) {
        running.add(asyncPool.submit(() -> run(task)));
    }

    private void run(Task task) {
        try {
            task.runnable.run();
        } catch (Throwable ex) {
            Bukkit.getLogger().log(Level.WARNING, "Task #" + task.id + " for " + task.plugin.getName() + " generated an exception", ex);
        }
    }

    /**
     * Runs the sync tasks that are due and hands the due async ones to the pool.
     */
    public void mainThreadHeartbeat() {
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            currentTick++;
            for (Iterator<Task> it = tasks.iterator(); it.hasNext(); ) {
                Task task = it.next();
                if (task.cancelled) {
                    it.remove();
                } else if (task.nextRun <= currentTick) {
                    due.add(task);
                    // A period of 0 makes a one-time task here, while Bukkit turns a period of 0
                    // into 1 and repeats the task every tick.
                    if (task.period > 0) {
                        task.nextRun = currentTick + task.period;
                    } else {
                        it.remove();
                    }
                }
            }
        }
        for (Task task : due) {
            if (task.cancelled) {
                continue;
            }
            if (task.sync) {
                run(task);
            } else {
                submit(task);
            }
        }
    }

    /**
     * Waits until no async task is queued or running, including those that queued others.
     */
    public void waitAsync() {
        while (true) {
            List<Future<?>> pending;
            synchronized (this) {
                running.removeIf(Future::isDone);
                pending = new ArrayList<>(running);
            }
            if (pending.isEmpty()) {
                return;
            }
            for (Future<?> future : pending) {
                try {
                    future.get();
                } catch (Exception ignored) {
                    // Already logged by run.
                }
            }
        }
    }

    public void shutdown() {
        asyncPool.shutdownNow();
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(plugin, task, 0, -1, true);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, -1, true);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, period, true);
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        return schedule(plugin, task, 0, -1, false);
    }

    @Override
    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, -1, false);
    }

    @Override
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, period, false);
    }

    @Override
    public synchronized void cancelTask(int taskId) {
        for (Task task : tasks) {
            if (task.id == taskId) {
                task.cancel();
            }
        }
    }

    @Override
    public synchronized void cancelTasks(Plugin plugin) {
        for (Task task : tasks) {
            if (task.plugin == plugin) {
                task.cancel();
            }
        }
    }

    private static class Task implements BukkitTask {

        private final int id;
        private final Plugin plugin;
        private final Runnable runnable;
        private final long period;
        private final boolean sync;
        private long nextRun;
        private volatile boolean cancelled;

        Task(int id, Plugin plugin, Runnable runnable, long period, boolean sync) {
            this.id = id;
            this.plugin = plugin;
            this.runnable = runnable;
            this.period = period;
            this.sync = sync;
        }

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public Plugin getOwner() {
            return plugin;
        }

        @Override
        public boolean isSync() {
            return sync;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
