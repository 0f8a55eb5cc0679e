/*
 * Declares the app's preference entries. The observe methods expose values as LiveData, which
 * callers watch for changes, while the get, is and set methods read and write single entries
 * directly. The entries are not symmetric: some have only a getter, some only a setter, and a few
 * also have an observe method. A caller that needs change notification must therefore use the
 * observe variant where one exists. Storage and default values are left to implementations.
 */
package com.pelvefen.music.settings;

import androidx.lifecycle.LiveData;

import com.pelvefen.music.models.NowPlayingTheme;

/**
 Read, write and observe access to the app's stored preferences.
 */
public interface PreferenceStorage {

    /**
     * Each observe method returns a LiveData for one entry, so callers attach observers rather
     * than polling the matching getter.
     */
    LiveData<String> observeUserName();
    LiveData<String> observeCacheDirectory();
    LiveData<String> observeDefaultPage();
    LiveData<String> observeNowPlayingArtist();
    LiveData<String> observeNowPlayingAlbum();
    LiveData<String> observeNowPlayingTitle();
    LiveData<Boolean> observeAutoPlay();
    LiveData<Boolean> observeAutoResume();
    LiveData<Boolean> observeBluetoothResume();
    LiveData<Boolean> observeCacheEnabled();
    LiveData<Boolean> observeDarkMode();
    LiveData<Boolean> observeWifiOnly();
    LiveData<Boolean> observeNotifications();
    LiveData<Boolean> observeOffline();
    LiveData<Boolean> observeFirstLaunch();
    LiveData<Boolean> observeSyncEnabled();
    LiveData<Boolean> observeShuffle();
    LiveData<Boolean> observeSleepTimer();
    LiveData<NowPlayingTheme> observeTheme();
    LiveData<Float> observePlaybackSpeed();
    LiveData<Float> observeFontScale();
    LiveData<Integer> observeVolume();

    /**
     * No setter is declared here for this value, so callers can read it through this interface but
     * not change it.
     */
    int getVersionCode();

    String getThemeName();

    boolean isFirstLaunch();

    boolean isVibrateOnTouch();

    boolean isHeadsetPaused();
    boolean isCacheEnabled();
    boolean isWifiOnly();

    int getBuildNumber();
    void setBuildNumber(int value);

    int getLastSyncVersion();
    void setLastSyncVersion(int value);

    String getPlaylistSortKey();
    void setPlaylistSortKey(String value);

    String getLibrarySortKey();

    /**
     * LastAddedElapsedUseCase reads this key, requires it to be non-null and passes it to
     * cutOffFromStorageKey.
     */
    String getLastAddedCutoffKey();
    void setLastAddedCutoffKey(String value);

    String getLanguageCode();
    void setLanguageCode(String value);

    void setFontSize(int value);
    void setShowAlbumArt(boolean value);

    /**
     * Font size is an int and font scale is a float; they are separate entries, each with its own
     * setter.
     */
    int getFontSize();
    float getFontScale();
    void setFontScale(float value);

    int getAccentColor();
    void setAccentColor(int value);

    int getRepeatMode();

    boolean isOfflineModeEnabled();

    String getPlaylistName();


    void setAutoPlay(boolean value);
    void setGaplessPlayback(boolean value);

    void setAutoResume(boolean value);
    void setBluetoothResume(boolean value);
    void setEqualizerEnabled(boolean value);

    String getCoverArtUrl();
    void setCoverArtUrl(String value);

    void setCacheEnabled(boolean value);
    void setCacheDirectory(String path);

    void setWifiOnly(boolean value);

    void setNotificationsEnabled(boolean value);

    void setOfflineModeEnabled(boolean value);

    void setDarkMode(boolean value);

    void setLyricsVisible(boolean value);
    void setShuffleEnabled(boolean value);
    void setUserName(String value);
    void setNowPlayingArtist(String value);
    void setNowPlayingAlbum(String value);
    void setNowPlayingTitle(String value);
    void setPlaybackSpeed(float value);
    void setRepeatMode(int value);
    void setSleepTimerActive(boolean value);

    void setLastPlayedTitle(String name);

    void setVolume(int value);

    void setShowOnlyToday(boolean yesOrNo);

    boolean isScrobblingEnabled();

    void setExplicitContentAllowed(boolean yesOrNo);

    void setResumeOnPlug(boolean yesOrNo);

    void setBitrate(int value);

    int getBitrate();

    boolean isExplicitContentAllowed();

    boolean isAutoPlayEnabled();

    /**
     * The music directory is a read-write string entry, separate from the cache directory set
     * above.
     */
    String getMusicDirectory();
    void setMusicDirectory(String value);

    boolean isBluetoothConnected();

    String getLastPlayedTitle();

    String getScreenOrientationMode();

    /**
     * Playback speed can be read here as a float or watched through observePlaybackSpeed.
     */
    float getPlaybackSpeed();

    void setScrobblingEnabled(boolean enabled);

    boolean isSleepTimerActive();

    boolean isShuffleEnabled();

    boolean isCrossfadeEnabled();

    boolean isShowOnlyToday();
}
