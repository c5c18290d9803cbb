package com.melviza.ttf;

import com.melviza.ttf.Database.AppExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** Runs work on the app's database thread, as the screens do, and waits for its result. */
public final class Disk {

    private Disk() {
    }

    public static <T> T run(Callable<T> work) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        AppExecutors.getInstance().diskIO().execute(() -> {
            try {
                result.complete(work.call());
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        });
        return result.get(20, TimeUnit.SECONDS);
    }
}
