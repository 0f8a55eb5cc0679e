package com.pelvefen.music.base.permissions;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import unnamed.BooleanSetting;
import unnamed.LazyProvider;

/** The activity-era view model base: it hands its screen the activity-era settings. */
public class BaseViewModel extends AndroidViewModel {
  private final Preferences preferences;

  public BaseViewModel(Application application) {
    super(application);
    preferences = new Preferences(new LazyProvider(application, null));
  }

  public final Preferences getPreferences() {
    return preferences;
  }

  /** Each name is its own key in the default preferences (no caller names the keys); booleans default off. */
  public static final class Preferences {
    private final LazyProvider prefs;

    Preferences(LazyProvider prefs) { this.prefs = prefs; }

    private BooleanSetting bool(String key) { return new BooleanSetting(key, false, prefs); }

    private int getInt(String key) { return prefs.getValue().getInt(key, 0); }

    private void putInt(String key, int value) { prefs.getValue().edit().putInt(key, value).apply(); }

    public LiveData<Boolean> getScrobblingEnabled() { return bool("scrobbling_enabled"); }
    public void setScrobblingEnabled(boolean z) { bool("scrobbling_enabled").set(z); }
    public LiveData<Boolean> getPlaybackGapless() { return bool("playback_gapless"); }
    public void setPlaybackGapless(boolean z) { bool("playback_gapless").set(z); }
    public LiveData<Boolean> getCrossfadeEnabled() { return bool("crossfade_enabled"); }
    public void setCrossfadeEnabled(boolean z) { bool("crossfade_enabled").set(z); }
    public LiveData<Boolean> getNormalizeVolume() { return bool("normalize_volume"); }
    public void setNormalizeVolume(boolean z) { bool("normalize_volume").set(z); }
    public LiveData<Boolean> getGaplessEnabled() { return bool("gapless_enabled"); }
    public void setGaplessEnabled(boolean z) { bool("gapless_enabled").set(z); }
    public LiveData<Boolean> getLyricsEnabled() { return bool("lyrics_enabled"); }
    public void setLyricsEnabled(boolean z) { bool("lyrics_enabled").set(z); }
    public LiveData<Boolean> getMetadataOverWifi() { return bool("metadata_over_wifi"); }
    public void setMetadataOverWifi(boolean z) { bool("metadata_over_wifi").set(z); }
    public LiveData<Boolean> getDownloadOverWifi() { return bool("download_over_wifi"); }
    public void setDownloadOverWifi(boolean z) { bool("download_over_wifi").set(z); }
    public LiveData<Boolean> getShowLyrics() { return bool("show_lyrics"); }
    public void setShowLyrics(boolean z) { bool("show_lyrics").set(z); }
    public LiveData<Boolean> getEqualizerEnabled() { return bool("equalizer_enabled"); }
    public void setEqualizerEnabled(boolean z) { bool("equalizer_enabled").set(z); }
    public LiveData<Boolean> getEqualizerLive() { return bool("equalizer_live"); }
    public LiveData<Boolean> getAutoPlayEnabled() { return bool("auto_play_enabled"); }
    public void setAutoPlayEnabled(boolean z) { bool("auto_play_enabled").set(z); }
    public LiveData<Boolean> getGaplessLive() { return bool("gapless_live"); }
    public void setGaplessLive(boolean z) { bool("gapless_live").set(z); }
    public void setCrossfadeLive(boolean z) { bool("crossfade_live").set(z); }
    public int getThemeMode() { return getInt("theme_mode"); }
    public void setThemeMode(int i) { putInt("theme_mode", i); }
    public int getSelectedTheme() { return getInt("selected_theme"); }
    public void setPlaybackSpeed(int i) { putInt("playback_speed", i); }
  }
}
