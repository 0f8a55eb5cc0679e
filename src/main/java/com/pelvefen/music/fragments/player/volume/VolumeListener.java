package com.pelvefen.music.fragments.player.volume;

/** A volume source (the device's music stream, or a cast session) that reports its level. */
public interface VolumeListener {
    void volumeUp();

    void volumeDown();

    void setVolume(int volume);

    /** Starts reporting to the callback, with the current level at once. */
    void start();

    void stop();

    interface VolumeCallback {
        void onVolumeChanged(int currentVolume, int maxVolume);
    }
}
