package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

/** Stand-in for a scoped request: runs it on a worker thread and hands the outcome to the main thread. */
public final class f_2<T> {
    private final Callable<T> call;
    private h_2 scope;

    public f_2(Callable<T> call) {
        this.call = call;
    }

    public f_2<T> g(h_2 scope) {
        this.scope = scope;
        return this;
    }

    public void a(g.a.a.g.a<T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Runnable outcome = outcome(observer);
            main.post(() -> {
                if (!scope.owner.isDestroyed()) {
                    outcome.run();
                }
            });
        }).start();
    }

    /** Runs the call; what the observer is to be told of it. */
    private Runnable outcome(g.a.a.g.a<T> observer) {
        try {
            T value = call.call();
            return () -> {
                observer.e(value);
                observer.a();
            };
        } catch (Throwable e) {
            return () -> observer.onError(e);
        }
    }
}
