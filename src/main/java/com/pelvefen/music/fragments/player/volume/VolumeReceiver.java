/*
 * Tracks and changes the device's music-stream volume and reports it to a callback. start
 * registers this receiver for the system volume-change broadcast and reports the current level
 * once. After that, each broadcast reports the current and maximum volume again until stop
 * unregisters the receiver. Volume calls go straight to the AudioManager and do nothing when that
 * service is unavailable.
 */
package com.pelvefen.music.fragments.player.volume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

public final class VolumeReceiver extends BroadcastReceiver implements VolumeListener {

    private final Context context;
    private final AudioManager audioManager;
    private final VolumeListener.VolumeCallback listener;

    public VolumeReceiver(
            final Context ctx,
            final VolumeListener.VolumeCallback listener
    ) {
        this.context = ctx;
        this.listener = listener;
        // May be null; every method below checks it before use, and the getters return null in
        // that case.
        this.audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onReceive(
            final Context ctx,
            final Intent intent
    ) {
        if (listener != null && audioManager != null) {
            listener.onVolumeChanged(getVolume(), getMaxVolume());
        }
    }

    @Override
    public void volumeUp() {
        if (audioManager != null) {
            // Flags of 0 mean no system volume panel or sound comes with the one-step change.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
        }
    }

    @Override
    public void volumeDown() {
        if (audioManager != null) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
        }
    }

    @Override
    public void setVolume(final int volume) {
        if (audioManager != null) {
            // Takes an absolute level in the stream's own steps, from 0 to getMaxVolume(), not a
            // percentage.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    public Integer getMaxVolume() {
        return audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : null;
    }

    public Integer getVolume() {
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : null;
    }

    public VolumeListener.VolumeCallback getListener() {
        return listener;
    }

    @Override
    public void start() {
        context.registerReceiver(this, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
        // Reports the current level right away, so the callback has a value before the first
        // broadcast arrives.
        notifyVolumeChanged();

    }

    @Override
    public void stop() {
        // Must only follow start(); unregistering a receiver that is not registered throws.
        context.unregisterReceiver(this);
    }

    public final void notifyVolumeChanged() {
        if (listener != null && audioManager != null) {
            listener.onVolumeChanged(getVolume(), getMaxVolume());
        }
    }
}
