/*
 * Adapts a Kotlin Function0 to Runnable so an executor can run it; the task's return value is
 * dropped.
 */
package com.pelvefen.music;

import kotlin.jvm.functions.Function0;

final class TaskRunnable implements Runnable {

    private final Function0 task;

    TaskRunnable(Function0 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.invoke();
    }
}
