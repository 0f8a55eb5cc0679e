/*
 * Keeps the music player's user settings and saved playback state in the app's default
 * SharedPreferences and exposes each setting as a getter and setter, some also as observable
 * LiveData. Each setting is a preference delegate built from the same lazily loaded
 * SharedPreferences, a storage key and a default. Each accessor passes the delegate its entry from
 * the static properties array. One change listener maps changed keys back to their LiveData, so
 * observers see edits made anywhere in the preference file. Callers reach the store through
 * getInstance, which creates it once per process.
 */
package com.pelvefen.music.preferences;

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

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

/**
 * Single implementation of MetadataPreferences. Outside code can create it only through the
 * companion's getInstance, because the one-argument constructor is private and the public
 * constructor needs the marker argument.
 */
public final class PreferencesStore implements MetadataPreferences {
    /**
     * Holds 34 property references. Every accessor hands its delegate the entry at a fixed index,
     * so each index must stay paired with its delegate: index 3 belongs to autoDownloadMetaData in
     * both its getter and its setter.
     */
    static final kotlin.reflect.KProperty[] properties;
    /**
     * Holds the double-checked singleton logic. The static getInstance forwards here.
     */
    public static final Companion companion = new Companion(null);
    /**
     * The volatile write in Companion.getInstance makes a fully constructed store visible to
     * threads that read this field without taking the lock.
     */
    private static volatile MetadataPreferences instance;
    /**
     * One Lazy is shared by every preference delegate, so the preference file is loaded and the
     * change listener registered at most once, however many settings are read.
     */
    private final kotlin.Lazy<SharedPreferences> preferences$delegate;
    /**
     * Kept as a field so the store holds a strong reference to the listener for its whole life;
     * SharedPreferences does not keep registered listeners alive by itself.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
    /**
     * Most settings come as a pair: a delegate that reads and writes the stored value, and a
     * MutableLiveData that observe methods and the change listener fill with the current value.
     */
    private final StringPreference recentlyPlayedCutOff$delegate;
    private final MutableLiveData<String> recentlyPlayedCutOffLive;
    private final StringPreference lastAddedCutOff$delegate;
    private final MutableLiveData<String> lastAddedCutOffLive;
    private final BooleanPreference ignoreMediaStoreImage$delegate;
    private final MutableLiveData<Boolean> ignoreMediaStoreImageLive;
    private final StringPreference autoDownloadMetaData$delegate;
    private final MutableLiveData<String> autoDownloadMetaDataLive;
    private final BooleanPreference bluetoothPlayback$delegate;
    private final MutableLiveData<Boolean> bluetoothPlaybackLive;
    private final StringPreference replayGainSourceMode$delegate;
    private final MutableLiveData<String> replayGainSourceModeLive;
    private final StringPreference storageType$delegate;
    private final MutableLiveData<String> storageTypeLive;
    private final FloatPreference replayGainWithoutTags$delegate;
    private final MutableLiveData<Float> replayGainWithoutTagsLive;
    private final FloatPreference replayGainWithTags$delegate;
    private final MutableLiveData<Float> replayGainWithTagsLive;
    private final BooleanPreference showRemainingTime$delegate;
    private final MutableLiveData<Boolean> showRemainingTimeLive;
    private final BooleanPreference showVolumeBar$delegate;
    private final MutableLiveData<Boolean> showVolumeBarLive;
    private final BooleanPreference showAlbumArtOnLockscreen$delegate;
    private final MutableLiveData<Boolean> showAlbumArtOnLockscreenLive;
    private final BooleanPreference blurAlbumArtOnLockscreen$delegate;
    private final MutableLiveData<Boolean> blurAlbumArtOnLockscreenLive;
    private final BooleanPreference autoPlay$delegate;
    private final MutableLiveData<Boolean> autoPlayLive;
    private final BooleanPreference gaplessPlayback$delegate;
    private final MutableLiveData<Boolean> gaplessPlaybackLive;
    private final BooleanPreference reduceVolumeOnFocalLoss$delegate;
    private final MutableLiveData<Boolean> reduceVolumeOnFocalLossLive;
    private final BooleanPreference shuffleMode$delegate;
    private final MutableLiveData<Boolean> shuffleModeLive;
    private final BooleanPreference showArtistNameInMiniPlayer$delegate;
    private final MutableLiveData<Boolean> showArtistNameInMiniPlayerLive;
    private final BooleanPreference showExtraControls$delegate;
    private final MutableLiveData<Boolean> showExtraControlsLive;
    private final BooleanPreference songInfo$delegate;
    private final MutableLiveData<Boolean> songInfoLive;
    /**
     * Has no LiveData partner, so this setting can only be read or written, not observed.
     */
    private final IntPreference songDurationFilter$delegate;
    private final IntPreference fadeInFadeOutDuration$delegate;
    private final MutableLiveData<Integer> fadeInFadeOutDurationLive;
    private final StringPreference selectedTheme$delegate;
    /**
     * The fields from here through showAlbumArtist have no LiveData. They hold the folder-browser
     * start directory, the storage URI, list-or-grid flags and saved playback state.
     */
    private final StringPreference initialDirectory$delegate;
    private final StringPreference safSdCardUri$delegate;
    private final BooleanPreference isArtistViewTypeList$delegate;
    private final BooleanPreference isAlbumViewTypeList$delegate;
    private final BooleanPreference isPlaylistViewTypeList$delegate;
    private final IntPreference savedShuffleMode$delegate;
    private final IntPreference savedRepeatMode$delegate;
    private final IntPreference savedPosition$delegate;
    private final IntPreference savedPositionInTrack$delegate;
    private final BooleanPreference showAlbumArtist$delegate;
    /**
     * The LiveData for the theme stored under "pref_dark_mode". It is declared apart from its
     * delegate but is filled in the same way as the others.
     */
    private final MutableLiveData<String> selectedThemeLive;
    private final StringPreference nowPlayingTheme$delegate;
    /**
     * Unlike the other LiveData fields, it holds the NowPlayingTheme converted from the stored
     * string, not the raw string itself.
     */
    private final MutableLiveData<NowPlayingTheme> nowPlayingThemeLive;

    // Property references handed to the preference delegates, indexed in declaration order.
    static {
        // The size must equal the number of delegated settings. Adding a setting means growing
        // this array, appending a reference and passing the new index from its accessors.
        kotlin.reflect.KProperty[] delegatedProperties = new kotlin.reflect.KProperty[34];
        // Each reference carries the property name and its getter's JVM signature, and it is what
        // the delegate receives as its property argument.
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(PreferencesStore.class, "recentlyPlayedCutOff",
                "getRecentlyPlayedCutOff()Ljava/lang/String;", 0);
        // The result of this registration call is not used; the reference built above is what gets
        // stored in the array.
        Reflection.mutableProperty1(property);
        delegatedProperties[0] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "lastAddedCutOff",
                "getLastAddedCutOff()Ljava/lang/String;", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[1] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "ignoreMediaStoreImage",
                "getIgnoreMediaStoreImage()Z", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[2] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "autoDownloadMetaData",
                "getAutoDownloadMetaData()Ljava/lang/String;", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[3] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "bluetoothPlayback",
                "getBluetoothPlayback()Z", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[4] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "replayGainSourceMode",
                "getReplayGainSourceMode()Ljava/lang/String;", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[5] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "storageType",
                "getStorageType()Ljava/lang/String;", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[6] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "replayGainWithoutTags",
                "getReplayGainWithoutTags()F", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[7] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "replayGainWithTags",
                "getReplayGainWithTags()F", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[8] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "showRemainingTime",
                "getShowRemainingTime()Z", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[9] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "showVolumeBar", "getShowVolumeBar()Z",
                0);
        Reflection.mutableProperty1(property);
        delegatedProperties[10] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "showAlbumArtOnLockscreen",
                "getShowAlbumArtOnLockscreen()Z", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[11] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "blurAlbumArtOnLockscreen",
                "getBlurAlbumArtOnLockscreen()Z", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[12] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "autoPlay", "getAutoPlay()Z", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[13] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "gaplessPlayback",
                "getGaplessPlayback()Z", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[14] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "reduceVolumeOnFocalLoss",
                "getReduceVolumeOnFocalLoss()Z", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[15] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "shuffleMode", "getShuffleMode()Z", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[16] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "showArtistNameInMiniPlayer",
                "getShowArtistNameInMiniPlayer()Z", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[17] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "showExtraControls",
                "getShowExtraControls()Z", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[18] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "songInfo", "getSongInfo()Z", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[19] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "songDurationFilter",
                "getSongDurationFilter()I", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[20] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "fadeInFadeOutDuration",
                "getFadeInFadeOutDuration()I", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[21] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "selectedTheme",
                "getSelectedTheme()Ljava/lang/String;", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[22] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "initialDirectory",
                "getInitialDirectory()Ljava/lang/String;", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[23] = property;
        // This entry, at index 24, is the one passed by getSafSdCardUri and setSafSdCardUri.
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "SAFSDCardUri",
                "getSAFSDCardUri()Ljava/lang/String;", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[24] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "isArtistViewTypeList",
                "isArtistViewTypeList()Z", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[25] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "isAlbumViewTypeList",
                "isAlbumViewTypeList()Z", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[26] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "isPlaylistViewTypeList",
                "isPlaylistViewTypeList()Z", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[27] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "savedShuffleMode",
                "getSavedShuffleMode()I", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[28] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "savedRepeatMode",
                "getSavedRepeatMode()I", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[29] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "savedPosition", "getSavedPosition()I",
                0);
        Reflection.mutableProperty1(property);
        delegatedProperties[30] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "savedPositionInTrack",
                "getSavedPositionInTrack()I", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[31] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "showAlbumArtist",
                "getShowAlbumArtist()Z", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[32] = property;
        property = new MutablePropertyReference1Impl(PreferencesStore.class, "nowPlayingTheme",
                "getNowPlayingTheme()Ljava/lang/String;", 0);
        Reflection.mutableProperty1(property);
        delegatedProperties[33] = property;
        // The static field is set only after all 34 slots are filled, so no accessor can see a
        // partly built array.
        properties = delegatedProperties;
    }

    /** The store, as companion.getInstance gives it. */
    public static MetadataPreferences getInstance(Context context) {
        // Forwards to the companion, so Java callers and Kotlin-style companion callers get the
        // same single instance.
        return companion.getInstance(context);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Double-checked locking: the first check skips the lock once the store exists, and the
         * second check inside the lock stops two racing threads from both building one.
         */
        public final MetadataPreferences getInstance(Context context) {
            // Copying the volatile field into a local means the fast path reads it once, and the
            // same reference is checked and then returned.
            MetadataPreferences instance = PreferencesStore.instance;
            if (instance == null) {
                // Locks on the companion object. It is itself a single static instance, so every
                // caller contends on the same monitor.
                synchronized (this) {
                    instance = PreferencesStore.instance;
                    if (instance == null) {
                        // Only the first successful caller's context is used. Later calls return
                        // the existing store whatever context they pass.
                        instance = new PreferencesStore(context, null);
                        PreferencesStore.instance = instance;
                    }
                }
            }
            return instance;
        }

        /**
         * The constructor the static companion field uses. The marker argument only tells it apart
         * from the private no-argument constructor.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Builds the Lazy, then the listener, then one delegate per setting, each with its LiveData
     * partner where it has one. Nothing here reads a preference, so the preference file stays
     * unloaded until a delegate first resolves the Lazy.
     */
    private PreferencesStore(Context context) {
        // Loads the default shared preferences on first use and starts listening for changes.
        final class PreferencesLoader extends Lambda<SharedPreferences>
                implements kotlin.jvm.functions.Function0<SharedPreferences> {
            PreferencesLoader() {
                super(0);
            }

            @Override
            public final SharedPreferences invoke() {
                // Uses the application context of whatever context the first getInstance call
                // supplied, so every store instance opens the same default preference file.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                // Registering here ties listener attachment to the first load of the preferences.
                // If this loader has not yet run, changes in the file update no LiveData.
                preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
                return preferences;
            }
        }
        // The lazy is created before preferenceListener is assigned. That order works because
        // invoke runs only on first access, and by then the constructor has finished and the field
        // is set.
        this.preferences$delegate = kotlin.LazyKt.lazy(new PreferencesLoader());
        // Runs whenever the preference file reports a changed key. It re-reads that key through
        // this store's getter and pushes the result into the matching LiveData.
        this.preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // A null key is ignored, so no LiveData is updated for it.
                if (key != null) {
                    MutableLiveData liveData;
                    Object value;
                    // Picks the LiveData and fresh value for the key. For example, writing
                    // "pref_show_volume_bar" leads to getShowVolumeBar() being read and then set
                    // on showVolumeBarLive.
                    switch (key) {
                        case "pref_show_artist_name_in_mini_player":
                            liveData = PreferencesStore.this.showArtistNameInMiniPlayerLive;
                            value = PreferencesStore.this.getShowArtistNameInMiniPlayer();
                            break;
                        case "pref_show_volume_bar":
                            liveData = PreferencesStore.this.showVolumeBarLive;
                            value = PreferencesStore.this.getShowVolumeBar();
                            break;
                        case "pref_fade_in_fade_out_duration":
                            liveData = PreferencesStore.this.fadeInFadeOutDurationLive;
                            value = PreferencesStore.this.getFadeInFadeOutDuration();
                            break;
                        case "pref_bluetooth_playback":
                            liveData = PreferencesStore.this.bluetoothPlaybackLive;
                            value = PreferencesStore.this.getBluetoothPlayback();
                            break;
                        case "pref_auto_download_metadata":
                            liveData = PreferencesStore.this.autoDownloadMetaDataLive;
                            value = PreferencesStore.this.getAutoDownloadMetaData();
                            break;
                        // Braces give this case its own scope for the local that holds the raw
                        // stored string before conversion.
                        case "pref_now_playing_theme": {
                            liveData = PreferencesStore.this.nowPlayingThemeLive;
                            String nowPlayingTheme = PreferencesStore.this.getNowPlayingTheme();
                            // Throws a NullPointerException if the stored now-playing theme is
                            // null, before any LiveData is touched.
                            Intrinsics.checkNotNull(nowPlayingTheme);
                            // The LiveData for this key takes a NowPlayingTheme, so the stored key
                            // string is converted here first.
                            value = ThemeKt.nowPlayingThemeFromStorageKey(nowPlayingTheme);
                            break;
                        }
                        case "pref_reduce_volume_on_focal_loss":
                            liveData = PreferencesStore.this.reduceVolumeOnFocalLossLive;
                            value = PreferencesStore.this.getReduceVolumeOnFocalLoss();
                            break;
                        case "pref_replay_gain_source_mode":
                            liveData = PreferencesStore.this.replayGainSourceModeLive;
                            value = PreferencesStore.this.getReplayGainSourceMode();
                            break;
                        case "pref_song_info":
                            liveData = PreferencesStore.this.songInfoLive;
                            value = PreferencesStore.this.getSongInfo();
                            break;
                        // The key "recently_added_cutoff" is the one the recentlyPlayedCutOff
                        // delegate writes, so its changes reach recentlyPlayedCutOffLive.
                        case "recently_added_cutoff":
                            liveData = PreferencesStore.this.recentlyPlayedCutOffLive;
                            value = PreferencesStore.this.getRecentlyPlayedCutOff();
                            break;
                        case "pref_ignore_media_store_images":
                            liveData = PreferencesStore.this.ignoreMediaStoreImageLive;
                            value = PreferencesStore.this.getIgnoreMediaStoreImage();
                            break;
                        case "pref_shuffle_mode":
                            liveData = PreferencesStore.this.shuffleModeLive;
                            value = PreferencesStore.this.getShuffleMode();
                            break;
                        case "last_added_cutoff":
                            liveData = PreferencesStore.this.lastAddedCutOffLive;
                            value = PreferencesStore.this.getLastAddedCutOff();
                            break;
                        case "pref_storage_type":
                            liveData = PreferencesStore.this.storageTypeLive;
                            value = PreferencesStore.this.getStorageType();
                            break;
                        case "pref_blur_art_on_lockscreen":
                            liveData = PreferencesStore.this.blurAlbumArtOnLockscreenLive;
                            value = PreferencesStore.this.getBlurAlbumArtOnLockscreen();
                            break;
                        case "pref_gapless_playback":
                            liveData = PreferencesStore.this.gaplessPlaybackLive;
                            value = PreferencesStore.this.getGaplessPlayback();
                            break;
                        // The theme setting is stored under "pref_dark_mode", which is why that
                        // key updates selectedThemeLive.
                        case "pref_dark_mode":
                            liveData = PreferencesStore.this.selectedThemeLive;
                            value = PreferencesStore.this.getSelectedTheme();
                            break;
                        case "pref_show_art_on_lockscreen":
                            liveData = PreferencesStore.this.showAlbumArtOnLockscreenLive;
                            value = PreferencesStore.this.getShowAlbumArtOnLockscreen();
                            break;
                        case "pref_show_remaining_time":
                            liveData = PreferencesStore.this.showRemainingTimeLive;
                            value = PreferencesStore.this.getShowRemainingTime();
                            break;
                        case "pref_auto_play":
                            liveData = PreferencesStore.this.autoPlayLive;
                            value = PreferencesStore.this.getAutoPlay();
                            break;
                        case "pref_extra_controls":
                            liveData = PreferencesStore.this.showExtraControlsLive;
                            value = PreferencesStore.this.getShowExtraControls();
                            break;
                        // Keys with no case leave every LiveData untouched. These include the
                        // replay gain floats, the song duration filter, the view-type flags, the
                        // saved playback state, the folder and storage URI settings and
                        // "show_album_artist".
                        default:
                            return;
                    }
                    // setValue is the main-thread LiveData update, and it notifies active
                    // observers with the value just re-read.
                    liveData.setValue(value);
                }
            }
        };
        // The same default, THIS_MONTH's storage key, is used for both the recently-played and the
        // last-added cutoffs.
        CutOff cutOff = CutOff.THIS_MONTH;
        // Every delegate takes the shared Lazy, its storage key and a default value. These keys
        // are the same strings the listener switch compares against.
        this.recentlyPlayedCutOff$delegate = new StringPreference(this.preferences$delegate, "recently_added_cutoff", cutOff.getStorageKey());
        this.recentlyPlayedCutOffLive = new MutableLiveData<>();
        this.lastAddedCutOff$delegate = new StringPreference(this.preferences$delegate, "last_added_cutoff", cutOff.getStorageKey());
        this.lastAddedCutOffLive = new MutableLiveData<>();
        this.ignoreMediaStoreImage$delegate = new BooleanPreference(this.preferences$delegate, "pref_ignore_media_store_images", false);
        this.ignoreMediaStoreImageLive = new MutableLiveData<>();
        this.autoDownloadMetaData$delegate = new StringPreference(this.preferences$delegate, "pref_auto_download_metadata", MetadataDownloadOptions.ALWAYS.getStorageKey());
        this.autoDownloadMetaDataLive = new MutableLiveData<>();
        this.bluetoothPlayback$delegate = new BooleanPreference(this.preferences$delegate, "pref_bluetooth_playback", false);
        this.bluetoothPlaybackLive = new MutableLiveData<>();
        this.replayGainSourceMode$delegate = new StringPreference(this.preferences$delegate, "pref_replay_gain_source_mode", ReplayGainSourceMode.NONE.getStorageKey());
        this.replayGainSourceModeLive = new MutableLiveData<>();
        this.storageType$delegate = new StringPreference(this.preferences$delegate, "pref_storage_type", StorageType.INTERNAL.getStorageKey());
        this.storageTypeLive = new MutableLiveData<>();
        this.replayGainWithoutTags$delegate = new FloatPreference(this.preferences$delegate, "pref_replay_gain_without_tags", 0.0f);
        this.replayGainWithoutTagsLive = new MutableLiveData<>();
        this.replayGainWithTags$delegate = new FloatPreference(this.preferences$delegate, "pref_replay_gain_with_tags", 0.0f);
        this.replayGainWithTagsLive = new MutableLiveData<>();
        this.showRemainingTime$delegate = new BooleanPreference(this.preferences$delegate, "pref_show_remaining_time", false);
        this.showRemainingTimeLive = new MutableLiveData<>();
        this.showVolumeBar$delegate = new BooleanPreference(this.preferences$delegate, "pref_show_volume_bar", false);
        this.showVolumeBarLive = new MutableLiveData<>();
        this.showAlbumArtOnLockscreen$delegate = new BooleanPreference(this.preferences$delegate, "pref_show_art_on_lockscreen", false);
        this.showAlbumArtOnLockscreenLive = new MutableLiveData<>();
        this.blurAlbumArtOnLockscreen$delegate = new BooleanPreference(this.preferences$delegate, "pref_blur_art_on_lockscreen", false);
        this.blurAlbumArtOnLockscreenLive = new MutableLiveData<>();
        this.autoPlay$delegate = new BooleanPreference(this.preferences$delegate, "pref_auto_play", false);
        this.autoPlayLive = new MutableLiveData<>();
        this.gaplessPlayback$delegate = new BooleanPreference(this.preferences$delegate, "pref_gapless_playback", false);
        this.gaplessPlaybackLive = new MutableLiveData<>();
        // One of the boolean settings that defaults to true; most of the others here default to
        // false.
        this.reduceVolumeOnFocalLoss$delegate = new BooleanPreference(this.preferences$delegate, "pref_reduce_volume_on_focal_loss", true);
        this.reduceVolumeOnFocalLossLive = new MutableLiveData<>();
        this.shuffleMode$delegate = new BooleanPreference(this.preferences$delegate, "pref_shuffle_mode", false);
        this.shuffleModeLive = new MutableLiveData<>();
        this.showArtistNameInMiniPlayer$delegate = new BooleanPreference(this.preferences$delegate, "pref_show_artist_name_in_mini_player", false);
        this.showArtistNameInMiniPlayerLive = new MutableLiveData<>();
        this.showExtraControls$delegate = new BooleanPreference(this.preferences$delegate, "pref_extra_controls", false);
        this.showExtraControlsLive = new MutableLiveData<>();
        // Song info also defaults to true.
        this.songInfo$delegate = new BooleanPreference(this.preferences$delegate, "pref_song_info", true);
        this.songInfoLive = new MutableLiveData<>();
        // The LiveData created on the next line is assigned to nothing, so no field holds a
        // LiveData for the duration filter.
        this.songDurationFilter$delegate = new IntPreference(this.preferences$delegate, "pref_song_duration_filter", 0);
        new MutableLiveData<>();
        this.fadeInFadeOutDuration$delegate = new IntPreference(this.preferences$delegate, "pref_fade_in_fade_out_duration", 0);
        this.fadeInFadeOutDurationLive = new MutableLiveData<>();
        // Theme defaults to Theme.SYSTEM's storage key, stored under "pref_dark_mode".
        this.selectedTheme$delegate = new StringPreference(this.preferences$delegate, "pref_dark_mode", Theme.SYSTEM.getStorageKey());
        // A null default, so getInitialDirectory can return null when the key is missing.
        this.initialDirectory$delegate = new StringPreference(this.preferences$delegate, "folder_browser_initial_dir", null);
        this.safSdCardUri$delegate = new StringPreference(this.preferences$delegate, "saf_sdcard_uri", "");
        this.isArtistViewTypeList$delegate = new BooleanPreference(this.preferences$delegate, "artist_view_type", false);
        this.isAlbumViewTypeList$delegate = new BooleanPreference(this.preferences$delegate, "album_view_type", false);
        this.isPlaylistViewTypeList$delegate = new BooleanPreference(this.preferences$delegate, "playlist_view_type", false);
        this.savedShuffleMode$delegate = new IntPreference(this.preferences$delegate, "SHUFFLE_MODE", 0);
        this.savedRepeatMode$delegate = new IntPreference(this.preferences$delegate, "REPEAT_MODE", 0);
        // The saved queue position and the position inside the track both default to -1, unlike
        // the shuffle and repeat modes, which default to 0.
        this.savedPosition$delegate = new IntPreference(this.preferences$delegate, "POSITION", -1);
        this.savedPositionInTrack$delegate = new IntPreference(this.preferences$delegate, "POSITION_IN_TRACK", -1);
        this.showAlbumArtist$delegate = new BooleanPreference(this.preferences$delegate, "show_album_artist", false);
        // Created late in the constructor. That is harmless because neither the listener nor any
        // observe method can run before the constructor returns.
        this.selectedThemeLive = new MutableLiveData<>();
        // The default is NowPlayingTheme.DEFAULT's storage key, so observeNowPlayingTheme has a
        // string to convert even before the user picks a theme.
        this.nowPlayingTheme$delegate = new StringPreference(this.preferences$delegate, "pref_now_playing_theme", NowPlayingTheme.DEFAULT.getStorageKey());
        this.nowPlayingThemeLive = new MutableLiveData<>();
    }

    /**
     * Entry point for Companion.getInstance. The marker only picks this overload, which then runs
     * the private constructor.
     */
    public PreferencesStore(Context context, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context);
    }

    /**
     * Every getter follows this shape: the setting's delegate is asked for its value, with this
     * store and the setting's property reference, here index 3.
     */
    public String getAutoDownloadMetaData() {
        return this.autoDownloadMetaData$delegate.getValue(this, properties[3]);
    }

    /**
     * Every setter hands the new value to the same delegate and index as its getter. Any LiveData
     * refresh comes from the change listener, not from the setter.
     */
    @Override
    public void setAutoDownloadMetaData(String str) {
        this.autoDownloadMetaData$delegate.setValue(this, properties[3], str);
    }

    /**
     * Every observe method first pushes the current stored value, then returns the one shared
     * LiveData. Each caller therefore gets the same instance, and a new observer starts from an
     * up-to-date value.
     */
    @Override
    public LiveData<String> observeAutoDownloadMetaData() {
        this.autoDownloadMetaDataLive.setValue(getAutoDownloadMetaData());
        return this.autoDownloadMetaDataLive;
    }

    @Override
    public boolean getBluetoothPlayback() {
        return this.bluetoothPlayback$delegate.getValue(this, properties[4]);
    }

    @Override
    public void setBluetoothPlayback(boolean z) {
        this.bluetoothPlayback$delegate.setValue(this, properties[4], z);
    }

    @Override
    public LiveData<Boolean> observeBluetoothPlayback() {
        // This read also triggers the Lazy if nothing has yet, so the change listener is in place
        // for later edits to "pref_bluetooth_playback".
        this.bluetoothPlaybackLive.setValue(getBluetoothPlayback());
        return this.bluetoothPlaybackLive;
    }

    @Override
    public String getReplayGainSourceMode() {
        return this.replayGainSourceMode$delegate.getValue(this, properties[5]);
    }

    @Override
    public void setReplayGainSourceMode(String str) {
        this.replayGainSourceMode$delegate.setValue(this, properties[5], str);
    }

    @Override
    public LiveData<String> observeReplayGainSourceMode() {
        this.replayGainSourceModeLive.setValue(getReplayGainSourceMode());
        return this.replayGainSourceModeLive;
    }

    @Override
    public String getStorageType() {
        return this.storageType$delegate.getValue(this, properties[6]);
    }

    @Override
    public void setStorageType(String str) {
        this.storageType$delegate.setValue(this, properties[6], str);
    }

    @Override
    public LiveData<String> observeStorageType() {
        this.storageTypeLive.setValue(getStorageType());
        return this.storageTypeLive;
    }

    /**
     * Replay gain values are floats with a 0.0f default, read through index 7.
     */
    @Override
    public float getReplayGainWithoutTags() {
        return this.replayGainWithoutTags$delegate.getValue(this, properties[7]);
    }

    @Override
    public void setReplayGainWithoutTags(float f) {
        this.replayGainWithoutTags$delegate.setValue(this, properties[7], f);
    }

    /**
     * The key "pref_replay_gain_without_tags" has no case in the listener, so this LiveData
     * changes only when this method is called again.
     */
    @Override
    public LiveData<Float> observeReplayGainWithoutTags() {
        this.replayGainWithoutTagsLive.setValue(getReplayGainWithoutTags());
        return this.replayGainWithoutTagsLive;
    }

    @Override
    public float getReplayGainWithTags() {
        return this.replayGainWithTags$delegate.getValue(this, properties[8]);
    }

    @Override
    public void setReplayGainWithTags(float f) {
        this.replayGainWithTags$delegate.setValue(this, properties[8], f);
    }

    /**
     * Same as its without-tags partner: its value is refreshed only by calling
     * observeReplayGainWithTags, since the listener ignores its key.
     */
    @Override
    public LiveData<Float> observeReplayGainWithTags() {
        this.replayGainWithTagsLive.setValue(getReplayGainWithTags());
        return this.replayGainWithTagsLive;
    }

    /**
     * Reads index 9, the setting the listener refreshes on "pref_show_remaining_time".
     */
    public boolean getShowRemainingTime() {
        return this.showRemainingTime$delegate.getValue(this, properties[9]);
    }

    @Override
    public void setShowRemainingTime(boolean z) {
        this.showRemainingTime$delegate.setValue(this, properties[9], z);
    }

    @Override
    public LiveData<Boolean> observeShowRemainingTime() {
        this.showRemainingTimeLive.setValue(getShowRemainingTime());
        return this.showRemainingTimeLive;
    }

    @Override
    public boolean getShowVolumeBar() {
        return this.showVolumeBar$delegate.getValue(this, properties[10]);
    }

    @Override
    public void setShowVolumeBar(boolean z) {
        this.showVolumeBar$delegate.setValue(this, properties[10], z);
    }

    @Override
    public LiveData<Boolean> observeShowVolumeBar() {
        this.showVolumeBarLive.setValue(getShowVolumeBar());
        return this.showVolumeBarLive;
    }

    @Override
    public boolean getShowAlbumArtOnLockscreen() {
        return this.showAlbumArtOnLockscreen$delegate.getValue(this, properties[11]);
    }

    @Override
    public void setShowAlbumArtOnLockscreen(boolean z) {
        this.showAlbumArtOnLockscreen$delegate.setValue(this, properties[11], z);
    }

    @Override
    public LiveData<Boolean> observeShowAlbumArtOnLockscreen() {
        this.showAlbumArtOnLockscreenLive.setValue(getShowAlbumArtOnLockscreen());
        return this.showAlbumArtOnLockscreenLive;
    }

    @Override
    public boolean getBlurAlbumArtOnLockscreen() {
        return this.blurAlbumArtOnLockscreen$delegate.getValue(this, properties[12]);
    }

    @Override
    public void setBlurAlbumArtOnLockscreen(boolean z) {
        this.blurAlbumArtOnLockscreen$delegate.setValue(this, properties[12], z);
    }

    @Override
    public LiveData<Boolean> observeBlurAlbumArtOnLockscreen() {
        this.blurAlbumArtOnLockscreenLive.setValue(getBlurAlbumArtOnLockscreen());
        return this.blurAlbumArtOnLockscreenLive;
    }

    @Override
    public boolean getAutoPlay() {
        return this.autoPlay$delegate.getValue(this, properties[13]);
    }

    @Override
    public void setAutoPlay(boolean z) {
        this.autoPlay$delegate.setValue(this, properties[13], z);
    }

    @Override
    public LiveData<Boolean> observeAutoPlay() {
        this.autoPlayLive.setValue(getAutoPlay());
        return this.autoPlayLive;
    }

    @Override
    public boolean getGaplessPlayback() {
        return this.gaplessPlayback$delegate.getValue(this, properties[14]);
    }

    @Override
    public void setGaplessPlayback(boolean z) {
        this.gaplessPlayback$delegate.setValue(this, properties[14], z);
    }

    @Override
    public LiveData<Boolean> observeGaplessPlayback() {
        this.gaplessPlaybackLive.setValue(getGaplessPlayback());
        return this.gaplessPlaybackLive;
    }

    @Override
    public boolean getReduceVolumeOnFocalLoss() {
        return this.reduceVolumeOnFocalLoss$delegate.getValue(this, properties[15]);
    }

    @Override
    public void setReduceVolumeOnFocalLoss(boolean z) {
        this.reduceVolumeOnFocalLoss$delegate.setValue(this, properties[15], z);
    }

    @Override
    public LiveData<Boolean> observeReduceVolumeOnFocalLoss() {
        this.reduceVolumeOnFocalLossLive.setValue(getReduceVolumeOnFocalLoss());
        return this.reduceVolumeOnFocalLossLive;
    }

    @Override
    public boolean getShuffleMode() {
        return this.shuffleMode$delegate.getValue(this, properties[16]);
    }

    @Override
    public void setShuffleMode(boolean z) {
        this.shuffleMode$delegate.setValue(this, properties[16], z);
    }

    @Override
    public LiveData<Boolean> observeShuffleMode() {
        this.shuffleModeLive.setValue(getShuffleMode());
        return this.shuffleModeLive;
    }

    /**
     * Reads index 17, which backs "pref_show_artist_name_in_mini_player". The listener calls this
     * getter when that key changes.
     */
    public boolean getShowArtistNameInMiniPlayer() {
        return this.showArtistNameInMiniPlayer$delegate.getValue(this, properties[17]);
    }

    @Override
    public void setShowArtistNameInMiniPlayer(boolean z) {
        this.showArtistNameInMiniPlayer$delegate.setValue(this, properties[17], z);
    }

    @Override
    public LiveData<Boolean> observeShowArtistNameInMiniPlayer() {
        this.showArtistNameInMiniPlayerLive.setValue(getShowArtistNameInMiniPlayer());
        return this.showArtistNameInMiniPlayerLive;
    }

    public boolean getShowExtraControls() {
        return this.showExtraControls$delegate.getValue(this, properties[18]);
    }

    @Override
    public void setShowExtraControls(boolean z) {
        this.showExtraControls$delegate.setValue(this, properties[18], z);
    }

    @Override
    public LiveData<Boolean> observeShowExtraControls() {
        this.showExtraControlsLive.setValue(getShowExtraControls());
        return this.showExtraControlsLive;
    }

    /**
     * Reads index 19, whose stored default is true.
     */
    public boolean getSongInfo() {
        return this.songInfo$delegate.getValue(this, properties[19]);
    }

    @Override
    public void setSongInfo(boolean z) {
        this.songInfo$delegate.setValue(this, properties[19], z);
    }

    @Override
    public LiveData<Boolean> observeSongInfo() {
        this.songInfoLive.setValue(getSongInfo());
        return this.songInfoLive;
    }

    /**
     * Index 20. Since this setting has no LiveData, code that cares about changes must read the
     * getter again.
     */
    @Override
    public int getSongDurationFilter() {
        return this.songDurationFilter$delegate.getValue(this, properties[20]);
    }

    @Override
    public void setSongDurationFilter(int i) {
        this.songDurationFilter$delegate.setValue(this, properties[20], i);
    }

    @Override
    public int getFadeInFadeOutDuration() {
        return this.fadeInFadeOutDuration$delegate.getValue(this, properties[21]);
    }

    @Override
    public void setFadeInFadeOutDuration(int i) {
        this.fadeInFadeOutDuration$delegate.setValue(this, properties[21], i);
    }

    /**
     * Holds a boxed Integer. The listener keeps it current through the
     * "pref_fade_in_fade_out_duration" case.
     */
    @Override
    public LiveData<Integer> observeFadeInFadeOutDuration() {
        this.fadeInFadeOutDurationLive.setValue(getFadeInFadeOutDuration());
        return this.fadeInFadeOutDurationLive;
    }

    @Override
    public String getSelectedTheme() {
        return this.selectedTheme$delegate.getValue(this, properties[22]);
    }

    @Override
    public void setSelectedTheme(String str) {
        this.selectedTheme$delegate.setValue(this, properties[22], str);
    }

    /**
     * Returns selectedThemeLive, which the listener refreshes under the "pref_dark_mode" key.
     */
    @Override
    public LiveData<String> observeSelectedTheme() {
        this.selectedThemeLive.setValue(getSelectedTheme());
        return this.selectedThemeLive;
    }

    /**
     * May return null, because the delegate was built with a null default for
     * "folder_browser_initial_dir".
     */
    @Override
    public String getInitialDirectory() {
        return this.initialDirectory$delegate.getValue(this, properties[23]);
    }

    @Override
    public void setInitialDirectory(String str) {
        this.initialDirectory$delegate.setValue(this, properties[23], str);
    }

    /**
     * Index 24 backs "saf_sdcard_uri"; this setting has no LiveData.
     */
    @Override
    public String getSafSdCardUri() {
        return this.safSdCardUri$delegate.getValue(this, properties[24]);
    }

    @Override
    public void setSafSdCardUri(String str) {
        this.safSdCardUri$delegate.setValue(this, properties[24], str);
    }

    /**
     * The three view-type flags, at indexes 25 to 27, each default to false and have no LiveData.
     */
    @Override
    public boolean isArtistViewTypeList() {
        return this.isArtistViewTypeList$delegate.getValue(this, properties[25]);
    }

    @Override
    public void setArtistViewTypeList(boolean z) {
        this.isArtistViewTypeList$delegate.setValue(this, properties[25], z);
    }

    @Override
    public boolean isAlbumViewTypeList() {
        return this.isAlbumViewTypeList$delegate.getValue(this, properties[26]);
    }

    @Override
    public void setAlbumViewTypeList(boolean z) {
        this.isAlbumViewTypeList$delegate.setValue(this, properties[26], z);
    }

    @Override
    public boolean isPlaylistViewTypeList() {
        return this.isPlaylistViewTypeList$delegate.getValue(this, properties[27]);
    }

    @Override
    public void setPlaylistViewTypeList(boolean z) {
        this.isPlaylistViewTypeList$delegate.setValue(this, properties[27], z);
    }

    /**
     * Saved shuffle and repeat modes are plain ints at indexes 28 and 29, stored under
     * "SHUFFLE_MODE" and "REPEAT_MODE".
     */
    @Override
    public int getSavedShuffleMode() {
        return this.savedShuffleMode$delegate.getValue(this, properties[28]);
    }

    @Override
    public void setSavedShuffleMode(int i) {
        this.savedShuffleMode$delegate.setValue(this, properties[28], i);
    }

    @Override
    public int getSavedRepeatMode() {
        return this.savedRepeatMode$delegate.getValue(this, properties[29]);
    }

    @Override
    public void setSavedRepeatMode(int i) {
        this.savedRepeatMode$delegate.setValue(this, properties[29], i);
    }

    /**
     * Returns -1 until setSavedPosition has stored a value under "POSITION".
     */
    @Override
    public int getSavedPosition() {
        return this.savedPosition$delegate.getValue(this, properties[30]);
    }

    @Override
    public void setSavedPosition(int i) {
        this.savedPosition$delegate.setValue(this, properties[30], i);
    }

    /**
     * Same default of -1, stored under "POSITION_IN_TRACK".
     */
    @Override
    public int getSavedPositionInTrack() {
        return this.savedPositionInTrack$delegate.getValue(this, properties[31]);
    }

    @Override
    public void setSavedPositionInTrack(int i) {
        this.savedPositionInTrack$delegate.setValue(this, properties[31], i);
    }

    /**
     * Index 32, stored under "show_album_artist". It has no LiveData and no listener case.
     */
    @Override
    public boolean getShowAlbumArtist() {
        return this.showAlbumArtist$delegate.getValue(this, properties[32]);
    }

    @Override
    public void setShowAlbumArtist(boolean z) {
        this.showAlbumArtist$delegate.setValue(this, properties[32], z);
    }

    /**
     * Returns the raw storage key string; only the observe method and the listener convert it into
     * a NowPlayingTheme.
     */
    @Override
    public String getNowPlayingTheme() {
        return this.nowPlayingTheme$delegate.getValue(this, properties[33]);
    }

    @Override
    public void setNowPlayingTheme(String str) {
        this.nowPlayingTheme$delegate.setValue(this, properties[33], str);
    }

    /**
     * Converts the stored key before publishing, the same way the listener's
     * "pref_now_playing_theme" case does. A null stored value throws here before setValue runs.
     */
    @Override
    public LiveData<NowPlayingTheme> observeNowPlayingTheme() {
        MutableLiveData<NowPlayingTheme> liveData = this.nowPlayingThemeLive;
        String nowPlayingTheme = getNowPlayingTheme();
        Intrinsics.checkNotNull(nowPlayingTheme);
        liveData.setValue(ThemeKt.nowPlayingThemeFromStorageKey(nowPlayingTheme));
        return this.nowPlayingThemeLive;
    }

    /**
     * Index 0, stored under "recently_added_cutoff" with THIS_MONTH's key as default.
     */
    @Override
    public String getRecentlyPlayedCutOff() {
        return this.recentlyPlayedCutOff$delegate.getValue(this, properties[0]);
    }

    @Override
    public void setRecentlyPlayedCutOff(String str) {
        this.recentlyPlayedCutOff$delegate.setValue(this, properties[0], str);
    }

    @Override
    public LiveData<String> observeRecentlyPlayedCutOff() {
        this.recentlyPlayedCutOffLive.setValue(getRecentlyPlayedCutOff());
        return this.recentlyPlayedCutOffLive;
    }

    /**
     * Index 1, stored under "last_added_cutoff". It shares its default with the recently-played
     * cutoff.
     */
    @Override
    public String getLastAddedCutOff() {
        return this.lastAddedCutOff$delegate.getValue(this, properties[1]);
    }

    @Override
    public void setLastAddedCutOff(String str) {
        this.lastAddedCutOff$delegate.setValue(this, properties[1], str);
    }

    @Override
    public LiveData<String> observeLastAddedCutOff() {
        this.lastAddedCutOffLive.setValue(getLastAddedCutOff());
        return this.lastAddedCutOffLive;
    }

    /**
     * Index 2, stored under "pref_ignore_media_store_images" with a default of false. The listener
     * calls this getter for that key.
     */
    public boolean getIgnoreMediaStoreImage() {
        return this.ignoreMediaStoreImage$delegate.getValue(this, properties[2]);
    }

    @Override
    public void setIgnoreMediaStoreImage(boolean z) {
        this.ignoreMediaStoreImage$delegate.setValue(this, properties[2], z);
    }

    /**
     * Returns ignoreMediaStoreImageLive after setting it from the stored flag.
     */
    @Override
    public LiveData<Boolean> observeIgnoreMediaStoreImage() {
        this.ignoreMediaStoreImageLive.setValue(getIgnoreMediaStoreImage());
        return this.ignoreMediaStoreImageLive;
    }

}
