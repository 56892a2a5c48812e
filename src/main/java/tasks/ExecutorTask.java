package tasks;

import com.solnetro.base.data.db.repo.ContactRepo;

/**
 * Database work run on the app's Executor, picked by kind. 24: deletes every contact stored by
 * the app (the dashboard's "clear all contacts").
 */
public final class ExecutorTask implements Runnable {
    public final int kind;

    public ExecutorTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 24) {
            ContactRepo.get().deleteAllContacts();
        }
    }
}
