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
    public void setScrobblingEnabled(boolean enabled) { bool("scrobbling_enabled").set(enabled); }
    public LiveData<Boolean> getPlaybackGapless() { return bool("playback_gapless"); }
    public void setPlaybackGapless(boolean enabled) { bool("playback_gapless").set(enabled); }
    public LiveData<Boolean> getCrossfadeEnabled() { return bool("crossfade_enabled"); }
    public void setCrossfadeEnabled(boolean enabled) { bool("crossfade_enabled").set(enabled); }
    public LiveData<Boolean> getNormalizeVolume() { return bool("normalize_volume"); }
    public void setNormalizeVolume(boolean enabled) { bool("normalize_volume").set(enabled); }
    public LiveData<Boolean> getGaplessEnabled() { return bool("gapless_enabled"); }
    public void setGaplessEnabled(boolean enabled) { bool("gapless_enabled").set(enabled); }
    public LiveData<Boolean> getLyricsEnabled() { return bool("lyrics_enabled"); }
    public void setLyricsEnabled(boolean enabled) { bool("lyrics_enabled").set(enabled); }
    public LiveData<Boolean> getMetadataOverWifi() { return bool("metadata_over_wifi"); }
    public void setMetadataOverWifi(boolean enabled) { bool("metadata_over_wifi").set(enabled); }
    public LiveData<Boolean> getDownloadOverWifi() { return bool("download_over_wifi"); }
    public void setDownloadOverWifi(boolean enabled) { bool("download_over_wifi").set(enabled); }
    public LiveData<Boolean> getShowLyrics() { return bool("show_lyrics"); }
    public void setShowLyrics(boolean enabled) { bool("show_lyrics").set(enabled); }
    public LiveData<Boolean> getEqualizerEnabled() { return bool("equalizer_enabled"); }
    public void setEqualizerEnabled(boolean enabled) { bool("equalizer_enabled").set(enabled); }
    public LiveData<Boolean> getEqualizerLive() { return bool("equalizer_live"); }
    public LiveData<Boolean> getAutoPlayEnabled() { return bool("auto_play_enabled"); }
    public void setAutoPlayEnabled(boolean enabled) { bool("auto_play_enabled").set(enabled); }
    public LiveData<Boolean> getGaplessLive() { return bool("gapless_live"); }
    public void setGaplessLive(boolean enabled) { bool("gapless_live").set(enabled); }
    public void setCrossfadeLive(boolean enabled) { bool("crossfade_live").set(enabled); }
    public int getThemeMode() { return getInt("theme_mode"); }
    public void setThemeMode(int mode) { putInt("theme_mode", mode); }
    public int getSelectedTheme() { return getInt("selected_theme"); }
    public void setPlaybackSpeed(int speed) { putInt("playback_speed", speed); }
  }
}
