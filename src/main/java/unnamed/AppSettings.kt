package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import com.pelvefen.music.models.CutOff
import com.pelvefen.music.models.EQBandCount
import com.pelvefen.music.models.EnumKey
import com.pelvefen.music.models.HomeItems
import com.pelvefen.music.models.MetadataDownloadOptions
import com.pelvefen.music.models.NowPlayingTheme
import com.pelvefen.music.models.PlaybackEngine
import com.pelvefen.music.models.ReplayGainSourceMode
import com.pelvefen.music.models.Theme
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KProperty

/**
 * The app's settings, kept in the default SharedPreferences. Each setting is one key with one
 * default; the setting objects are LiveData that follow their key. The other settings types
 * (PrefsStore, SettingsStore, AppPreferences, ...) are views of this one store.
 */
@Suppress("UNCHECKED_CAST")
class AppSettings private constructor(private val appContext: Context) :
    PreferenceHolder,
    PrefsStore,
    SettingsStore,
    AppPreferences,
    AppPrefs,
    Preferences,
    SettingsRepository,
    SettingsImpl,
    AppPreferencesImpl,
    MusicSettings {

    @JvmField
    val sharedPreferencesLazy = LazyProvider(appContext, null)

    private val preferences: SharedPreferences
        get() = sharedPreferencesLazy.value

    private fun booleanSetting(key: String, defaultValue: Boolean) =
        BooleanSetting(key, defaultValue, sharedPreferencesLazy)

    private fun intSetting(key: String, defaultValue: Int) = IntPreference(this, key, defaultValue)

    private fun floatSetting(key: String, defaultValue: Float) =
        MultiTypePreference(this, key, defaultValue) as BooleanSetting2<Float>

    private fun stringSetting(key: String, defaultValue: String) =
        MultiTypePreference(this, key, defaultValue) as BooleanSetting2<String>

    private fun <E : EnumKey> enumSetting(key: String, defaultValue: E, entries: List<E>) =
        EnumPreference(key, defaultValue, entries, sharedPreferencesLazy)

    // Any change of the default file; the value is the changed key.
    private val changes = PreferenceChangeLiveData(sharedPreferencesLazy)

    override val settingsLiveData: MutableSettingLiveData<String?>
        get() = changes

    override val settingsFlow: MutableSettingLiveData<String?>
        get() = changes

    // Playback

    @JvmField
    val fadeDurationPref = intSetting("pref_fade_in_fade_out_duration", 0)

    @JvmField
    val crossfadePref = intSetting("pref_crossfade_duration", 0)

    @JvmField
    val gaplessSetting = booleanSetting("pref_gapless_playback", false)

    @JvmField
    val shuffleSetting = booleanSetting("pref_shuffle_mode", false)

    @JvmField
    val reduceVolumeSetting = booleanSetting("pref_reduce_volume_on_focal_loss", true)

    @JvmField
    val autoPlaySetting = booleanSetting("pref_auto_play", false)

    private val playbackEnginePref = enumSetting("pref_playback_engine", PlaybackEngine.SYSTEM, PlaybackEngine.entries)

    private val eqBandCountPref = enumSetting("pref_eq_band_count", EQBandCount.TEN, EQBandCount.entries)

    /** The field the playlist page's songs are sorted by (a Sort id; the sort sheet writes it). */
    val sortOrder = intSetting("key_playlist_songs_sort_order_0", 0)

    @JvmField
    val replayGainSource = enumSetting("pref_replay_gain_source_mode", ReplayGainSourceMode.NONE, ReplayGainSourceMode.entries)

    override val replayGainWithTags = floatSetting("pref_replay_gain_with_tags", 0f)

    override val replayGainWithoutTags = floatSetting("pref_replay_gain_without_tags", 0f)

    private val speedPref = floatSetting("pref_playback_speed", 1f)

    // In semitones.
    private val pitchPref = floatSetting("pref_playback_pitch", 0f)

    private val lockPitchToSpeedPref = booleanSetting("pref_lock_pitch_to_speed", false)

    // The custom actions the media session offers, by action name.
    private val primaryActionPref = stringSetting("pref_session_primary_action", "com.example.music.toggleshuffle")

    private val secondaryActionPref = stringSetting("pref_session_secondary_action", "com.example.music.cyclerepeat")

    // Equalizer and effects

    private val eqEnabledPref = booleanSetting("pref_equalizer_enabled", false)

    private val autoEqEnabledPref = booleanSetting("pref_autoeq_enabled", false)

    /** 0 to 1000. */
    override val bassStrengthSetting = intSetting("pref_bass_strength", 0)

    /** 0 to 1000. */
    override val virtualizerSetting = intSetting("pref_virtualizer_strength", 0)

    /** 0 to 12 dB. */
    override val volumeBoostSetting = intSetting("pref_volume_boost", 0)

    override val autoEqProfileFlow: LiveData<String?> =
        PreferenceChangeLiveData(LazyProvider(appContext, "autoeq_profile"))

    // Look

    private val themePref = enumSetting("app_theme", Theme.SYSTEM, Theme.entries)

    private val amoledThemePref = booleanSetting("pref_amoled_theme", false)

    @JvmField
    val useSystemMaterialYouSetting = booleanSetting("use_system_material_you", false)

    @JvmField
    val useOtoMaterialYouSetting = booleanSetting("pref_oto_material_you", false)

    @JvmField
    val materialYouThemeSetting = enumSetting("pref_material_you_palette", PaletteStyle.System, PaletteStyle.entries)

    private val nowPlayingThemePref = enumSetting("pref_now_playing_theme", NowPlayingTheme.DEFAULT, NowPlayingTheme.entries)

    private val showVolumeBarPref = booleanSetting("pref_show_volume_bar", false)

    private val extraControlsPref = booleanSetting("pref_extra_controls", false)

    private val songInfoPref = booleanSetting("pref_song_info", true)

    private val showRemainingTimePref = booleanSetting("pref_show_remaining_time", false)

    private val playerControlsPref = booleanSetting("pref_player_controls", true)

    private val queueAttachedPref = booleanSetting("pref_queue_attached", false)

    @JvmField
    val homeRows = object : BooleanSetting2<List<HomeItems>>("pref_home_rows", HomeItems.defaultHomeRows, sharedPreferencesLazy) {
        override fun read(): List<HomeItems> {
            val stored = getPreferences().getString(key, null) ?: return defaultValue
            return stored.split(',').mapNotNull { name -> HomeItems.entries.firstOrNull { it.name == name } }
        }

        override fun write(value: List<HomeItems>) {
            getPreferences().edit().putString(key, value.joinToString(",") { it.name }).apply()
        }
    }

    // Library

    override val multipleArtistSupport = booleanSetting("multiple_artist_support_2", false)

    override val secondarySetting = booleanSetting("secondary_setting", false)

    @JvmField
    val openFirstArtist = booleanSetting("always_go_to_first_artist", false)

    @JvmField
    val multipleGenresSupport = booleanSetting("multiple_genres_support_2", false)

    private val openFirstGenre = booleanSetting("always_go_to_first_genre", false)

    private val artistSeparatorsPref = StringListPreference("multiple_artists_symbols", listOf(";", "/", "&", ","), sharedPreferencesLazy)

    private val artistSeparatorWordsPref = StringListPreference("multiple_artists_words", listOf("feat.", "ft."), sharedPreferencesLazy)

    private val genreSeparatorsPref = StringListPreference("multiple_genres_symbols", listOf(";", "/", ","), sharedPreferencesLazy)

    /** Songs shorter than this many seconds are left out; 0 keeps all. */
    @JvmField
    val rangeMinPref = intSetting("pref_song_duration_filter", 0)

    /** Songs longer than this many seconds are left out; 0 keeps all. */
    @JvmField
    val rangeMaxPref = intSetting("pref_song_duration_filter_max", 0)

    @JvmField
    val lastAddedCutoffPref = enumSetting("last_added_cutoff", CutOff.THIS_MONTH, CutOff.entries)

    @JvmField
    val recentlyPlayedCutoffPref = enumSetting("recently_added_cutoff", CutOff.THIS_MONTH, CutOff.entries)

    @JvmField
    val metadataDownloadPref = enumSetting("pref_auto_download_metadata", MetadataDownloadOptions.ALWAYS, MetadataDownloadOptions.entries)

    // Folders and backup

    @JvmField
    val backupEnabledPref = booleanSetting("pref_backup_enabled", false)

    /** Days between periodic backups. */
    @JvmField
    val backupFrequencyPref = intSetting("pref_backup_frequency", 7)

    @JvmField
    val backupFolderPref = stringSetting("pref_backup_uri", "")

    private val storageUriPref = stringSetting("saf_sdcard_uri", "")

    private val lyricsFolderPref = stringSetting("pref_lyrics_folder", "")

    private val scanUriPref = stringSetting("pref_scan_uri", "")

    // Sleep timer: the last started duration and switches.

    @JvmField
    val sleepTimerMinutes = intSetting("sleep_timer_minutes", 30)

    @JvmField
    val sleepTimerFinishSong = booleanSetting("sleep_timer_finish_song", false)

    @JvmField
    val sleepTimerFade = booleanSetting("sleep_timer_fade", false)

    // Playback values as the service reads them

    override var playbackEngine: PlaybackEngine
        get() = playbackEnginePref.get()
        set(value) = playbackEnginePref.set(value)

    fun playbackEngineSetting(): EnumPreference<PlaybackEngine> = playbackEnginePref

    fun engineLive(): LiveData<PlaybackEngine> = playbackEnginePref

    /** The engine; the service swaps engines when it changes. */
    val playbackOptionLiveData: LiveData<PlaybackEngine>
        get() = playbackEnginePref

    var eqBandCount: EQBandCount
        get() = eqBandCountPref.get()
        set(value) = eqBandCountPref.set(value)

    var fadeDuration: Int
        get() = fadeDurationPref.get() as Int
        set(value) = fadeDurationPref.set(value)

    val fadeDurationLiveData: LiveData<Int>
        get() = fadeDurationPref as LiveData<Int>

    var crossfadeDuration: Int
        get() = crossfadePref.get() as Int
        set(value) = crossfadePref.set(value)

    fun crossfadeSetting(): IntPreference = crossfadePref

    fun crossfadeLiveData(): LiveData<Int> = crossfadePref as LiveData<Int>

    fun isGaplessEnabled(): Boolean = gaplessSetting.get()

    /** Gapless playback; the engine follows it. */
    fun audioOptionLiveData(): LiveData<Boolean> = gaplessSetting

    /** Gapless playback only the FFmpeg engine offers. */
    @JvmField
    val engineDependentPref = gaplessSetting

    fun isDuckingEnabled(): Boolean = reduceVolumeSetting.get()

    var replayGainSourceMode: ReplayGainSourceMode
        get() = replayGainSource.get()
        set(value) = replayGainSource.set(value)

    val replayGainModeLiveData: LiveData<ReplayGainSourceMode>
        get() = replayGainSource

    /** Preamp in dB for songs with ReplayGain tags. */
    val replayGainPreampLiveData: LiveData<Float>
        get() = replayGainWithTags

    /** Preamp in dB for songs without ReplayGain tags. */
    val replayGainFallbackLiveData: LiveData<Float>
        get() = replayGainWithoutTags

    override var speed: Float
        get() = speedPref.get()
        set(value) = speedPref.set(value)

    override var pitch: Float
        get() = pitchPref.get()
        set(value) = pitchPref.set(value)

    override var lockPitchToSpeed: Boolean
        get() = lockPitchToSpeedPref.get()
        set(value) = lockPitchToSpeedPref.set(value)

    fun playbackSpeed(): Float = speed

    fun getLockPitchToSpeed2(): Boolean = lockPitchToSpeed

    val speedLiveData: LiveData<Float>
        get() = speedPref

    val pitchLiveData: LiveData<Float>
        get() = pitchPref

    val speedPitchLinkLiveData: LiveData<Boolean>
        get() = lockPitchToSpeedPref

    val primaryActionLiveData: LiveData<String>
        get() = primaryActionPref

    val secondaryActionLiveData: LiveData<String>
        get() = secondaryActionPref

    // Equalizer

    override var eqEnabled: Boolean
        get() = eqEnabledPref.get()
        set(value) = eqEnabledPref.set(value)

    override fun isEqEnabled(): Boolean = eqEnabled

    override val eqEnabled2: Boolean
        get() = eqEnabled

    /** The app's own equalizer, rather than a system equalizer app, handles the effects. */
    fun isInternalEqualizerEnabled(): Boolean = eqEnabled

    /** The bass, virtualizer and volume boost rows apply while the equalizer is on. */
    override val effectsEnabledSetting: BooleanSetting
        get() = eqEnabledPref

    val volumeBoostEnabledLiveData: LiveData<Boolean>
        get() = eqEnabledPref

    val volumeBoostLevelLiveData: LiveData<Int>
        get() = volumeBoostSetting as LiveData<Int>

    override var autoEqEnabled: Boolean
        get() = autoEqEnabledPref.get()
        set(value) = autoEqEnabledPref.set(value)

    // Look

    var theme: Theme
        get() = themePref.get()
        set(value) = themePref.set(value)

    fun themeLiveData(): LiveData<Theme> = themePref

    var amoledTheme2: Boolean
        get() = amoledThemePref.get()
        set(value) = amoledThemePref.set(value)

    override var nowPlayingTheme: NowPlayingTheme
        get() = nowPlayingThemePref.get()
        set(value) = nowPlayingThemePref.set(value)

    override fun nowPlayingTheme(): NowPlayingTheme = nowPlayingTheme

    override fun nowPlayingThemeLiveData(): LiveData<NowPlayingTheme> = nowPlayingThemePref

    override val premiumable: NowPlayingTheme
        get() = nowPlayingTheme

    override val showVolumeBar: Boolean
        get() = showVolumeBarPref.get()

    override val showVolumeBarHolder: LiveData<Boolean>
        get() = showVolumeBarPref

    fun volumeSliderVisible(): Flow<Boolean> = showVolumeBarPref.asFlow()

    override val showExtraBar: Boolean
        get() = extraControlsPref.get()

    fun songInfoVisible(): LiveData<Boolean> = songInfoPref

    fun showRemainingTime(): Boolean = showRemainingTimePref.get()

    override val timeDisplayFlow: Flow<Boolean>
        get() = showRemainingTimePref.asFlow()

    override val playerControlsFlow: Lazy<Flow<Boolean>> = lazy { playerControlsPref.asFlow() }

    override fun queueAttachedLiveData(): LiveData<Boolean> = queueAttachedPref

    override fun isQueueAttached(): Boolean = queueAttachedPref.get()

    // Library

    fun isArtistLookupEnabled(): Boolean = multipleArtistSupport.get()

    fun isMultipleGenresSupported(): Boolean = multipleGenresSupport.get()

    @JvmField
    val alwaysGoToFirstArtist = openFirstArtist

    var multipleArtistSeparators: Array<String>
        get() = artistSeparatorsPref.get().toTypedArray()
        set(value) = artistSeparatorsPref.set(value.toList())

    var multipleArtistSeparatorWords: Array<String>
        get() = artistSeparatorWordsPref.get().toTypedArray()
        set(value) = artistSeparatorWordsPref.set(value.toList())

    var multipleGenreSeparators: Array<String>
        get() = genreSeparatorsPref.get().toTypedArray()
        set(value) = genreSeparatorsPref.set(value.toList())

    val artistSeparators: Array<String>
        get() = multipleArtistSeparators

    /** The separators as LiveData, for the settings rows that show them. */
    val artistSeparatorsLive: LiveData<List<String>>
        get() = artistSeparatorsPref

    val genreSeparatorsLive: LiveData<List<String>>
        get() = genreSeparatorsPref

    /** The words (feat., ft.) that split artist names besides the symbols. */
    val artistSeparatorExceptions: Array<String>
        get() = multipleArtistSeparatorWords

    override val genreFilterPref: BooleanSetting
        get() = openFirstGenre

    override val genreCheckPref: BooleanSetting
        get() = openFirstGenre

    override fun genreSeparators(): Array<String> = multipleGenreSeparators

    // The settings pages take these through a Lazy.

    val fadeSetting: Lazy<IntPreference> = lazyOf(fadeDurationPref)

    val durationLive: Lazy<IntPreference> = lazyOf(rangeMinPref)

    val eqBandCountLive: Lazy<EnumPreference<EQBandCount>> = lazyOf(eqBandCountPref)

    val replayGainLive: Lazy<EnumPreference<ReplayGainSourceMode>> = lazyOf(replayGainSource)

    val multipleArtistsSetting: Lazy<BooleanSetting> = lazyOf(multipleArtistSupport)

    val alwaysFirstArtistSetting: Lazy<BooleanSetting> = lazyOf(openFirstArtist)

    val multipleGenresSetting: Lazy<BooleanSetting> = lazyOf(multipleGenresSupport)

    // Folders and backup

    override var homeDirectory: String?
        get() = preferences.getString("folder_browser_initial_dir", null)
        set(value) = preferences.edit().putString("folder_browser_initial_dir", value).apply()

    override var storageUri: String
        get() = storageUriPref.get()
        set(value) = storageUriPref.set(value)

    /** The granted storage tree the file operations start from (same value as storageUri). */
    var backupUri: String
        get() = storageUri
        set(value) {
            storageUri = value
        }

    /** The folder lyrics files are saved to. */
    fun getLyricsFolder(): String = lyricsFolderPref.get()

    fun setLyricsFolder(uri: String) = lyricsFolderPref.set(uri)

    /** The folder the last folder scan went through. */
    override fun getScanUri(): String = scanUriPref.get()

    fun setScanUri(value: String) = scanUriPref.set(value)

    var isBackupEnabled: Boolean
        get() = backupEnabledPref.get()
        set(value) = backupEnabledPref.set(value)

    val backupFrequency: Int
        get() = backupFrequencyPref.get() as Int

    /** The folder periodic backups are written to. */
    var backupUri2: String
        get() = backupFolderPref.get()
        set(value) = backupFolderPref.set(value)

    companion object {
        @Volatile
        private var instance: AppSettings? = null

        /** One store per application (a new Application, as each Robolectric test makes, gets its own). */
        @JvmStatic
        fun getInstance(context: Context): AppSettings {
            val app = context.applicationContext ?: context
            instance?.let { if (it.appContext === app) return it }
            return synchronized(this) {
                instance?.takeIf { it.appContext === app } ?: AppSettings(app).also { instance = it }
            }
        }

        /** The store once a context has created it (App does so at start). */
        @JvmStatic
        fun getInstance(): AppSettings = checkNotNull(instance) { "AppSettings is not created yet" }

        @JvmStatic
        fun get(context: Context): AppSettings = getInstance(context)

        @JvmStatic
        fun from(context: Context): AppSettings = getInstance(context)

        @JvmStatic
        fun instance(context: Context): AppSettings = getInstance(context)

        /** Hands out the store for a context. */
        @JvmField
        val instanceHolder = InstanceHolder()

        @JvmField
        val holder = instanceHolder

        /** The setting objects, in the order they are declared. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(
            AppSettings::fadeDurationPref, AppSettings::crossfadePref, AppSettings::gaplessSetting,
            AppSettings::shuffleSetting, AppSettings::reduceVolumeSetting, AppSettings::autoPlaySetting,
            AppSettings::playbackEnginePref, AppSettings::eqBandCountPref, AppSettings::replayGainSource,
            AppSettings::replayGainWithTags, AppSettings::replayGainWithoutTags, AppSettings::speedPref,
            AppSettings::pitchPref, AppSettings::lockPitchToSpeedPref, AppSettings::primaryActionPref,
            AppSettings::secondaryActionPref, AppSettings::eqEnabledPref, AppSettings::autoEqEnabledPref,
            AppSettings::bassStrengthSetting, AppSettings::virtualizerSetting, AppSettings::volumeBoostSetting,
            AppSettings::themePref, AppSettings::amoledThemePref, AppSettings::useSystemMaterialYouSetting,
            AppSettings::useOtoMaterialYouSetting, AppSettings::nowPlayingThemePref, AppSettings::showVolumeBarPref,
            AppSettings::extraControlsPref, AppSettings::songInfoPref, AppSettings::showRemainingTimePref,
            AppSettings::queueAttachedPref, AppSettings::homeRows, AppSettings::multipleArtistSupport,
            AppSettings::openFirstArtist, AppSettings::multipleGenresSupport, AppSettings::openFirstGenre,
            AppSettings::artistSeparatorsPref, AppSettings::artistSeparatorWordsPref, AppSettings::genreSeparatorsPref,
            AppSettings::rangeMinPref, AppSettings::rangeMaxPref, AppSettings::lastAddedCutoffPref,
            AppSettings::recentlyPlayedCutoffPref, AppSettings::metadataDownloadPref, AppSettings::backupEnabledPref,
            AppSettings::backupFrequencyPref, AppSettings::backupFolderPref, AppSettings::storageUriPref,
            AppSettings::lyricsFolderPref, AppSettings::scanUriPref, AppSettings::sleepTimerMinutes,
            AppSettings::sleepTimerFinishSong, AppSettings::sleepTimerFade,
        )

        @JvmField
        val settingProperties = delegatedProperties
    }

    class InstanceHolder {
        fun get(context: Context): AppSettings = getInstance(context)
    }
}
