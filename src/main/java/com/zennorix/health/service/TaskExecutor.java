/*
 * Lazily creates one shared fixed pool of six threads on first use, guarded by a synchronized
 * double check, and runs submitted Runnables on it.
 */
package com.zennorix.health.service;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 任务执行器
 */
public final class TaskExecutor {

    private static ExecutorService executor;

    public static Executor getExecutor() {
        if (executor == null) {
            synchronized (TaskExecutor.class) {
                if (executor == null) {
                    // At most six tasks run at once; the rest wait in the pool's queue.
                    executor = Executors.newFixedThreadPool(6);
                }
            }
        }

        return executor;
    }

    public static void execute2(Runnable runnable) {
        getExecutor().execute(runnable);
    }

}
