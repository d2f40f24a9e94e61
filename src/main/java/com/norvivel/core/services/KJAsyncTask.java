/*
 * Runs Runnables on one shared pool of three threads; further tasks wait in the pool's queue until
 * a thread is free. runInBackground and a only forward to execute.
 */
package com.norvivel.core.services;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务：在线程池中执行 Runnable
 */
public class KJAsyncTask {

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

	public static void execute(Runnable task) {
		EXECUTOR.execute(task);
	}

	public static void runInBackground(Runnable task) {
		execute(task);
	}

	public static void a(Runnable task) {
		execute(task);
	}
}
