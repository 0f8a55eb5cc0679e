package com.pelvefen.music.activities.settings;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.pelvefen.music.base.permissions.BaseViewModel;

/**
 * Thin wrapper that passes each settings read and write straight to the shared preferences.
 */
public final class SettingsViewModel extends BaseViewModel {
  public SettingsViewModel(Application application) {
    super(application);
  }

  public final LiveData<Boolean> getScrobblingEnabled() {
    return getPreferences().getScrobblingEnabled();
  }

  /**
   * Gapless has three separate pairs: PlaybackGapless, GaplessEnabled and GaplessLive. Read and
   * write the same pair, or the change is not seen.
   */
  public final LiveData<Boolean> getPlaybackGapless() {
    return getPreferences().getPlaybackGapless();
  }

  /**
   * Crossfade is written through setCrossfadeLive but read through getCrossfadeEnabled; this class
   * does not show them as one value.
   */
  public final LiveData<Boolean> getCrossfadeEnabled() {
    return getPreferences().getCrossfadeEnabled();
  }

  public final LiveData<Boolean> getNormalizeVolume() {
    return getPreferences().getNormalizeVolume();
  }

  public final LiveData<Boolean> getGaplessEnabled() {
    return getPreferences().getGaplessEnabled();
  }

  public final LiveData<Boolean> getLyricsEnabled() {
    return getPreferences().getLyricsEnabled();
  }

  public final void setGaplessEnabled(boolean z) {
    getPreferences().setGaplessEnabled(z);
  }

  /**
   * A plain int read once, so it does not update observers when changed. getSelectedTheme behaves
   * the same way.
   */
  public final int getThemeMode() {
    return getPreferences().getThemeMode();
  }

  public final LiveData<Boolean> getMetadataOverWifi() {
    return getPreferences().getMetadataOverWifi();
  }

  public final LiveData<Boolean> getDownloadOverWifi() {
    return getPreferences().getDownloadOverWifi();
  }

  public final void setDownloadOverWifi(boolean z) {
    getPreferences().setDownloadOverWifi(z);
  }

  /**
   * Write-only from this class. The int is passed on unchanged, with no range check.
   */
  public final void setPlaybackSpeed(int i) {
    getPreferences().setPlaybackSpeed(i);
  }

  public final LiveData<Boolean> getShowLyrics() {
    return getPreferences().getShowLyrics();
  }

  public final void setShowLyrics(boolean z) {
    getPreferences().setShowLyrics(z);
  }

  public final void setNormalizeVolume(boolean z) {
    getPreferences().setNormalizeVolume(z);
  }

  public final void setCrossfadeEnabled(boolean z) {
    getPreferences().setCrossfadeEnabled(z);
  }

  public final void setAutoPlayEnabled(boolean z) {
    getPreferences().setAutoPlayEnabled(z);
  }

  public final LiveData<Boolean> getEqualizerEnabled() {
    return getPreferences().getEqualizerEnabled();
  }

  public final void setEqualizerEnabled(boolean z) {
    getPreferences().setEqualizerEnabled(z);
  }

  public final void setScrobblingEnabled(boolean z) {
    getPreferences().setScrobblingEnabled(z);
  }

  public final void setThemeMode(int i) {
    getPreferences().setThemeMode(i);
  }

  public final void setLyricsEnabled(boolean z) {
    getPreferences().setLyricsEnabled(z);
  }

  public final void setPlaybackGapless(boolean z) {
    getPreferences().setPlaybackGapless(z);
  }

  public final void setMetadataOverWifi(boolean z) {
    getPreferences().setMetadataOverWifi(z);
  }

  /**
   * The equalizer has separate Enabled and Live values; keep a screen on one of them.
   */
  public final LiveData<Boolean> getEqualizerLive() {
    return getPreferences().getEqualizerLive();
  }

  public final void setCrossfadeLive(boolean z) {
    getPreferences().setCrossfadeLive(z);
  }

  public final LiveData<Boolean> getAutoPlayEnabled() {
    return getPreferences().getAutoPlayEnabled();
  }

  public final int getSelectedTheme() {
    return getPreferences().getSelectedTheme();
  }

  public final void setGaplessLive(boolean z) {
    getPreferences().setGaplessLive(z);
  }

  public final LiveData<Boolean> getGaplessLive() {
    return getPreferences().getGaplessLive();
  }
}
