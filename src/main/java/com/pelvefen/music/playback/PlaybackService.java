/*
 * Base media browser service that is also a LifecycleOwner, so lifecycle-aware components can
 * observe it. Each framework callback first reports its event to the ServiceLifecycleDispatcher.
 * Only then does it run the MediaBrowserServiceCompat handling, so observers see each event before
 * the service's own code does.
 */
package com.pelvefen.music.playback;

import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ServiceLifecycleDispatcher;
import androidx.media.MediaBrowserServiceCompat;

import org.jetbrains.annotations.NotNull;

public abstract class PlaybackService extends MediaBrowserServiceCompat implements LifecycleOwner {

    // Forwards the service's lifecycle events to lifecycle observers before the service handles them.
    @NotNull
    private final ServiceLifecycleDispatcher lifecycleTracker = new ServiceLifecycleDispatcher(this);

    @NotNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleTracker.getLifecycle();
    }

    /**
     * Gives subclasses the same dispatcher that getLifecycle reads from. It is final, so
     * subclasses cannot substitute a different one.
     */
    protected final ServiceLifecycleDispatcher getLifecycleTracker() {
        return lifecycleTracker;
    }

    @Override
    public IBinder onBind(Intent intent) {
        lifecycleTracker.onServicePreSuperOnBind();
        return super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // No dispatcher call is needed here, because the platform's default onStartCommand invokes
        // onStart, and onStart reports the start event.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        lifecycleTracker.onServicePreSuperOnCreate();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        lifecycleTracker.onServicePreSuperOnDestroy();
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        lifecycleTracker.onServicePreSuperOnStart();
        super.onStart(intent, startId);
    }
}
