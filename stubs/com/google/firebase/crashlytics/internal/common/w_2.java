// Stand-in for firebase-crashlytics' internal continuation lambda group (obfuscated, firebase-crashlytics is not a dependency); only the case the merged runnable i_2 uses (1: pass a task's outcome to a completion source).
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class w_2 implements Continuation<Object, Object> {
    private final int kind;
    private final TaskCompletionSource<Object> source;

    public w_2(int kind, TaskCompletionSource<Object> source) {
        this.kind = kind;
        this.source = source;
    }

    /** Completes the source with the task's result, or fails it with the task's exception. */
    @Override
    public Object then(Task<Object> task) {
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            source.trySetException(task.getException());
        }
        return null;
    }
}
