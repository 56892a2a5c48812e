package tasks;

import com.elvalio.itelmobiledialer.imbackend.ImTaskRunnable;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs queued tasks one after another on its own thread: a task starts only when the one before
 * it reported itself finished (ImTaskRunnable code 25 runs a task and then calls onTaskFinished,
 * also when the task throws).
 */
public final class TaskQueueRunnable implements Runnable {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private boolean running;

    /** Queues a task; it starts at once when nothing is running. */
    public synchronized void add(Runnable task) {
        tasks.add(task);
        if (!running) {
            running = true;
            executor.execute(this);
        }
    }

    /** Starts the next queued task, if any. */
    @Override
    public void run() {
        Runnable next;
        synchronized (this) {
            next = tasks.poll();
            if (next == null) {
                running = false;
                return;
            }
        }
        new ImTaskRunnable(25, this, next).run();
    }

    /** The task that ran last is done: the next one starts. */
    public void onTaskFinished() {
        executor.execute(this);
    }
}
