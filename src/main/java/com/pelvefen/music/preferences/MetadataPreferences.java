package com.pelvefen.music.preferences;

import androidx.lifecycle.LiveData;

import com.pelvefen.music.models.NowPlayingTheme;

/**
 * Read, write and observe access to the settings PreferencesStore keeps.
 */
public interface MetadataPreferences {
    void setAutoDownloadMetaData(String str);
    LiveData<String> observeAutoDownloadMetaData();
    boolean getBluetoothPlayback();
    void setBluetoothPlayback(boolean z);
    LiveData<Boolean> observeBluetoothPlayback();
    String getReplayGainSourceMode();
    void setReplayGainSourceMode(String str);
    LiveData<String> observeReplayGainSourceMode();
    String getStorageType();
    void setStorageType(String str);
    LiveData<String> observeStorageType();
    float getReplayGainWithoutTags();
    void setReplayGainWithoutTags(float f);
    LiveData<Float> observeReplayGainWithoutTags();
    float getReplayGainWithTags();
    void setReplayGainWithTags(float f);
    LiveData<Float> observeReplayGainWithTags();
    void setShowRemainingTime(boolean z);
    LiveData<Boolean> observeShowRemainingTime();
    boolean getShowVolumeBar();
    void setShowVolumeBar(boolean z);
    LiveData<Boolean> observeShowVolumeBar();
    boolean getShowAlbumArtOnLockscreen();
    void setShowAlbumArtOnLockscreen(boolean z);
    LiveData<Boolean> observeShowAlbumArtOnLockscreen();
    boolean getBlurAlbumArtOnLockscreen();
    void setBlurAlbumArtOnLockscreen(boolean z);
    LiveData<Boolean> observeBlurAlbumArtOnLockscreen();
    boolean getAutoPlay();
    void setAutoPlay(boolean z);
    LiveData<Boolean> observeAutoPlay();
    boolean getGaplessPlayback();
    void setGaplessPlayback(boolean z);
    LiveData<Boolean> observeGaplessPlayback();
    boolean getReduceVolumeOnFocalLoss();
    void setReduceVolumeOnFocalLoss(boolean z);
    LiveData<Boolean> observeReduceVolumeOnFocalLoss();
    boolean getShuffleMode();
    void setShuffleMode(boolean z);
    LiveData<Boolean> observeShuffleMode();
    void setShowArtistNameInMiniPlayer(boolean z);
    LiveData<Boolean> observeShowArtistNameInMiniPlayer();
    void setShowExtraControls(boolean z);
    LiveData<Boolean> observeShowExtraControls();
    void setSongInfo(boolean z);
    LiveData<Boolean> observeSongInfo();
    int getSongDurationFilter();
    void setSongDurationFilter(int i);
    int getFadeInFadeOutDuration();
    void setFadeInFadeOutDuration(int i);
    LiveData<Integer> observeFadeInFadeOutDuration();
    String getSelectedTheme();
    void setSelectedTheme(String str);
    LiveData<String> observeSelectedTheme();
    String getInitialDirectory();
    void setInitialDirectory(String str);
    String getSafSdCardUri();
    void setSafSdCardUri(String str);
    boolean isArtistViewTypeList();
    void setArtistViewTypeList(boolean z);
    boolean isAlbumViewTypeList();
    void setAlbumViewTypeList(boolean z);
    boolean isPlaylistViewTypeList();
    void setPlaylistViewTypeList(boolean z);
    int getSavedShuffleMode();
    void setSavedShuffleMode(int i);
    int getSavedRepeatMode();
    void setSavedRepeatMode(int i);
    int getSavedPosition();
    void setSavedPosition(int i);
    int getSavedPositionInTrack();
    void setSavedPositionInTrack(int i);
    boolean getShowAlbumArtist();
    void setShowAlbumArtist(boolean z);
    String getNowPlayingTheme();
    void setNowPlayingTheme(String str);
    LiveData<NowPlayingTheme> observeNowPlayingTheme();
    String getRecentlyPlayedCutOff();
    void setRecentlyPlayedCutOff(String str);
    LiveData<String> observeRecentlyPlayedCutOff();
    String getLastAddedCutOff();
    void setLastAddedCutOff(String str);
    LiveData<String> observeLastAddedCutOff();
    void setIgnoreMediaStoreImage(boolean z);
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
