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
            Runnable outcome;
            try {
                T value = call.call();
                outcome = () -> {
                    observer.e(value);
                    observer.a();
                };
            } catch (Throwable e) {
                outcome = () -> observer.onError(e);
            }
            Runnable result = outcome;
            main.post(() -> {
                if (scope == null || !scope.owner.isDestroyed()) {
                    result.run();
                }
            });
        }).start();
    }
}
