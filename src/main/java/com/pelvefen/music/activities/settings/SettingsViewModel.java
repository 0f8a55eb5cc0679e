/*
 * Exposes stored playback, lyrics, download, equalizer and theme settings to the settings screen.
 * Every method forwards straight to the preferences object inherited from BaseViewModel and holds
 * no state here: LiveData getters let the screen observe a setting, and the matching setters write
 * it back.
 */
package com.pelvefen.music.activities.settings;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.pelvefen.music.base.permissions.BaseViewModel;

public final class SettingsViewModel extends BaseViewModel {
  /**
   * The Application goes to BaseViewModel, which backs getPreferences().
   */
  public SettingsViewModel(Application application) {
    super(application);
  }

  /**
   * Returns the preferences' LiveData as is, with no caching or mapping in this class.
   */
  public final LiveData<Boolean> getScrobblingEnabled() {
    return getPreferences().getScrobblingEnabled();
  }

  public final LiveData<Boolean> getPlaybackGapless() {
    return getPreferences().getPlaybackGapless();
  }

  public final LiveData<Boolean> getCrossfadeEnabled() {
    return getPreferences().getCrossfadeEnabled();
  }

  public final LiveData<Boolean> getNormalizeVolume() {
    return getPreferences().getNormalizeVolume();
  }

  /**
   * getPlaybackGapless, getGaplessEnabled and getGaplessLive each call a different preferences
   * member, and each has its own setter.
   */
  public final LiveData<Boolean> getGaplessEnabled() {
    return getPreferences().getGaplessEnabled();
  }

  public final LiveData<Boolean> getLyricsEnabled() {
    return getPreferences().getLyricsEnabled();
  }

  public final void setGaplessEnabled(boolean enabled) {
    getPreferences().setGaplessEnabled(enabled);
  }

  /**
   * Theme mode comes back as a plain int rather than LiveData, so callers read it once instead of
   * observing it.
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

  public final void setDownloadOverWifi(boolean enabled) {
    getPreferences().setDownloadOverWifi(enabled);
  }

  /**
   * Speed is written with no range check here; any limits are up to the preferences object.
   */
  public final void setPlaybackSpeed(int speed) {
    getPreferences().setPlaybackSpeed(speed);
  }

  public final LiveData<Boolean> getShowLyrics() {
    return getPreferences().getShowLyrics();
  }

  public final void setShowLyrics(boolean enabled) {
    getPreferences().setShowLyrics(enabled);
  }

  public final void setNormalizeVolume(boolean enabled) {
    getPreferences().setNormalizeVolume(enabled);
  }

  public final void setCrossfadeEnabled(boolean enabled) {
    getPreferences().setCrossfadeEnabled(enabled);
  }

  public final void setAutoPlayEnabled(boolean enabled) {
    getPreferences().setAutoPlayEnabled(enabled);
  }

  public final LiveData<Boolean> getEqualizerEnabled() {
    return getPreferences().getEqualizerEnabled();
  }

  public final void setEqualizerEnabled(boolean enabled) {
    getPreferences().setEqualizerEnabled(enabled);
  }

  public final void setScrobblingEnabled(boolean enabled) {
    getPreferences().setScrobblingEnabled(enabled);
  }

  public final void setThemeMode(int mode) {
    getPreferences().setThemeMode(mode);
  }

  public final void setLyricsEnabled(boolean enabled) {
    getPreferences().setLyricsEnabled(enabled);
  }

  public final void setPlaybackGapless(boolean enabled) {
    getPreferences().setPlaybackGapless(enabled);
  }

  public final void setMetadataOverWifi(boolean enabled) {
    getPreferences().setMetadataOverWifi(enabled);
  }

  /**
   * This class has only a getter for this value, while setEqualizerEnabled writes a different
   * member.
   */
  public final LiveData<Boolean> getEqualizerLive() {
    return getPreferences().getEqualizerLive();
  }

  /**
   * This class has only a setter for this value; getCrossfadeEnabled reads a different member.
   */
  public final void setCrossfadeLive(boolean enabled) {
    getPreferences().setCrossfadeLive(enabled);
  }

  public final LiveData<Boolean> getAutoPlayEnabled() {
    return getPreferences().getAutoPlayEnabled();
  }

  /**
   * Like getThemeMode, a plain int read once rather than observed.
   */
  public final int getSelectedTheme() {
    return getPreferences().getSelectedTheme();
  }

  public final void setGaplessLive(boolean enabled) {
    getPreferences().setGaplessLive(enabled);
  }

  public final LiveData<Boolean> getGaplessLive() {
    return getPreferences().getGaplessLive();
  }
}
