// Stand-in for gms Tasks' Task: holds a result or an exception; listeners hear of it once it is complete.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<TResult> {
    public boolean complete;
    public TResult result;
    public Exception exception;
    public final List<Runnable> pending = new ArrayList<>();

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public Exception getException() {
        return exception;
    }

    /**
     * Returns null when the task is incomplete or failed, where the library throws
     * IllegalStateException or RuntimeExecutionException.
     */
    public TResult getResult() {
        return result;
    }

    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        return getResult();
    }

    /**
     * Runs the listener on the completing thread, or at once if the task is complete; the library
     * posts it to the main thread.
     */
    public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
        whenComplete(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }

    public Task<TResult> addOnCompleteListener(final Executor executor, final OnCompleteListener<TResult> listener) {
        whenComplete(new Runnable() {
            @Override
            public void run() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(Task.this);
                    }
                });
            }
        });
        return this;
    }

    public void setResult(TResult result) {
        this.result = result;
        finish();
    }

    public void setException(Exception exception) {
        this.exception = exception;
        finish();
    }

    protected void whenComplete(Runnable runnable) {
        if (complete) {
            runnable.run();
        } else {
            pending.add(runnable);
        }
    }

    private void finish() {
        complete = true;
        for (Runnable runnable : new ArrayList<>(pending)) {
            runnable.run();
        }
        pending.clear();
    }
}
