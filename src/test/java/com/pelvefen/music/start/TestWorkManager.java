package com.pelvefen.music.start;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

/**
 * WorkManager over an in-memory work database, as work-testing's WorkManagerTestInitHelper
 * sets it up, with the given configuration (its worker factory).
 */
public final class TestWorkManager {
    private TestWorkManager() {
    }

    public static void install(Context context, Configuration configuration) {
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createTestWorkManager(
                context, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    }

    public static void uninstall() {
        WorkManagerImpl.setDelegate(null);
    }
}
