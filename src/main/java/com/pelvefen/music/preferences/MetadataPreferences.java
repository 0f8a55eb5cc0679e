package com.pelvefen.music.preferences;

import androidx.lifecycle.LiveData;

import com.pelvefen.music.models.NowPlayingTheme;

/**
 * Read, write and observe access to the settings PreferencesStore keeps.
 */
public interface MetadataPreferences {
    void setAutoDownloadMetaData(String value);
    LiveData<String> observeAutoDownloadMetaData();
    boolean getBluetoothPlayback();
    void setBluetoothPlayback(boolean value);
    LiveData<Boolean> observeBluetoothPlayback();
    String getReplayGainSourceMode();
    void setReplayGainSourceMode(String value);
    LiveData<String> observeReplayGainSourceMode();
    String getStorageType();
    void setStorageType(String value);
    LiveData<String> observeStorageType();
    float getReplayGainWithoutTags();
    void setReplayGainWithoutTags(float value);
    LiveData<Float> observeReplayGainWithoutTags();
    float getReplayGainWithTags();
    void setReplayGainWithTags(float value);
    LiveData<Float> observeReplayGainWithTags();
    void setShowRemainingTime(boolean value);
    LiveData<Boolean> observeShowRemainingTime();
    boolean getShowVolumeBar();
    void setShowVolumeBar(boolean value);
    LiveData<Boolean> observeShowVolumeBar();
    boolean getShowAlbumArtOnLockscreen();
    void setShowAlbumArtOnLockscreen(boolean value);
    LiveData<Boolean> observeShowAlbumArtOnLockscreen();
    boolean getBlurAlbumArtOnLockscreen();
    void setBlurAlbumArtOnLockscreen(boolean value);
    LiveData<Boolean> observeBlurAlbumArtOnLockscreen();
    boolean getAutoPlay();
    void setAutoPlay(boolean value);
    LiveData<Boolean> observeAutoPlay();
    boolean getGaplessPlayback();
    void setGaplessPlayback(boolean value);
    LiveData<Boolean> observeGaplessPlayback();
    boolean getReduceVolumeOnFocalLoss();
    void setReduceVolumeOnFocalLoss(boolean value);
    LiveData<Boolean> observeReduceVolumeOnFocalLoss();
    boolean getShuffleMode();
    void setShuffleMode(boolean value);
    LiveData<Boolean> observeShuffleMode();
    void setShowArtistNameInMiniPlayer(boolean value);
    LiveData<Boolean> observeShowArtistNameInMiniPlayer();
    void setShowExtraControls(boolean value);
    LiveData<Boolean> observeShowExtraControls();
    void setSongInfo(boolean value);
    LiveData<Boolean> observeSongInfo();
    int getSongDurationFilter();
    void setSongDurationFilter(int value);
    int getFadeInFadeOutDuration();
    void setFadeInFadeOutDuration(int value);
    LiveData<Integer> observeFadeInFadeOutDuration();
    String getSelectedTheme();
    void setSelectedTheme(String value);
    LiveData<String> observeSelectedTheme();
    String getInitialDirectory();
    void setInitialDirectory(String value);
    String getSafSdCardUri();
    void setSafSdCardUri(String value);
    boolean isArtistViewTypeList();
    void setArtistViewTypeList(boolean value);
    boolean isAlbumViewTypeList();
    void setAlbumViewTypeList(boolean value);
    boolean isPlaylistViewTypeList();
    void setPlaylistViewTypeList(boolean value);
    int getSavedShuffleMode();
    void setSavedShuffleMode(int value);
    int getSavedRepeatMode();
    void setSavedRepeatMode(int value);
    int getSavedPosition();
    void setSavedPosition(int value);
    int getSavedPositionInTrack();
    void setSavedPositionInTrack(int value);
    boolean getShowAlbumArtist();
    void setShowAlbumArtist(boolean value);
    String getNowPlayingTheme();
    void setNowPlayingTheme(String value);
    LiveData<NowPlayingTheme> observeNowPlayingTheme();
    String getRecentlyPlayedCutOff();
    void setRecentlyPlayedCutOff(String value);
    LiveData<String> observeRecentlyPlayedCutOff();
    String getLastAddedCutOff();
    void setLastAddedCutOff(String value);
    LiveData<String> observeLastAddedCutOff();
    void setIgnoreMediaStoreImage(boolean value);
    LiveData<Boolean> observeIgnoreMediaStoreImage();

    /** The folder browser's start folder is the saved folder name. */
    default String getFolderName() {
        return getInitialDirectory();
    }

    default void setFolderName(String value) {
        setInitialDirectory(value);
    }

    default String getThemeStorageKey() {
        return getSelectedTheme();
    }
}
