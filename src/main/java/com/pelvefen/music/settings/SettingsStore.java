/*
 * Keeps the app's settings in the default SharedPreferences and exposes them as typed getters,
 * setters and LiveData. Each setting is a delegate built from the shared lazy preferences, a key
 * and a default, and every accessor passes a fixed entry of $$delegatedProperties to its delegate.
 * The SharedPreferences object is created on the first evaluation of the lazy, and that evaluation
 * also registers a change listener. The listener copies the fresh stored value of each key it
 * knows into the matching MutableLiveData, while the observe methods seed their LiveData with the
 * current value and return it. A single store is shared through Companion.getInstance, which
 * builds it with double-checked locking on a volatile static field.
 */
package com.pelvefen.music.settings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import com.pelvefen.music.models.CutOff;
import com.pelvefen.music.models.MetadataDownloadOptions;
import com.pelvefen.music.models.NowPlayingTheme;
import com.pelvefen.music.models.ReplayGainSourceMode;
import com.pelvefen.music.models.StorageType;
import com.pelvefen.music.models.Theme;
import com.pelvefen.music.models.ThemeKt;
import com.pelvefen.music.preferences.BooleanPreference;
import com.pelvefen.music.preferences.FloatPreference;
import com.pelvefen.music.preferences.IntPreference;

/**
 * The constructor is private, so instances come from Companion.getInstance, which builds one
 * SettingsStore and keeps it in the static instance field; setInstance can replace that field with
 * any other PreferenceStorage.
 */
public final class SettingsStore implements PreferenceStorage {
   /**
    * Volatile so that a store written inside the synchronized block of Companion.getInstance is
    * seen fully built by threads that read the field without taking the lock. It stays null until
    * the first getInstance or setInstance call.
    */
   private static volatile PreferenceStorage instance;
   /**
    * Holds one property reference per delegated setting, in the order the static block builds
    * them. Each getter and setter passes a fixed index into this array, so inserting or reordering
    * entries shifts every index after the change and must be mirrored in the accessors.
    */
   static final KProperty[] $$delegatedProperties;
   /**
    * Created at the end of the static block; SettingsStore.getInstance forwards to it, so both
    * entry points share one instance field and one lock.
    */
   public static final SettingsStore.Companion Companion;
   /**
    * One lazy SharedPreferences shared by every delegate below. The lambda body runs on the first
    * evaluation only, and that single run also registers preferenceListener, so the registration
    * happens once per store.
    */
   private final Lazy<SharedPreferences> preferences$delegate;
   /**
    * Kept in a field because SharedPreferences holds registered listeners only weakly; without
    * this strong reference the listener could be garbage collected and the LiveData fields would
    * stop following external edits.
    */
   private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
   /**
    * Settings come as a delegate plus, for most of them, a MutableLiveData partner: the delegate
    * reads and writes the stored value, while the LiveData is filled by its observe method and by
    * the listener. Settings with no partner, such as the queue strings, view types and saved
    * positions, can only be read on demand.
    */
   private final PreferenceStringProperty recentlyAddedCutOff$delegate;
   private final MutableLiveData<String> recentlyAddedCutOffData;
   private final PreferenceStringProperty lastAddedCutOff$delegate;
   private final MutableLiveData<String> lastAddedCutOffData;
   private final BooleanPreference ignoreMediaStoreImage$delegate;
   private final MutableLiveData<Boolean> ignoreMediaStoreImageData;
   private final PreferenceStringProperty autoDownloadMetaData$delegate;
   private final MutableLiveData<String> autoDownloadMetaDataData;
   private final BooleanPreference bluetoothPlayback$delegate;
   private final MutableLiveData<Boolean> bluetoothPlaybackData;
   private final PreferenceStringProperty replayGainSourceMode$delegate;
   private final MutableLiveData<String> replayGainSourceModeData;
   private final PreferenceStringProperty storageType$delegate;
   private final MutableLiveData<String> storageTypeData;
   private final PreferenceStringProperty originalPlayingQueue$delegate;
   private final PreferenceStringProperty playingQueue$delegate;
   private final FloatPreference replayGainWithoutTags$delegate;
   private final MutableLiveData<Float> replayGainWithoutTagsData;
   private final FloatPreference replayGainWithTags$delegate;
   private final MutableLiveData<Float> replayGainWithTagsData;
   private final BooleanPreference showRemainingTime$delegate;
   private final MutableLiveData<Boolean> showRemainingTimeData;
   private final BooleanPreference showVolumeBar$delegate;
   private final MutableLiveData<Boolean> showVolumeBarData;
   private final BooleanPreference showArtOnLockscreen$delegate;
   private final MutableLiveData<Boolean> showArtOnLockscreenData;
   private final BooleanPreference blurArtOnLockscreen$delegate;
   private final MutableLiveData<Boolean> blurArtOnLockscreenData;
   private final BooleanPreference autoPlay$delegate;
   private final MutableLiveData<Boolean> autoPlayData;
   private final BooleanPreference gaplessPlayback$delegate;
   private final MutableLiveData<Boolean> gaplessPlaybackData;
   private final BooleanPreference reduceVolumeOnFocalLoss$delegate;
   private final MutableLiveData<Boolean> reduceVolumeOnFocalLossData;
   private final BooleanPreference shuffleMode$delegate;
   private final MutableLiveData<Boolean> shuffleModeData;
   private final BooleanPreference showArtistNameInMiniPlayer$delegate;
   private final MutableLiveData<Boolean> showArtistNameInMiniPlayerData;
   private final BooleanPreference showExtraControls$delegate;
   private final MutableLiveData<Boolean> showExtraControlsData;
   private final BooleanPreference songInfo$delegate;
   private final MutableLiveData<Boolean> songInfoData;
   private final IntPreference songDurationFilter$delegate;
   private final IntPreference fadeInFadeOutDuration$delegate;
   private final MutableLiveData<Integer> fadeInFadeOutDurationData;
   private final PreferenceStringProperty selectedTheme$delegate;
   private final BooleanPreference shouldShowChangelog$delegate;
   private final BooleanPreference favoritePlaylistUpdated$delegate;
   private final PreferenceStringProperty initialDirectory$delegate;
   private final PreferenceStringProperty safSdCardUri$delegate;
   private final BooleanPreference artistViewType$delegate;
   private final BooleanPreference albumViewType$delegate;
   private final BooleanPreference playlistViewType$delegate;
   private final IntPreference savedShuffleMode$delegate;
   private final IntPreference savedRepeatMode$delegate;
   private final IntPreference savedPosition$delegate;
   private final IntPreference currentSongId$delegate;
   private final IntPreference savedPositionInTrack$delegate;
   private final BooleanPreference showAlbumArtist$delegate;
   /**
    * Carries the raw string stored under "pref_dark_mode", which is the key of
    * selectedTheme$delegate; observeNowPlayingAlbum and the listener are its only writers.
    */
   private final MutableLiveData<String> darkModeData;
   private final PreferenceStringProperty nowPlayingTheme$delegate;
   /**
    * Holds the parsed NowPlayingTheme rather than the stored string, so both of its writers
    * convert the value with ThemeKt.nowPlayingThemeFromStorageKey before setting it.
    */
   private final MutableLiveData<NowPlayingTheme> nowPlayingThemeData;

   static {
      // Builds 39 references, one per delegate that an accessor pair uses; for example entry 24
      // serves getScreenOrientationMode and setNowPlayingAlbum, which both reach
      // selectedTheme$delegate. Reflection.mutableProperty1 is called on each reference and its
      // return value is discarded, so the array keeps the reference object itself.
      KProperty[] properties = new KProperty[39];
      MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(SettingsStore.class, "recentlyPlayedCutOff", "getRecentlyPlayedCutOff()Ljava/lang/String;", 0);
      Reflection.mutableProperty1(reference);
      properties[0] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "lastAddedCutOff", "getLastAddedCutOff()Ljava/lang/String;", 0);
      Reflection.mutableProperty1(reference);
      properties[1] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "ignoreMediaStoreImage", "getIgnoreMediaStoreImage()Z", 0);
      Reflection.mutableProperty1(reference);
      properties[2] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "autoDownloadMetaData", "getAutoDownloadMetaData()Ljava/lang/String;", 0);
      Reflection.mutableProperty1(reference);
      properties[3] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "bluetoothPlayback", "getBluetoothPlayback()Z", 0);
      Reflection.mutableProperty1(reference);
      properties[4] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "replayGainSourceMode", "getReplayGainSourceMode()Ljava/lang/String;", 0);
      Reflection.mutableProperty1(reference);
      properties[5] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "storageType", "getStorageType()Ljava/lang/String;", 0);
      Reflection.mutableProperty1(reference);
      properties[6] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "originalPlayingQueue", "getOriginalPlayingQueue()Ljava/lang/String;", 0);
      Reflection.mutableProperty1(reference);
      properties[7] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "playingQueue", "getPlayingQueue()Ljava/lang/String;", 0);
      Reflection.mutableProperty1(reference);
      properties[8] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "replayGainWithoutTags", "getReplayGainWithoutTags()F", 0);
      Reflection.mutableProperty1(reference);
      properties[9] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "replayGainWithTags", "getReplayGainWithTags()F", 0);
      Reflection.mutableProperty1(reference);
      properties[10] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "showRemainingTime", "getShowRemainingTime()Z", 0);
      Reflection.mutableProperty1(reference);
      properties[11] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "showVolumeBar", "getShowVolumeBar()Z", 0);
      Reflection.mutableProperty1(reference);
      properties[12] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "showAlbumArtOnLockscreen", "getShowAlbumArtOnLockscreen()Z", 0);
      Reflection.mutableProperty1(reference);
      properties[13] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "blurAlbumArtOnLockscreen", "getBlurAlbumArtOnLockscreen()Z", 0);
      Reflection.mutableProperty1(reference);
      properties[14] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "autoPlay", "getAutoPlay()Z", 0);
      Reflection.mutableProperty1(reference);
      properties[15] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "gaplessPlayback", "getGaplessPlayback()Z", 0);
      Reflection.mutableProperty1(reference);
      properties[16] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "reduceVolumeOnFocalLoss", "getReduceVolumeOnFocalLoss()Z", 0);
      Reflection.mutableProperty1(reference);
      properties[17] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "shuffleMode", "getShuffleMode()Z", 0);
      Reflection.mutableProperty1(reference);
      properties[18] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "showArtistNameInMiniPlayer", "getShowArtistNameInMiniPlayer()Z", 0);
      Reflection.mutableProperty1(reference);
      properties[19] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "showExtraControls", "getShowExtraControls()Z", 0);
      Reflection.mutableProperty1(reference);
      properties[20] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "songInfo", "getSongInfo()Z", 0);
      Reflection.mutableProperty1(reference);
      properties[21] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "songDurationFilter", "getSongDurationFilter()I", 0);
      Reflection.mutableProperty1(reference);
      properties[22] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "fadeInFadeOutDuration", "getFadeInFadeOutDuration()I", 0);
      Reflection.mutableProperty1(reference);
      properties[23] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "selectedTheme", "getSelectedTheme()Ljava/lang/String;", 0);
      Reflection.mutableProperty1(reference);
      properties[24] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "shouldShowChangelog", "getShouldShowChangelog()Z", 0);
      Reflection.mutableProperty1(reference);
      properties[25] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "isFavoritePlaylistUpdated", "isFavoritePlaylistUpdated()Z", 0);
      Reflection.mutableProperty1(reference);
      properties[26] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "initialDirectory", "getInitialDirectory()Ljava/lang/String;", 0);
      Reflection.mutableProperty1(reference);
      properties[27] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "SAFSDCardUri", "getSAFSDCardUri()Ljava/lang/String;", 0);
      Reflection.mutableProperty1(reference);
      properties[28] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "isArtistViewTypeList", "isArtistViewTypeList()Z", 0);
      Reflection.mutableProperty1(reference);
      properties[29] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "isAlbumViewTypeList", "isAlbumViewTypeList()Z", 0);
      Reflection.mutableProperty1(reference);
      properties[30] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "isPlaylistViewTypeList", "isPlaylistViewTypeList()Z", 0);
      Reflection.mutableProperty1(reference);
      properties[31] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "savedShuffleMode", "getSavedShuffleMode()I", 0);
      Reflection.mutableProperty1(reference);
      properties[32] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "savedRepeatMode", "getSavedRepeatMode()I", 0);
      Reflection.mutableProperty1(reference);
      properties[33] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "savedPosition", "getSavedPosition()I", 0);
      Reflection.mutableProperty1(reference);
      properties[34] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "currentSongId", "getCurrentSongId()I", 0);
      Reflection.mutableProperty1(reference);
      properties[35] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "savedPositionInTrack", "getSavedPositionInTrack()I", 0);
      Reflection.mutableProperty1(reference);
      properties[36] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "showAlbumArtist", "getShowAlbumArtist()Z", 0);
      Reflection.mutableProperty1(reference);
      properties[37] = reference;
      reference = new MutablePropertyReference1Impl(SettingsStore.class, "nowPlayingTheme", "getNowPlayingTheme()Ljava/lang/String;", 0);
      Reflection.mutableProperty1(reference);
      properties[38] = reference;
      // The array is published only after all 39 slots have been filled, so accessors always find
      // a reference at the index they pass.
      $$delegatedProperties = properties;
      Companion = new SettingsStore.Companion(null);
   }

   /**
    * The access$ methods expose private fields to the anonymous listener and to Companion, which
    * are separate classes at the bytecode level. They return a raw MutableLiveData, so the
    * listener's setValue accepts any Object and the compiler no longer checks that the value
    * matches the element type.
    */
   public static final MutableLiveData access$getShowVolumeBarData$p(SettingsStore $this) {
      return $this.showVolumeBarData;
   }

   /**
    * Returns the listener instance that the lazy lambda registers with SharedPreferences.
    */
   public static final SharedPreferences.OnSharedPreferenceChangeListener access$getPreferenceListener$p(SettingsStore $this) {
      return $this.preferenceListener;
   }

   public static final MutableLiveData access$getFadeInFadeOutDurationData$p(SettingsStore $this) {
      return $this.fadeInFadeOutDurationData;
   }

   public static final MutableLiveData access$getDarkModeData$p(SettingsStore $this) {
      return $this.darkModeData;
   }

   public static final MutableLiveData access$getReduceVolumeOnFocalLossData$p(SettingsStore $this) {
      return $this.reduceVolumeOnFocalLossData;
   }

   public static final MutableLiveData access$getShowRemainingTimeData$p(SettingsStore $this) {
      return $this.showRemainingTimeData;
   }

   public static final MutableLiveData access$getShuffleModeData$p(SettingsStore $this) {
      return $this.shuffleModeData;
   }

   public static final MutableLiveData access$getLastAddedCutOffData$p(SettingsStore $this) {
      return $this.lastAddedCutOffData;
   }

   public static final MutableLiveData access$getReplayGainSourceModeData$p(SettingsStore $this) {
      return $this.replayGainSourceModeData;
   }

   public static final MutableLiveData access$getSongInfoData$p(SettingsStore $this) {
      return $this.songInfoData;
   }

   public static final MutableLiveData access$getShowArtistNameInMiniPlayerData$p(SettingsStore $this) {
      return $this.showArtistNameInMiniPlayerData;
   }

   public static final MutableLiveData access$getShowExtraControlsData$p(SettingsStore $this) {
      return $this.showExtraControlsData;
   }

   public static final MutableLiveData access$getBluetoothPlaybackData$p(SettingsStore $this) {
      return $this.bluetoothPlaybackData;
   }

   public static final MutableLiveData access$getBlurArtOnLockscreenData$p(SettingsStore $this) {
      return $this.blurArtOnLockscreenData;
   }

   public static final MutableLiveData access$getAutoDownloadMetaDataData$p(SettingsStore $this) {
      return $this.autoDownloadMetaDataData;
   }

   public static final MutableLiveData access$getShowArtOnLockscreenData$p(SettingsStore $this) {
      return $this.showArtOnLockscreenData;
   }

   public static final MutableLiveData access$getIgnoreMediaStoreImageData$p(SettingsStore $this) {
      return $this.ignoreMediaStoreImageData;
   }

   public static final MutableLiveData access$getRecentlyAddedCutOffData$p(SettingsStore $this) {
      return $this.recentlyAddedCutOffData;
   }

   public static final MutableLiveData access$getNowPlayingThemeData$p(SettingsStore $this) {
      return $this.nowPlayingThemeData;
   }

   public static final MutableLiveData access$getGaplessPlaybackData$p(SettingsStore $this) {
      return $this.gaplessPlaybackData;
   }

   public static final MutableLiveData access$getStorageTypeData$p(SettingsStore $this) {
      return $this.storageTypeData;
   }

   public static final MutableLiveData access$getAutoPlayData$p(SettingsStore $this) {
      return $this.autoPlayData;
   }

   /**
    * Gives Companion read access to the private volatile singleton; the result is null until a
    * store has been built or set.
    */
   public static final PreferenceStorage access$getInstance$p() {
      return instance;
   }

   /**
    * The marker overload below is the shown caller. Field order matters: the lazy is created
    * before preferenceListener is assigned, but its lambda reads that field only when the lazy is
    * first evaluated. If anything forced the lazy before the listener assignment, a null listener
    * would be registered.
    */
   private SettingsStore(Context context) {
      // Each delegate receives this Lazy rather than a SharedPreferences, so all settings share
      // one preferences object and one listener registration.
      this.preferences$delegate = LazyKt.lazy(new Function0<SharedPreferences>() {
         @Override
         public final SharedPreferences invoke() {
            // Goes through the application context, so every store built from any caller's context
            // reads and writes the same app-wide default preferences file.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            // Until the lazy has been evaluated, nothing is registered, and edits made to these
            // keys elsewhere do not reach any LiveData.
            preferences.registerOnSharedPreferenceChangeListener(SettingsStore.this.preferenceListener);
            return preferences;
         }
      });
      // Pushes the new value of a changed preference to its LiveData.
      this.preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
         // Runs for every key written to the default preferences file, including keys that this
         // store does not manage, which fall through to the default branch.
         @Override
         public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // A null key is ignored, so a change notification that carries no key leaves every
            // LiveData as it was.
            if(key != null) {
               // Each case picks the LiveData for the changed key and reads the current value
               // through a getter, so the published value is whatever the delegate returns from
               // storage, not a value passed to the listener. A single setValue after the switch
               // then publishes it.
               MutableLiveData liveData;
               Object value;
               // These strings must match the keys given to the delegates below. A key renamed in
               // one place but not the other drops into the default branch, and its LiveData
               // silently stops following changes.
               switch(key) {
               // getScreenOrientationMode reads "pref_dark_mode" through delegate index 24, the
               // key that selectedTheme$delegate was built with.
               case "pref_dark_mode":
                  liveData = SettingsStore.access$getDarkModeData$p(SettingsStore.this);
                  value = SettingsStore.this.getScreenOrientationMode();
                  break;
               // getLastAddedCutoffKey reads the same "last_added_cutoff" key through delegate
               // index 1, so the LiveData gets the freshly stored string.
               case "last_added_cutoff":
                  liveData = SettingsStore.access$getLastAddedCutOffData$p(SettingsStore.this);
                  value = SettingsStore.this.getLastAddedCutoffKey();
                  break;
               // getAutoDownloadMetaData reads "pref_auto_download_metadata" through index 3; its
               // delegate default is MetadataDownloadOptions.ALWAYS's storage key.
               case "pref_auto_download_metadata":
                  liveData = SettingsStore.access$getAutoDownloadMetaDataData$p(SettingsStore.this);
                  value = SettingsStore.this.getAutoDownloadMetaData();
                  break;
               // Intrinsics.checkNotNull throws NullPointerException if the delegate returns null.
               // Otherwise the string is parsed into a NowPlayingTheme, which is the same type
               // observeTheme sets, so observers see one type from both paths.
               case "pref_now_playing_theme": {
                  liveData = SettingsStore.access$getNowPlayingThemeData$p(SettingsStore.this);
                  String theme = SettingsStore.this.getCoverArtUrl();
                  Intrinsics.checkNotNull(theme);
                  value = ThemeKt.nowPlayingThemeFromStorageKey(theme);
                  break;
               }
               // getMusicDirectory reads the "pref_replay_gain_source_mode" string through index
               // 5, with ReplayGainSourceMode.NONE's storage key as the delegate default.
               case "pref_replay_gain_source_mode":
                  liveData = SettingsStore.access$getReplayGainSourceModeData$p(SettingsStore.this);
                  value = SettingsStore.this.getMusicDirectory();
                  break;
               // isShowExtraControls reads the "pref_extra_controls" boolean through index 20.
               case "pref_extra_controls":
                  liveData = SettingsStore.access$getShowExtraControlsData$p(SettingsStore.this);
                  value = SettingsStore.this.isShowExtraControls();
                  break;
               // isBluetoothConnected reads the "pref_shuffle_mode" boolean through index 18, the
               // key shuffleMode$delegate was built with.
               case "pref_shuffle_mode":
                  liveData = SettingsStore.access$getShuffleModeData$p(SettingsStore.this);
                  value = SettingsStore.this.isBluetoothConnected();
                  break;
               // getThemeName reads the "pref_storage_type" string through index 6, with
               // StorageType.INTERNAL's storage key as the default.
               case "pref_storage_type":
                  liveData = SettingsStore.access$getStorageTypeData$p(SettingsStore.this);
                  value = SettingsStore.this.getThemeName();
                  break;
               // getLastPlayedTitle reads "recently_added_cutoff" through index 0, the key of
               // recentlyAddedCutOff$delegate.
               case "recently_added_cutoff":
                  liveData = SettingsStore.access$getRecentlyAddedCutOffData$p(SettingsStore.this);
                  value = SettingsStore.this.getLastPlayedTitle();
                  break;
               // isCacheEnabled reads the "pref_bluetooth_playback" boolean through index 4.
               case "pref_bluetooth_playback":
                  liveData = SettingsStore.access$getBluetoothPlaybackData$p(SettingsStore.this);
                  value = SettingsStore.this.isCacheEnabled();
                  break;
               // isShowRemainingTime reads the "pref_show_remaining_time" boolean through index
               // 11.
               case "pref_show_remaining_time":
                  liveData = SettingsStore.access$getShowRemainingTimeData$p(SettingsStore.this);
                  value = SettingsStore.this.isShowRemainingTime();
                  break;
               // isHeadsetPaused reads "pref_reduce_volume_on_focal_loss" through index 17; unlike
               // most booleans here, that delegate was built with default true.
               case "pref_reduce_volume_on_focal_loss":
                  liveData = SettingsStore.access$getReduceVolumeOnFocalLossData$p(SettingsStore.this);
                  value = SettingsStore.this.isHeadsetPaused();
                  break;
               // isSongInfo reads "pref_song_info" through index 21; that delegate was also built
               // with default true.
               case "pref_song_info":
                  liveData = SettingsStore.access$getSongInfoData$p(SettingsStore.this);
                  value = SettingsStore.this.isSongInfo();
                  break;
               // isShowOnlyToday reads the "pref_blur_art_on_lockscreen" boolean through index 14.
               case "pref_blur_art_on_lockscreen":
                  liveData = SettingsStore.access$getBlurArtOnLockscreenData$p(SettingsStore.this);
                  value = SettingsStore.this.isShowOnlyToday();
                  break;
               // isIgnoreMediaStoreImage reads "pref_ignore_media_store_images" through index 2.
               case "pref_ignore_media_store_images":
                  liveData = SettingsStore.access$getIgnoreMediaStoreImageData$p(SettingsStore.this);
                  value = SettingsStore.this.isIgnoreMediaStoreImage();
                  break;
               // isWifiOnly reads the "pref_show_volume_bar" boolean through index 12.
               case "pref_show_volume_bar":
                  liveData = SettingsStore.access$getShowVolumeBarData$p(SettingsStore.this);
                  value = SettingsStore.this.isWifiOnly();
                  break;
               // isShowArtistNameInMiniPlayer reads "pref_show_artist_name_in_mini_player" through
               // index 19.
               case "pref_show_artist_name_in_mini_player":
                  liveData = SettingsStore.access$getShowArtistNameInMiniPlayerData$p(SettingsStore.this);
                  value = SettingsStore.this.isShowArtistNameInMiniPlayer();
                  break;
               // getBitrate reads the "pref_fade_in_fade_out_duration" int through index 23, and
               // the boxed Integer goes to fadeInFadeOutDurationData.
               case "pref_fade_in_fade_out_duration":
                  liveData = SettingsStore.access$getFadeInFadeOutDurationData$p(SettingsStore.this);
                  value = SettingsStore.this.getBitrate();
                  break;
               // isFirstLaunch reads the "pref_gapless_playback" boolean through index 16.
               case "pref_gapless_playback":
                  liveData = SettingsStore.access$getGaplessPlaybackData$p(SettingsStore.this);
                  value = SettingsStore.this.isFirstLaunch();
                  break;
               // isVibrateOnTouch reads the "pref_auto_play" boolean through index 15.
               case "pref_auto_play":
                  liveData = SettingsStore.access$getAutoPlayData$p(SettingsStore.this);
                  value = SettingsStore.this.isVibrateOnTouch();
                  break;
               // isExplicitContentAllowed reads the "pref_show_art_on_lockscreen" boolean through
               // index 13.
               case "pref_show_art_on_lockscreen":
                  liveData = SettingsStore.access$getShowArtOnLockscreenData$p(SettingsStore.this);
                  value = SettingsStore.this.isExplicitContentAllowed();
                  break;
               // Keys with no case here, such as "playing_queue", the two replay gain float keys,
               // "pref_song_duration_filter" and the saved position keys, return without touching
               // any LiveData. replayGainWithoutTagsData and replayGainWithTagsData therefore
               // change only when observePlaybackSpeed or observeFontScale runs.
               default:
                  return;
               }
               // LiveData.setValue must run on the main thread and notifies active observers at
               // once; the primitive results were boxed when assigned to value.
               liveData.setValue(value);
            }
         }
      };
      // Both cutoff settings are built with CutOff.THIS_MONTH's storage key as their default, and
      // each has its own LiveData, filled by an observe method or by the listener.
      this.recentlyAddedCutOff$delegate = new PreferenceStringProperty(this.preferences$delegate, "recently_added_cutoff", CutOff.THIS_MONTH.getStorageKey());
      this.recentlyAddedCutOffData = new MutableLiveData<>();
      this.lastAddedCutOff$delegate = new PreferenceStringProperty(this.preferences$delegate, "last_added_cutoff", CutOff.THIS_MONTH.getStorageKey());
      this.lastAddedCutOffData = new MutableLiveData<>();
      this.ignoreMediaStoreImage$delegate = new BooleanPreference(this.preferences$delegate, "pref_ignore_media_store_images", false);
      this.ignoreMediaStoreImageData = new MutableLiveData<>();
      // The metadata, replay gain source and storage type settings store an enum's storage key
      // string rather than the enum itself, so their getters and LiveData carry plain strings.
      this.autoDownloadMetaData$delegate = new PreferenceStringProperty(this.preferences$delegate, "pref_auto_download_metadata", MetadataDownloadOptions.ALWAYS.getStorageKey());
      this.autoDownloadMetaDataData = new MutableLiveData<>();
      this.bluetoothPlayback$delegate = new BooleanPreference(this.preferences$delegate, "pref_bluetooth_playback", false);
      this.bluetoothPlaybackData = new MutableLiveData<>();
      this.replayGainSourceMode$delegate = new PreferenceStringProperty(this.preferences$delegate, "pref_replay_gain_source_mode", ReplayGainSourceMode.NONE.getStorageKey());
      this.replayGainSourceModeData = new MutableLiveData<>();
      this.storageType$delegate = new PreferenceStringProperty(this.preferences$delegate, "pref_storage_type", StorageType.INTERNAL.getStorageKey());
      this.storageTypeData = new MutableLiveData<>();
      // Both queue strings are built with an empty default and have no LiveData, so the listener's
      // default branch ignores their changes.
      this.originalPlayingQueue$delegate = new PreferenceStringProperty(this.preferences$delegate, "original_playing_queue", "");
      this.playingQueue$delegate = new PreferenceStringProperty(this.preferences$delegate, "playing_queue", "");
      // The two replay gain settings are floats built with default 0.0F; their LiveData fields are
      // fed only by their observe methods.
      this.replayGainWithoutTags$delegate = new FloatPreference(this.preferences$delegate, "pref_replay_gain_without_tags", 0.0F);
      this.replayGainWithoutTagsData = new MutableLiveData<>();
      this.replayGainWithTags$delegate = new FloatPreference(this.preferences$delegate, "pref_replay_gain_with_tags", 0.0F);
      this.replayGainWithTagsData = new MutableLiveData<>();
      this.showRemainingTime$delegate = new BooleanPreference(this.preferences$delegate, "pref_show_remaining_time", false);
      this.showRemainingTimeData = new MutableLiveData<>();
      this.showVolumeBar$delegate = new BooleanPreference(this.preferences$delegate, "pref_show_volume_bar", false);
      this.showVolumeBarData = new MutableLiveData<>();
      this.showArtOnLockscreen$delegate = new BooleanPreference(this.preferences$delegate, "pref_show_art_on_lockscreen", false);
      this.showArtOnLockscreenData = new MutableLiveData<>();
      this.blurArtOnLockscreen$delegate = new BooleanPreference(this.preferences$delegate, "pref_blur_art_on_lockscreen", false);
      this.blurArtOnLockscreenData = new MutableLiveData<>();
      this.autoPlay$delegate = new BooleanPreference(this.preferences$delegate, "pref_auto_play", false);
      this.autoPlayData = new MutableLiveData<>();
      this.gaplessPlayback$delegate = new BooleanPreference(this.preferences$delegate, "pref_gapless_playback", false);
      this.gaplessPlaybackData = new MutableLiveData<>();
      // Built with default true, as are "pref_song_info" and "should_show_changelog"; every other
      // boolean delegate in this constructor is built with false.
      this.reduceVolumeOnFocalLoss$delegate = new BooleanPreference(this.preferences$delegate, "pref_reduce_volume_on_focal_loss", true);
      this.reduceVolumeOnFocalLossData = new MutableLiveData<>();
      this.shuffleMode$delegate = new BooleanPreference(this.preferences$delegate, "pref_shuffle_mode", false);
      this.shuffleModeData = new MutableLiveData<>();
      this.showArtistNameInMiniPlayer$delegate = new BooleanPreference(this.preferences$delegate, "pref_show_artist_name_in_mini_player", false);
      this.showArtistNameInMiniPlayerData = new MutableLiveData<>();
      this.showExtraControls$delegate = new BooleanPreference(this.preferences$delegate, "pref_extra_controls", false);
      this.showExtraControlsData = new MutableLiveData<>();
      this.songInfo$delegate = new BooleanPreference(this.preferences$delegate, "pref_song_info", true);
      this.songInfoData = new MutableLiveData<>();
      // The int delegate for "pref_song_duration_filter" is reachable only through
      // getLastSyncVersion and setLastSyncVersion at index 22.
      this.songDurationFilter$delegate = new IntPreference(this.preferences$delegate, "pref_song_duration_filter", 0);
      // Created but never kept; the song duration filter has no observable value.
      new MutableLiveData<>();
      // Built with default 0, and the value is published as an Integer through
      // fadeInFadeOutDurationData.
      this.fadeInFadeOutDuration$delegate = new IntPreference(this.preferences$delegate, "pref_fade_in_fade_out_duration", 0);
      this.fadeInFadeOutDurationData = new MutableLiveData<>();
      // The selected theme is stored under "pref_dark_mode". The listener and observeNowPlayingAlbum
      // both depend on this exact key.
      this.selectedTheme$delegate = new PreferenceStringProperty(this.preferences$delegate, "pref_dark_mode", Theme.SYSTEM.getStorageKey());
      this.shouldShowChangelog$delegate = new BooleanPreference(this.preferences$delegate, "should_show_changelog", true);
      this.favoritePlaylistUpdated$delegate = new BooleanPreference(this.preferences$delegate, "is_favorite_playlist_updated", false);
      // "folder_browser_initial_dir" is built with the string "root" as its default, while
      // "saf_sdcard_uri" below is built with an empty string.
      this.initialDirectory$delegate = new PreferenceStringProperty(this.preferences$delegate, "folder_browser_initial_dir", "root");
      this.safSdCardUri$delegate = new PreferenceStringProperty(this.preferences$delegate, "saf_sdcard_uri", "");
      // The three view type flags are booleans built with default false; none of them has a
      // LiveData, so callers must read them again to see a change.
      this.artistViewType$delegate = new BooleanPreference(this.preferences$delegate, "artist_view_type", false);
      this.albumViewType$delegate = new BooleanPreference(this.preferences$delegate, "album_view_type", false);
      this.playlistViewType$delegate = new BooleanPreference(this.preferences$delegate, "playlist_view_type", false);
      // The upper-case keys hold ints: the shuffle and repeat modes are built with default 0,
      // while POSITION, CURRENT_SONG_ID and POSITION_IN_TRACK are built with -1 rather than 0.
      this.savedShuffleMode$delegate = new IntPreference(this.preferences$delegate, "SHUFFLE_MODE", 0);
      this.savedRepeatMode$delegate = new IntPreference(this.preferences$delegate, "REPEAT_MODE", 0);
      this.savedPosition$delegate = new IntPreference(this.preferences$delegate, "POSITION", -1);
      this.currentSongId$delegate = new IntPreference(this.preferences$delegate, "CURRENT_SONG_ID", -1);
      this.savedPositionInTrack$delegate = new IntPreference(this.preferences$delegate, "POSITION_IN_TRACK", -1);
      this.showAlbumArtist$delegate = new BooleanPreference(this.preferences$delegate, "show_album_artist", false);
      // darkModeData has no delegate of its own; it carries the selectedTheme value stored under
      // "pref_dark_mode".
      this.darkModeData = new MutableLiveData<>();
      // The "pref_now_playing_theme" delegate stores a string built with NowPlayingTheme.DEFAULT's
      // storage key as its default; its LiveData holds the parsed enum instead.
      this.nowPlayingTheme$delegate = new PreferenceStringProperty(this.preferences$delegate, "pref_now_playing_theme", NowPlayingTheme.DEFAULT.getStorageKey());
      this.nowPlayingThemeData = new MutableLiveData<>();
   }

   /**
    * Kotlin-style overload taking a DefaultConstructorMarker, which Companion passes as null; it
    * only forwards to the private constructor.
    */
   public SettingsStore(Context context, DefaultConstructorMarker marker) {
      this(context);
   }

   /**
    * Replaces the shared store with any PreferenceStorage, or with null. A later getInstance
    * returns whatever was set without building a SettingsStore, while null makes the next call
    * build a fresh one. This write does not take the Companion lock.
    */
   public static final void setInstance(PreferenceStorage storage) {
      instance = storage;
   }

   /** The static form of Companion.getInstance, which the Kotlin callers use. */
   public static PreferenceStorage getInstance(Context context) {
      // Forwards to the Companion, so both entry points use the same instance field and the same
      // lock.
      return Companion.getInstance(context);
   }

   /**
    * Reads "recently_added_cutoff" through delegate index 0; setLastPlayedTitle below writes the
    * same key, and observeDefaultPage republishes it.
    */
   @Override
   public String getLastPlayedTitle() {
      return this.recentlyAddedCutOff$delegate.getValue(this, $$delegatedProperties[0]);
   }

   @Override
   public void setLastPlayedTitle(String value) {
      this.recentlyAddedCutOff$delegate.setValue(this, $$delegatedProperties[0], value);
   }

   /**
    * Reads "last_added_cutoff" through index 1, the same key that setCacheDirectory writes.
    */
   @Override
   public String getLastAddedCutoffKey() {
      return this.lastAddedCutOff$delegate.getValue(this, $$delegatedProperties[1]);
   }

   /**
    * Writes "last_added_cutoff" through index 1, the key read by getLastAddedCutoffKey and
    * observed through observeCacheDirectory.
    */
   @Override
   public void setCacheDirectory(String value) {
      this.lastAddedCutOff$delegate.setValue(this, $$delegatedProperties[1], value);
   }

   public boolean isIgnoreMediaStoreImage() {
      return this.ignoreMediaStoreImage$delegate.getValue(this, $$delegatedProperties[2]);
   }

   /**
    * Reads "pref_auto_download_metadata" at index 3, whose value is written by setNowPlayingArtist
    * below.
    */
   public String getAutoDownloadMetaData() {
      return this.autoDownloadMetaData$delegate.getValue(this, $$delegatedProperties[3]);
   }

   @Override
   public void setNowPlayingArtist(String value) {
      this.autoDownloadMetaData$delegate.setValue(this, $$delegatedProperties[3], value);
   }

   /**
    * Reads and, in the setter below, writes the "pref_bluetooth_playback" boolean at index 4.
    */
   @Override
   public boolean isCacheEnabled() {
      return this.bluetoothPlayback$delegate.getValue(this, $$delegatedProperties[4]);
   }

   @Override
   public void setCacheEnabled(boolean value) {
      this.bluetoothPlayback$delegate.setValue(this, $$delegatedProperties[4], value);
   }

   /**
    * Reads and writes the "pref_replay_gain_source_mode" string at index 5; observeNowPlayingTitle
    * publishes this value.
    */
   @Override
   public String getMusicDirectory() {
      return this.replayGainSourceMode$delegate.getValue(this, $$delegatedProperties[5]);
   }

   @Override
   public void setMusicDirectory(String value) {
      this.replayGainSourceMode$delegate.setValue(this, $$delegatedProperties[5], value);
   }

   /**
    * Reads "pref_storage_type" at index 6; setUserName below writes the same key, and
    * observeUserName publishes it.
    */
   @Override
   public String getThemeName() {
      return this.storageType$delegate.getValue(this, $$delegatedProperties[6]);
   }

   @Override
   public void setUserName(String value) {
      this.storageType$delegate.setValue(this, $$delegatedProperties[6], value);
   }

   /**
    * Reads "original_playing_queue" at index 7, built with an empty default; setNowPlayingTitle
    * below writes it.
    */
   @Override
   public String getLibrarySortKey() {
      return this.originalPlayingQueue$delegate.getValue(this, $$delegatedProperties[7]);
   }

   @Override
   public void setNowPlayingTitle(String value) {
      this.originalPlayingQueue$delegate.setValue(this, $$delegatedProperties[7], value);
   }

   /**
    * Reads "playing_queue" at index 8, built with an empty default; setLastAddedCutoffKey below
    * writes the same key.
    */
   @Override
   public String getPlaylistName() {
      return this.playingQueue$delegate.getValue(this, $$delegatedProperties[8]);
   }

   /**
    * Writes "playing_queue" at index 8, the key that getPlaylistName reads, not the
    * "last_added_cutoff" key.
    */
   @Override
   public void setLastAddedCutoffKey(String value) {
      this.playingQueue$delegate.setValue(this, $$delegatedProperties[8], value);
   }

   /**
    * Reads and writes the "pref_replay_gain_without_tags" float at index 9.
    */
   @Override
   public float getPlaybackSpeed() {
      return this.replayGainWithoutTags$delegate.getValue(this, $$delegatedProperties[9]);
   }

   @Override
   public void setPlaybackSpeed(float value) {
      this.replayGainWithoutTags$delegate.setValue(this, $$delegatedProperties[9], value);
   }

   /**
    * Reads and writes the "pref_replay_gain_with_tags" float at index 10.
    */
   @Override
   public float getFontScale() {
      return this.replayGainWithTags$delegate.getValue(this, $$delegatedProperties[10]);
   }

   @Override
   public void setFontScale(float value) {
      this.replayGainWithTags$delegate.setValue(this, $$delegatedProperties[10], value);
   }

   /**
    * Reads "pref_show_remaining_time" at index 11; setShowAlbumArt below writes it, and
    * observeSleepTimer publishes it.
    */
   public boolean isShowRemainingTime() {
      return this.showRemainingTime$delegate.getValue(this, $$delegatedProperties[11]);
   }

   @Override
   public void setShowAlbumArt(boolean value) {
      this.showRemainingTime$delegate.setValue(this, $$delegatedProperties[11], value);
   }

   /**
    * Reads and writes the "pref_show_volume_bar" boolean at index 12.
    */
   @Override
   public boolean isWifiOnly() {
      return this.showVolumeBar$delegate.getValue(this, $$delegatedProperties[12]);
   }

   @Override
   public void setWifiOnly(boolean value) {
      this.showVolumeBar$delegate.setValue(this, $$delegatedProperties[12], value);
   }

   /**
    * Reads and writes the "pref_show_art_on_lockscreen" boolean at index 13;
    * observeBluetoothResume publishes it.
    */
   @Override
   public boolean isExplicitContentAllowed() {
      return this.showArtOnLockscreen$delegate.getValue(this, $$delegatedProperties[13]);
   }

   @Override
   public void setExplicitContentAllowed(boolean value) {
      this.showArtOnLockscreen$delegate.setValue(this, $$delegatedProperties[13], value);
   }

   /**
    * Reads and writes the "pref_blur_art_on_lockscreen" boolean at index 14; observeNotifications
    * publishes it.
    */
   @Override
   public boolean isShowOnlyToday() {
      return this.blurArtOnLockscreen$delegate.getValue(this, $$delegatedProperties[14]);
   }

   @Override
   public void setShowOnlyToday(boolean value) {
      this.blurArtOnLockscreen$delegate.setValue(this, $$delegatedProperties[14], value);
   }

   /**
    * Reads "pref_auto_play" at index 15; setAutoPlay below writes the same key.
    */
   @Override
   public boolean isVibrateOnTouch() {
      return this.autoPlay$delegate.getValue(this, $$delegatedProperties[15]);
   }

   @Override
   public void setAutoPlay(boolean value) {
      this.autoPlay$delegate.setValue(this, $$delegatedProperties[15], value);
   }

   /**
    * Reads "pref_gapless_playback" at index 16; setGaplessPlayback below writes it.
    */
   @Override
   public boolean isFirstLaunch() {
      return this.gaplessPlayback$delegate.getValue(this, $$delegatedProperties[16]);
   }

   @Override
   public void setGaplessPlayback(boolean value) {
      this.gaplessPlayback$delegate.setValue(this, $$delegatedProperties[16], value);
   }

   /**
    * Reads "pref_reduce_volume_on_focal_loss" at index 17 (default true); setEqualizerEnabled
    * below writes it, and observeOffline publishes it.
    */
   @Override
   public boolean isHeadsetPaused() {
      return this.reduceVolumeOnFocalLoss$delegate.getValue(this, $$delegatedProperties[17]);
   }

   @Override
   public void setEqualizerEnabled(boolean value) {
      this.reduceVolumeOnFocalLoss$delegate.setValue(this, $$delegatedProperties[17], value);
   }

   /**
    * Reads "pref_shuffle_mode" at index 18; setNotificationsEnabled below writes it, and
    * observeSyncEnabled publishes it.
    */
   @Override
   public boolean isBluetoothConnected() {
      return this.shuffleMode$delegate.getValue(this, $$delegatedProperties[18]);
   }

   @Override
   public void setNotificationsEnabled(boolean value) {
      this.shuffleMode$delegate.setValue(this, $$delegatedProperties[18], value);
   }

   /**
    * Reads "pref_show_artist_name_in_mini_player" at index 19; setAutoResume writes it.
    */
   public boolean isShowArtistNameInMiniPlayer() {
      return this.showArtistNameInMiniPlayer$delegate.getValue(this, $$delegatedProperties[19]);
   }

   @Override
   public void setAutoResume(boolean value) {
      this.showArtistNameInMiniPlayer$delegate.setValue(this, $$delegatedProperties[19], value);
   }

   /**
    * Reads "pref_extra_controls" at index 20; setDarkMode writes it, and observeDarkMode publishes
    * it.
    */
   public boolean isShowExtraControls() {
      return this.showExtraControls$delegate.getValue(this, $$delegatedProperties[20]);
   }

   @Override
   public void setDarkMode(boolean value) {
      this.showExtraControls$delegate.setValue(this, $$delegatedProperties[20], value);
   }

   /**
    * Reads "pref_song_info" at index 21 (default true); setScrobblingEnabled writes it, and
    * observeShuffle publishes it.
    */
   public boolean isSongInfo() {
      return this.songInfo$delegate.getValue(this, $$delegatedProperties[21]);
   }

   @Override
   public void setScrobblingEnabled(boolean value) {
      this.songInfo$delegate.setValue(this, $$delegatedProperties[21], value);
   }

   /**
    * Reads and writes the "pref_song_duration_filter" int at index 22; no LiveData is kept for it.
    */
   @Override
   public int getLastSyncVersion() {
      return this.songDurationFilter$delegate.getValue(this, $$delegatedProperties[22]);
   }

   @Override
   public void setLastSyncVersion(int value) {
      this.songDurationFilter$delegate.setValue(this, $$delegatedProperties[22], value);
   }

   /**
    * Reads and writes the "pref_fade_in_fade_out_duration" int at index 23; observeVolume
    * publishes it.
    */
   @Override
   public int getBitrate() {
      return this.fadeInFadeOutDuration$delegate.getValue(this, $$delegatedProperties[23]);
   }

   @Override
   public void setBitrate(int value) {
      this.fadeInFadeOutDuration$delegate.setValue(this, $$delegatedProperties[23], value);
   }

   /**
    * Reads "pref_dark_mode" at index 24; setNowPlayingAlbum below writes it, and
    * observeNowPlayingAlbum publishes it through darkModeData.
    */
   @Override
   public String getScreenOrientationMode() {
      return this.selectedTheme$delegate.getValue(this, $$delegatedProperties[24]);
   }

   @Override
   public void setNowPlayingAlbum(String value) {
      this.selectedTheme$delegate.setValue(this, $$delegatedProperties[24], value);
   }

   /**
    * Reads and writes "should_show_changelog" at index 25, built with default true.
    */
   @Override
   public boolean isShuffleEnabled() {
      return this.shouldShowChangelog$delegate.getValue(this, $$delegatedProperties[25]);
   }

   @Override
   public void setShuffleEnabled(boolean value) {
      this.shouldShowChangelog$delegate.setValue(this, $$delegatedProperties[25], value);
   }

   /**
    * Reads and writes "is_favorite_playlist_updated" at index 26.
    */
   @Override
   public boolean isSleepTimerActive() {
      return this.favoritePlaylistUpdated$delegate.getValue(this, $$delegatedProperties[26]);
   }

   @Override
   public void setSleepTimerActive(boolean value) {
      this.favoritePlaylistUpdated$delegate.setValue(this, $$delegatedProperties[26], value);
   }

   /**
    * Reads and writes "folder_browser_initial_dir" at index 27, built with default "root".
    */
   @Override
   public String getPlaylistSortKey() {
      return this.initialDirectory$delegate.getValue(this, $$delegatedProperties[27]);
   }

   @Override
   public void setPlaylistSortKey(String value) {
      this.initialDirectory$delegate.setValue(this, $$delegatedProperties[27], value);
   }

   /**
    * Reads and writes "saf_sdcard_uri" at index 28, built with an empty default.
    */
   @Override
   public String getLanguageCode() {
      return this.safSdCardUri$delegate.getValue(this, $$delegatedProperties[28]);
   }

   @Override
   public void setLanguageCode(String value) {
      this.safSdCardUri$delegate.setValue(this, $$delegatedProperties[28], value);
   }

   /**
    * Reads and writes "artist_view_type" at index 29.
    */
   @Override
   public boolean isOfflineModeEnabled() {
      return this.artistViewType$delegate.getValue(this, $$delegatedProperties[29]);
   }

   @Override
   public void setOfflineModeEnabled(boolean value) {
      this.artistViewType$delegate.setValue(this, $$delegatedProperties[29], value);
   }

   /**
    * Reads "album_view_type" at index 30; setResumeOnPlug below writes it.
    */
   @Override
   public boolean isAutoPlayEnabled() {
      return this.albumViewType$delegate.getValue(this, $$delegatedProperties[30]);
   }

   @Override
   public void setResumeOnPlug(boolean value) {
      this.albumViewType$delegate.setValue(this, $$delegatedProperties[30], value);
   }

   /**
    * Reads "playlist_view_type" at index 31; setBluetoothResume below writes it.
    */
   @Override
   public boolean isCrossfadeEnabled() {
      return this.playlistViewType$delegate.getValue(this, $$delegatedProperties[31]);
   }

   @Override
   public void setBluetoothResume(boolean value) {
      this.playlistViewType$delegate.setValue(this, $$delegatedProperties[31], value);
   }

   /**
    * Reads "SHUFFLE_MODE" at index 32; setBuildNumber below writes it.
    */
   @Override
   public int getFontSize() {
      return this.savedShuffleMode$delegate.getValue(this, $$delegatedProperties[32]);
   }

   @Override
   public void setBuildNumber(int value) {
      this.savedShuffleMode$delegate.setValue(this, $$delegatedProperties[32], value);
   }

   /**
    * Reads "REPEAT_MODE" at index 33; setFontSize below writes it.
    */
   @Override
   public int getVersionCode() {
      return this.savedRepeatMode$delegate.getValue(this, $$delegatedProperties[33]);
   }

   @Override
   public void setFontSize(int value) {
      this.savedRepeatMode$delegate.setValue(this, $$delegatedProperties[33], value);
   }

   /**
    * Reads "POSITION" at index 34 (built with default -1); setVolume below writes it.
    */
   @Override
   public int getBuildNumber() {
      return this.savedPosition$delegate.getValue(this, $$delegatedProperties[34]);
   }

   @Override
   public void setVolume(int value) {
      this.savedPosition$delegate.setValue(this, $$delegatedProperties[34], value);
   }

   /**
    * Reads and writes "CURRENT_SONG_ID" at index 35, built with default -1.
    */
   @Override
   public int getAccentColor() {
      return this.currentSongId$delegate.getValue(this, $$delegatedProperties[35]);
   }

   @Override
   public void setAccentColor(int value) {
      this.currentSongId$delegate.setValue(this, $$delegatedProperties[35], value);
   }

   /**
    * Reads and writes "POSITION_IN_TRACK" at index 36, built with default -1.
    */
   @Override
   public int getRepeatMode() {
      return this.savedPositionInTrack$delegate.getValue(this, $$delegatedProperties[36]);
   }

   @Override
   public void setRepeatMode(int value) {
      this.savedPositionInTrack$delegate.setValue(this, $$delegatedProperties[36], value);
   }

   /**
    * Reads "show_album_artist" at index 37; setLyricsVisible below writes it.
    */
   @Override
   public boolean isScrobblingEnabled() {
      return this.showAlbumArtist$delegate.getValue(this, $$delegatedProperties[37]);
   }

   @Override
   public void setLyricsVisible(boolean value) {
      this.showAlbumArtist$delegate.setValue(this, $$delegatedProperties[37], value);
   }

   /**
    * Reads and writes the "pref_now_playing_theme" string at index 38; observeTheme and the
    * listener parse this string into a NowPlayingTheme.
    */
   @Override
   public String getCoverArtUrl() {
      return this.nowPlayingTheme$delegate.getValue(this, $$delegatedProperties[38]);
   }

   @Override
   public void setCoverArtUrl(String value) {
      this.nowPlayingTheme$delegate.setValue(this, $$delegatedProperties[38], value);
   }

   /**
    * Each observe method reads the stored value, sets it on its LiveData and returns that same
    * object. A repeat call therefore re-pushes the current value to every observer, and because
    * setValue is used, callers must be on the main thread.
    */
   @Override
   public LiveData<String> observeDefaultPage() {
      this.recentlyAddedCutOffData.setValue(this.getLastPlayedTitle());
      return this.recentlyAddedCutOffData;
   }

   /**
    * Publishes "last_added_cutoff" through lastAddedCutOffData, the same LiveData the listener
    * updates for that key.
    */
   @Override
   public LiveData<String> observeCacheDirectory() {
      this.lastAddedCutOffData.setValue(this.getLastAddedCutoffKey());
      return this.lastAddedCutOffData;
   }

   /**
    * Publishes the "pref_auto_download_metadata" string.
    */
   @Override
   public LiveData<String> observeNowPlayingArtist() {
      this.autoDownloadMetaDataData.setValue(this.getAutoDownloadMetaData());
      return this.autoDownloadMetaDataData;
   }

   /**
    * Publishes the "pref_bluetooth_playback" boolean.
    */
   @Override
   public LiveData<Boolean> observeCacheEnabled() {
      this.bluetoothPlaybackData.setValue(this.isCacheEnabled());
      return this.bluetoothPlaybackData;
   }

   /**
    * Publishes the "pref_replay_gain_source_mode" string through replayGainSourceModeData.
    */
   @Override
   public LiveData<String> observeNowPlayingTitle() {
      this.replayGainSourceModeData.setValue(this.getMusicDirectory());
      return this.replayGainSourceModeData;
   }

   /**
    * Publishes the "pref_storage_type" string.
    */
   @Override
   public LiveData<String> observeUserName() {
      this.storageTypeData.setValue(this.getThemeName());
      return this.storageTypeData;
   }

   /**
    * Publishes the "pref_replay_gain_without_tags" float; with no listener case for this key, this
    * call is the only writer of replayGainWithoutTagsData.
    */
   @Override
   public LiveData<Float> observePlaybackSpeed() {
      this.replayGainWithoutTagsData.setValue(this.getPlaybackSpeed());
      return this.replayGainWithoutTagsData;
   }

   /**
    * Publishes the "pref_replay_gain_with_tags" float; as with the other gain value, only this
    * method updates replayGainWithTagsData.
    */
   @Override
   public LiveData<Float> observeFontScale() {
      this.replayGainWithTagsData.setValue(this.getFontScale());
      return this.replayGainWithTagsData;
   }

   /**
    * Publishes "pref_show_remaining_time" through showRemainingTimeData.
    */
   @Override
   public LiveData<Boolean> observeSleepTimer() {
      this.showRemainingTimeData.setValue(this.isShowRemainingTime());
      return this.showRemainingTimeData;
   }

   /**
    * Publishes the "pref_show_volume_bar" boolean.
    */
   @Override
   public LiveData<Boolean> observeWifiOnly() {
      this.showVolumeBarData.setValue(this.isWifiOnly());
      return this.showVolumeBarData;
   }

   /**
    * Publishes "pref_show_art_on_lockscreen" through showArtOnLockscreenData.
    */
   @Override
   public LiveData<Boolean> observeBluetoothResume() {
      this.showArtOnLockscreenData.setValue(this.isExplicitContentAllowed());
      return this.showArtOnLockscreenData;
   }

   /**
    * Publishes "pref_blur_art_on_lockscreen" through blurArtOnLockscreenData.
    */
   @Override
   public LiveData<Boolean> observeNotifications() {
      this.blurArtOnLockscreenData.setValue(this.isShowOnlyToday());
      return this.blurArtOnLockscreenData;
   }

   /**
    * Publishes the "pref_auto_play" boolean.
    */
   @Override
   public LiveData<Boolean> observeAutoPlay() {
      this.autoPlayData.setValue(this.isVibrateOnTouch());
      return this.autoPlayData;
   }

   /**
    * Publishes the "pref_gapless_playback" boolean.
    */
   @Override
   public LiveData<Boolean> observeFirstLaunch() {
      this.gaplessPlaybackData.setValue(this.isFirstLaunch());
      return this.gaplessPlaybackData;
   }

   /**
    * Publishes "pref_reduce_volume_on_focal_loss" through reduceVolumeOnFocalLossData.
    */
   @Override
   public LiveData<Boolean> observeOffline() {
      this.reduceVolumeOnFocalLossData.setValue(this.isHeadsetPaused());
      return this.reduceVolumeOnFocalLossData;
   }

   /**
    * Publishes "pref_shuffle_mode" through shuffleModeData.
    */
   @Override
   public LiveData<Boolean> observeSyncEnabled() {
      this.shuffleModeData.setValue(this.isBluetoothConnected());
      return this.shuffleModeData;
   }

   /**
    * Publishes "pref_show_artist_name_in_mini_player".
    */
   @Override
   public LiveData<Boolean> observeAutoResume() {
      this.showArtistNameInMiniPlayerData.setValue(this.isShowArtistNameInMiniPlayer());
      return this.showArtistNameInMiniPlayerData;
   }

   /**
    * Publishes "pref_extra_controls" through showExtraControlsData.
    */
   @Override
   public LiveData<Boolean> observeDarkMode() {
      this.showExtraControlsData.setValue(this.isShowExtraControls());
      return this.showExtraControlsData;
   }

   /**
    * Publishes "pref_song_info" through songInfoData.
    */
   @Override
   public LiveData<Boolean> observeShuffle() {
      this.songInfoData.setValue(this.isSongInfo());
      return this.songInfoData;
   }

   /**
    * Publishes the "pref_fade_in_fade_out_duration" int as an Integer.
    */
   @Override
   public LiveData<Integer> observeVolume() {
      this.fadeInFadeOutDurationData.setValue(this.getBitrate());
      return this.fadeInFadeOutDurationData;
   }

   /**
    * Publishes the "pref_dark_mode" string through darkModeData, which the listener's
    * "pref_dark_mode" case also updates.
    */
   @Override
   public LiveData<String> observeNowPlayingAlbum() {
      this.darkModeData.setValue(this.getScreenOrientationMode());
      return this.darkModeData;
   }

   /**
    * Parses the "pref_now_playing_theme" string into a NowPlayingTheme before setting it, as the
    * listener does; a null stored value makes Intrinsics.checkNotNull throw NullPointerException
    * before anything is published.
    */
   @Override
   public LiveData<NowPlayingTheme> observeTheme() {
      MutableLiveData<NowPlayingTheme> liveData = this.nowPlayingThemeData;
      String theme = this.getCoverArtUrl();
      Intrinsics.checkNotNull(theme);
      liveData.setValue(ThemeKt.nowPlayingThemeFromStorageKey(theme));
      return this.nowPlayingThemeData;
   }

   /**
    * Holds the factory for the shared store; the static block creates the single Companion object.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Double-checked locking: the first read skips the lock once a store exists. Example: two
       * threads both see null, one enters the lock, finds null again, builds and publishes the
       * store, and the second then finds it inside the lock and returns it instead of building
       * another. Once a store exists, the passed context is used only for the null check.
       */
      public final PreferenceStorage getInstance(Context context) {
         // A null context throws at once, even when a store already exists.
         Intrinsics.checkNotNullParameter(context, "context");
         PreferenceStorage storage = SettingsStore.access$getInstance$p();
         if(storage == null) {
            synchronized(this) {
               // Re-read under the lock because another thread may have set the field between the
               // first check and acquiring the lock.
               storage = SettingsStore.access$getInstance$p();
               if(storage == null) {
                  // The constructor does not evaluate the lazy, so building the store here does
                  // not itself open the preferences file or register the listener.
                  storage = new SettingsStore(context, null);
                  SettingsStore.setInstance(storage);
               }
            }
         }

         return storage;
      }
   }
}
