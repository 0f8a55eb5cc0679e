/*
 * Runs submitted Kotlin tasks on one shared thread pool, wrapping each task in a TaskRunnable.
 * INSTANCE is the only instance, since the constructor is private.
 */
package com.pelvefen.music;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundDispatcher implements TaskDispatcher {

    public static final BackgroundDispatcher INSTANCE = new BackgroundDispatcher();

    /**
     * The queue is unbounded, so once the core threads are busy, new tasks wait in the queue
     * rather than being refused.
     */
    private static final ExecutorService executor = new ThreadPoolExecutor(ExecutorConfig.corePoolSize(),
            ExecutorConfig.corePoolSize() * 2, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    private BackgroundDispatcher() {}

    @Override
    public void dispatch(Function0<Unit> task) {
        executor.execute(new TaskRunnable(task));
    }
}
