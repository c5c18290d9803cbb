package com.melviza.ttf.Database;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The one thread that every database access runs on, so reads and writes happen in the order
 * they were posted.
 */
public class AppExecutors {

    private static volatile AppExecutors sInstance;
    private final Executor diskIO;

    private AppExecutors(Executor diskIO) {
        this.diskIO = diskIO;
    }

    public static AppExecutors getInstance() {
        if (sInstance == null) {
            synchronized (AppExecutors.class) {
                if (sInstance == null) {
                    sInstance = new AppExecutors(Executors.newSingleThreadExecutor());
                }
            }
        }
        return sInstance;
    }

    public Executor diskIO() {
        return diskIO;
    }
}
