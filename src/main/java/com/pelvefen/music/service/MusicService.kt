/*
 * Runs music playback as a media browser service: it keeps the queue in a shared QueueState, picks
 * a playback engine from the settings and routes commands from intents, browsing clients and a
 * player handler thread to that engine. onCreate injects dependencies, builds the media session,
 * starts settings observers, the wake lock, the PlaybackHandler thread and the engine, and
 * onDestroy takes them down again. Queue edits follow one pattern: change QueueState under its
 * monitor, take a snapshot, publish it outside the lock, then announce the change. Announcements
 * go through notifyMetaChanged, which fans out to widgets, notification artwork, session metadata,
 * play-event tracking and a main-thread runnable. Engines whose capabilities require the main
 * thread get their work posted there through runOnEngineThread or startPlayback.
 */
package com.pelvefen.music.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.PowerManager
import android.support.v4.media.MediaBrowserCompat
import android.util.Log
import android.widget.Toast
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.autoeq.AutoEqProfile
import com.pelvefen.music.lastadded.LoadSongsUseCase
import com.pelvefen.music.models.PlaybackEngine
import com.pelvefen.music.models.RepeatMode
import com.pelvefen.music.models.ShuffleMode
import com.pelvefen.music.models.Song
import app.codec.NPFog
import unnamed.AppSettings
import unnamed.AudioFocusHelper
import unnamed.AutoEqCorrection
import unnamed.AutoEqRepository
import unnamed.Breadcrumbs
import unnamed.BroadcastReceiverHelper
import unnamed.BrowsableSongLimiter
import unnamed.BrowseContext
import androidx.media.MediaBrowserServiceCompat.BrowserRoot
import kotlinx.coroutines.channels.Channel
import unnamed.ChildrenObserver
import unnamed.ControllerLambda
import unnamed.CoroutineLauncher
import unnamed.Dispatcher
import unnamed.EffectsEngine
import unnamed.EngineCoroutine
import unnamed.EqualizerHandler
import unnamed.FadeAnimator
import unnamed.FfmpegEngineFactoryProvider
import unnamed.FlaggedListMediaId
import unnamed.FocusChangeListener
import unnamed.ForegroundCompat
import unnamed.FunctionObserver
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.GroupObserver
import kotlinx.coroutines.android.asCoroutineDispatcher
import com.google.common.collect.ImmutableMap
import kotlinx.coroutines.Job
import unnamed.KeepAliveScheduler
import unnamed.KeyedMediaId
import unnamed.LibraryMediaId
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import unnamed.ListMediaId
import unnamed.ListenerRegistration
import androidx.media.MediaBrowserServiceCompat
import unnamed.MediaId
import unnamed.MediaItems
import unnamed.MediaLibrary
import unnamed.MediaSessionHelper
import unnamed.MediaSessionLambda
import androidx.media.app.NotificationCompat.MediaStyle
import unnamed.toggleFavorite
import unnamed.NestedMediaId
import unnamed.NestedObserver
import androidx.core.app.NotificationCompat
import unnamed.NotifyRunnable
import unnamed.ObserverAdapter
import unnamed.OemLyricExporter
import unnamed.PairCombiner
import unnamed.Placeholders
import unnamed.PlayEventCollector
import unnamed.PlayReason
import unnamed.PlaybackCoroutine
import unnamed.PlaybackEngineFactory
import unnamed.PlaybackQueue
import unnamed.PlaybackRepository
import unnamed.EqualizerStateKey
import unnamed.PlaylistGenerator
import unnamed.PlaylistSource
import unnamed.PositionSource
import unnamed.PreferenceHolder
import unnamed.PlaylistType
import unnamed.QueueRunnable
import unnamed.QueueState
import unnamed.RatingsUpdater
import androidx.core.content.ContextCompat
import unnamed.ReplayGainController
import unnamed.ResetSignal
import unnamed.ResultCallback
import unnamed.RootMediaId
import kotlinx.coroutines.cancel
import unnamed.ServiceBinder
import unnamed.ServiceCallback
import unnamed.ServiceCallbacks
import unnamed.ServiceComponentImpl
import dagger.hilt.android.internal.managers.ServiceComponentManager
import unnamed.ServiceCoroutine
import unnamed.ServiceLambda
import androidx.lifecycle.ServiceLifecycleDispatcher
import unnamed.ServiceLocator
import unnamed.ServiceRunnable
import unnamed.ServiceTask
import unnamed.ServiceValueLambda
import unnamed.SessionCoroutine
import unnamed.SimpleLambda
import unnamed.StringSource
import unnamed.SongLists
import unnamed.SongsMediaId
import unnamed.SongsObserver
import unnamed.SpeedPitchLambda
import unnamed.SystemEngineFactory
import com.pelvefen.music.mediasession.SleepTimer
import unnamed.TaggedRunnable
import unnamed.TripleCombiner
import unnamed.VolumeBoostController
import unnamed.WidgetUpdater
import com.pelvefen.music.notification.NotificationArtworkLoader
import androidx.lifecycle.asLiveData
import unnamed.combineLatest
import unnamed.distinctValues
import androidx.lifecycle.lifecycleScope
import unnamed.observeWithLifecycle

/**
 * Extends MediaBrowserServiceCompat to serve browsing clients, implements
 * GeneratedComponentManager so dependencies come from a lazily built ServiceComponentManager, and
 * implements LifecycleOwner through ServiceLifecycleDispatcher, so LiveData observers and
 * lifecycleScope are tied to this service's lifetime.
 */
class MusicService :
    MediaBrowserServiceCompat(),
    ServiceCallbacks,
    GeneratedComponentManager<Any>,
    LifecycleOwner {
    @Volatile
    private var componentManager: ServiceComponentManager? = null

    /**
     * Coroutine launched at the end of onCreate on a dispatcher backed by the PlaybackHandler
     * looper; onDestroy cancels it before the rest of the teardown.
     */
    var playbackJob: Job? = null

    /**
     * When set, onDestroy removes its listener from its registry.
     */
    var listenerRegistration: ListenerRegistration? = null

    /**
     * Taken from EqualizerHandler.getInstance in onCreate; every use null-checks it, and onDestroy
     * releases its sessions and clears its engine.
     */
    var audioEffectsController: EqualizerHandler? = null

    /**
     * When true, shouldKeepPlaying returns true whatever the repeat mode and position are.
     */
    var autoPlayEnabled = false

    /**
     * The active engine. It is null before onCreate picks one and after onDestroy; apart from
     * onCreate, only switchEngine replaces it.
     */
    var playbackQueue: PlaybackQueue? = null

    /**
     * Filled by injectComponent with one factory each for SYSTEM and FFMPEG; getPlaybackEngine
     * looks the configured engine up with getValue, so a type with no entry throws.
     */
    lateinit var engineFactories: Map<PlaybackEngine, PlaybackEngineFactory>

    lateinit var preferenceStorage: PreferenceHolder

    lateinit var queueState: QueueState

    lateinit var playEventCollector: PlayEventCollector

    lateinit var songAffinityDao: PlaylistSource

    lateinit var playerStateStore: EqualizerStateKey

    lateinit var songLyricsDao: StringSource

    lateinit var breadcrumbs: Breadcrumbs

    /**
     * True only after startForegroundWith succeeded; demoteFromForeground and pauseInternal clear
     * it, and the promote and demote paths check it so that startForeground and stopForeground are
     * not repeated.
     */
    @JvmField
    @Volatile
    var isForeground = false

    /**
     * Set by every onStartCommand and cleared by stopPlayback and onDestroy.
     */
    @Volatile
    var pendingFinish = false

    /**
     * Built in onCreate with queueState as its target and this service as its source; the queue
     * code below reads target as QueueState and source as MusicService.
     */
    lateinit var queueHelper: VolumeBoostController

    /**
     * The "PlaybackHandler" thread; its looper backs playerHandler and the dispatcher of
     * playbackJob, and onDestroy quits it safely after clearing the handler's messages.
     */
    lateinit var musicPlayerHandlerThread: HandlerThread

    lateinit var mediaSessionHelper: MediaSessionHelper

    lateinit var oemLyricExporter: OemLyricExporter

    lateinit var audioFocusHelper: AudioFocusHelper

    lateinit var broadcastReceiverHelper: BroadcastReceiverHelper

    lateinit var replayGainController: ReplayGainController

    /**
     * Built in onCreate from preferenceStorage and a ServiceLambda, like the three controllers
     * below; switchEngine reads their source as AppSettings and their target as ServiceLambda to
     * reapply settings to a new engine.
     */
    lateinit var volumeBoostController: VolumeBoostController

    lateinit var fadeDurationController: VolumeBoostController

    lateinit var crossfadeDurationController: VolumeBoostController

    lateinit var speedPitchController: VolumeBoostController

    /**
     * When true, playInternal runs the metachanged session update before announcing the play state
     * and then clears it; openQueuePosition clears it because it has just sent its own
     * metachanged.
     */
    var pendingMetaChange = false

    /**
     * Handler on the PlaybackHandler looper; openAt, onQueueNonEmpty, openPositionAsync and the
     * togglepause intent queue numbered commands on it rather than acting on the calling thread.
     */
    lateinit var playerHandler: Dispatcher

    /**
     * Written by setPlaybackOrigin and copied into the play-event collector's currentOrigin
     * whenever metachanged starts tracking a new song.
     */
    @JvmField
    @Volatile
    var playbackOrigin: String? = null

    /**
     * setPlaybackOrigin writes to it only once it is initialized.
     */
    lateinit var playbackOriginPrefs: SharedPreferences

    lateinit var playbackRepository: PlaybackRepository

    lateinit var autoEqRepository: AutoEqRepository

    lateinit var androidAutoHelper: BrowseContext

    /**
     * Created in onCreate as not reference counted, so the single release in onDestroy frees it
     * however many acquire calls it had.
     */
    lateinit var wakeLock: PowerManager.WakeLock

    /**
     * Collector coroutine for the current engine; it is cancelled and relaunched whenever the
     * engine is set, so only one runs at a time.
     */
    var engineJob: Job? = null

    /**
     * Drives the Lifecycle that this class exposes; each service callback (bind, create, start,
     * destroy) calls the matching onServicePreSuper method before calling super.
     */
    private val lifecycleDispatcher = ServiceLifecycleDispatcher(this)

    private val componentLock = Any()

    /**
     * Guards injectComponent so the provider lookups run once per instance.
     */
    private var injected = false

    /**
     * Capacity Int.MAX_VALUE, so trySend in onStartCommand is not refused for lack of room; once
     * onDestroy closes the channel, trySend fails and that intent is dropped.
     */
    val serviceIntents: Channel<Intent> = Channel(Int.MAX_VALUE)

    /**
     * Returned by onBind for every intent whose action is not the media browser action.
     */
    private val binder = ServiceBinder()

    /**
     * Queue index last handed to the engine by prepareNext, or -1 when there is no next song.
     */
    var nextPosition = -1

    /**
     * Engines created so far, one per engine type; getPlaybackEngine reuses them and onDestroy
     * releases each one.
     */
    private val queueMap = LinkedHashMap<PlaybackEngine, PlaybackQueue>()

    /**
     * The lazies below are created on first use; keepAliveScheduler, postToMain, updateWidgets and
     * the queue code cast their values to the expected types.
     */
    private val keepAliveLazy = lazy(ServiceLambda(this, 6))

    /**
     * Passed to OemLyricExporter in onCreate.
     */
    val positionSource = PositionSource(this)

    private val widgetUpdaterLazy = lazy(ServiceLambda(this, 9))

    /** The full playback notification (media style, artwork, actions) that replaces the placeholder. */
    val playingNotification by lazy { NotificationArtworkLoader().also { it.init(this) } }

    /**
     * Its target holds the last non-empty song that metachanged announced; updateSessionState
     * reads it as the previous song for play events before replacing it.
     */
    private val lastSongHolder = VolumeBoostController(12)

    /**
     * Read and reset to UNKNOWN on every metachanged, so a reason covers one song change; RESTORE
     * skips play-event recording for that change.
     */
    @Volatile
    var playReason = PlayReason.UNKNOWN

    /**
     * Main-thread Handler used by postToMain.
     */
    private val mainHandlerLazy = lazy(SimpleLambda(22))

    /**
     * MediaLibrary whose songsById, songsByPath and songs LiveData feed intents, browsing and
     * onCreate observers.
     */
    private val mediaLibraryLazy = lazy(ServiceLambda(this, 10))

    /**
     * RatingsUpdater that is updated on song and repeat changes and reset when the queue empties
     * and on stopPlayback.
     */
    private val ratingsLazy = lazy(ServiceLambda(this, 11))

    /**
     * Counts down the sleep timer; when it runs out, onSleepTimerFinished pauses playback.
     */
    val sleepTimer = SleepTimer(this)

    /**
     * Set while playback is to pause at the end of the current song.
     */
    @Volatile
    var timerActive = false

    /**
     * Set by startSleepTimer; when the timer runs out while music plays, onSleepTimerFinished only
     * sets timerActive instead of pausing.
     */
    @Volatile
    var sleepFinishSong = false

    /**
     * Set by startSleepTimer; chooses between an immediate pause and a SLEEP_FADE_MS fade before
     * the pause.
     */
    @Volatile
    var sleepFade = false

    /**
     * Reads the player state store, not the engine; isEngineActive asks the engine itself.
     */
    val isPlaying: Boolean
        get() = isPlayingNow

    /**
     * Duration of the current song in ms, -1 without an engine.
     */
    fun getDuration(): Int = playbackQueue?.getDuration() ?: -1

    /**
     * Returns -1 when there is no engine, through playbackPosition.
     */
    fun getCurrentPosition(): Int = playbackPosition

    /**
     * Sends a state broadcast, such as timerstatechanged, inside this package.
     */
    fun sendAction(what: String) {
        val intent = Intent(what)
        // Limits delivery to receivers inside this app's package.
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    /**
     * Starts the sleep timer. With finishSong the song playing when it runs out still ends; with
     * fade the volume fades out before the pause.
     */
    fun startSleepTimer(minutes: Long, fade: Boolean, finishSong: Boolean) {
        sleepFade = fade
        sleepFinishSong = finishSong
        // Minutes become milliseconds; for example 30 minutes starts a 1,800,000 ms countdown.
        sleepTimer.startCountdown(minutes * 60_000L)
    }

    /**
     * Picks one of three endings: defer to the end of the song, pause at once, or fade out and
     * then pause.
     */
    fun onSleepTimerFinished() {
        // With finishSong while playing, this only sets timerActive and returns; the pause is left
        // to code that reads that flag.
        if (sleepFinishSong && isPlayingNow) {
            timerActive = true
            return
        }
        if (!sleepFade) {
            pausePlayback()
            return
        }
        // Scales the engine volume from 1.0 to 0.0 over SLEEP_FADE_MS (3000 ms); the end runnable
        // pauses first and only then resets the scale to 1.0, so the reset is not heard and the
        // next play is not silent.
        FadeAnimator(
            1.0f,
            0.0f,
            SLEEP_FADE_MS,
            { volume -> playbackQueue?.setVolumeScale(volume) },
            Runnable {
                pausePlayback()
                playbackQueue?.setVolumeScale(1.0f)
            },
        ).start()
    }

    /**
     * Handles an intent delivered through [onStartCommand].
     */
    fun handleIntent(intent: Intent) {
        // Intents without an action are ignored; unknown actions fall through the when and do
        // nothing.
        val action = intent.action ?: return
        when (action) {
            "com.example.music.play" -> startPlayback(false)
            "com.example.music.skip" -> skipToNext(true)
            "com.example.music.pause" -> pausePlayback()
            "com.example.music.keepalive" -> {
                // The keep-alive action leaves the foreground only when nothing plays and playback
                // was not paused by the audio focus helper.
                if (isPlayingNow || audioFocusHelper.isPaused) {
                    return
                }
                demoteFromForeground()
            }
            "com.example.music.togglefavorite" -> toggleFavorite(this, currentSong)
            "com.example.music.rewind" -> {
                // Past 2000 ms the song restarts, otherwise the previous song opens: at 2500 ms
                // this seeks to 0, at 1500 ms it calls skipToPrevious.
                if (playbackPosition > 2000) {
                    seekTo(0)
                    return
                }
                skipToPrevious()
            }
            "com.example.music.play.playlist" -> {
                val playlistType =
                    intent.getSerializableExtra("com.example.musicintentextra.playlisttype") as PlaylistType?
                val shuffleMode =
                    intent.getSerializableExtra("com.example.music.intentextra.shufflemode") as ShuffleMode
                @Suppress("UNCHECKED_CAST")
                val songs =
                    (mediaLibraryLazy.value as MediaLibrary).songsById.value as Map<*, Song>? ?: return
                @Suppress("UNCHECKED_CAST")
                val songsByPath =
                    (mediaLibraryLazy.value as MediaLibrary).songsByPath.value as Map<String, Song>?
                        ?: songs.values.associateBy { it.path }
                // A missing or unlisted playlist type gives a null list, which is passed on
                // unchanged.
                val list =
                    when (playlistType) {
                        PlaylistType.RANDOM_PLAYLIST -> PlaylistGenerator.random(this, songsByPath)
                        PlaylistType.ALL_SONGS_FLAT_PLAYLIST -> ArrayList(songs.values)
                        PlaylistType.RARELY_PLAYED_PLAYLIST -> PlaylistGenerator.rarelyPlayed(songAffinityDao, songsByPath)
                        PlaylistType.FAVORITES -> LoadSongsUseCase.Companion.getFavoriteSongs(this)
                        PlaylistType.TOP_TRACKS -> SongLists.byPlays(ArrayList(songs.values), SongLists.playEvents())
                        else -> null
                    }
                // The list and shuffle mode go to a QueueRunnable posted to the main thread rather
                // than being queued here.
                postToMain(QueueRunnable(list, shuffleMode, this, 7))
            }
            "com.example.music.togglepause" -> Dispatcher.sendCommand(playerHandler, 12, 0, 6)
            "com.example.music.stop", "com.example.music.quitservice" -> {
                // The keep-alive schedule is cancelled before stopPlayback pauses, releases audio
                // focus and stops the service.
                keepAliveScheduler.cancel()
                stopPlayback()
            }
        }
    }

    /**
     * Selects a queue index and opens its song. metachanged is announced whether or not the open
     * worked; only a successful open prepares the next song and starts playback, and a failed one
     * shows a toast unless the queue is empty.
     */
    fun openQueuePosition(
        position: Int,
        playWhenReady: Boolean? = null,
        force: Boolean = false,
    ) {
        val helper = queueHelper
        // Position and snapshot are taken under the QueueState monitor so the snapshot pairs this
        // position with the queue it indexes; publishing happens outside the lock.
        val snapshot =
            synchronized(helper.target as QueueState) {
                val state = helper.target as QueueState
                state.position = position
                state.snapshot()
            }
        (helper.target as QueueState).publish(snapshot)
        val opened = openCurrentSong(playWhenReady)
        notifyMetaChanged("com.example.music.metachanged")
        if (opened) {
            prepareNext()
        }
        pendingMetaChange = false
        if (opened) {
            startPlayback(force)
            return
        }
        if ((queueHelper.target as QueueState).queue.isNotEmpty()) {
            Toast.makeText(this, resources.getString(NPFog.d(R.string.cannot_play_song)), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only callers the packageValidator knows get a browsable root; any other caller gets
     * EMPTY_ROOT, which onLoadChildren answers with an empty list.
     */
    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?,
    ): BrowserRoot {
        val helper = androidAutoHelper
        if (helper.packageValidator.isKnownCaller(clientUid, clientPackageName)) {
            val isRecent = rootHints?.getBoolean("android.service.media.extra.RECENT") ?: false
            Log.e("MediaIdHelper", "isRecentRequest $isRecent")
            // A client asking for recent media gets the recent root, whose children are just the
            // current song.
            if (isRecent) {
                val extras = Bundle()
                extras.putBoolean("android.service.media.extra.RECENT", true)
                return BrowserRoot("media:/recent_root/", extras)
            }
            // The normal root advertises content-style and search support to the client.
            val extras = Bundle()
            extras.putBoolean("android.media.browse.CONTENT_STYLE_SUPPORTED", true)
            extras.putBoolean("android.media.browse.SEARCH_SUPPORTED", true)
            return BrowserRoot("media:/root/", extras)
        }
        Log.e("MediaIdHelper", "Caller not known, returning empty root")
        return BrowserRoot("EMPTY_ROOT", null)
    }

    /**
     * The recent and empty roots are answered at once; every other parent ID is parsed and
     * answered later by an observer on the media library's LiveData, with this service as
     * lifecycle owner.
     */
    override fun onLoadChildren(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>,
    ) {
        val helper = androidAutoHelper
        var mediaId: MediaId? = null
        val library = helper.mediaLibrary
        val service = helper.service
        if (parentId == "media:/recent_root/") {
            val song = service.currentSong
            // Nothing to resume gives an empty list rather than a placeholder item.
            if (song == Placeholders.EMPTY_SONG) {
                result.sendResult(emptyList())
                return
            }
            result.sendResult(listOf(MediaItems.fromSong("media:/recent_root/", song)))
            return
        }
        if (parentId == "EMPTY_ROOT") {
            result.sendResult(ArrayList())
            return
        }
        // detach lets sendResult be called after this method returns, which the observers below
        // rely on.
        result.detach()
        // Wraps result so each branch delivers its list through one callback.
        val deliver = ResultCallback(4, result)
        try {
            // A parent ID that does not parse is logged and leaves mediaId null, so the else
            // branch delivers an empty list.
            mediaId = BrowseContext.parseMediaId(parentId)
        } catch (e: IllegalStateException) {
            Log.e("MediaIdHelper", "Failed to parse media id: " + e.localizedMessage)
        }
        when (mediaId) {
            is RootMediaId -> deliver.invoke(helper.rootItems)
            is SongsMediaId -> library.songs.observe(service, SongsObserver(helper, deliver, parentId))
            is LibraryMediaId -> {
                val songsByPath = library.songsByPath
                songsByPath.observe(service, ChildrenObserver(songsByPath, helper, deliver, parentId))
            }
            is ListMediaId -> library.songs.observe(service, GroupObserver(helper, false, deliver, parentId))
            is FlaggedListMediaId -> library.songs.observe(service, GroupObserver(helper, true, deliver, parentId))
            is KeyedMediaId -> {
                // Only the first component of a keyed ID is used to pick the children.
                val (key) = mediaId
                library.songs.observe(service, ChildrenObserver(helper, key, deliver, parentId))
            }
            is NestedMediaId -> {
                // All three components of a nested ID go to NestedObserver, with the second passed
                // before the first.
                val (first, second, third) = mediaId
                library.songs.observe(service, NestedObserver(helper, second, first, third, deliver, parentId))
            }
            else -> deliver.invoke(ArrayList<Any>())
        }
    }

    /**
     * Builds the notification that keeps the service in the foreground until the
     * full media notification is posted.
     */
    fun buildPlayingNotification(): Notification {
        // A song ID of -1 means no song, and the placeholder title and text are used instead.
        val song = playerStateStore.currentSong.value as Song
        val hasSong = song.id != -1L
        val title = if (hasSong) song.title else getString(NPFog.d(R.string.placeholder_title))
        val text = if (hasSong) song.displayArtistName else getString(NPFog.d(2132018683))
        val intent = Intent(this, MainActivity::class.java)
        intent.action = "expand_panel"
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // FLAG_IMMUTABLE keeps other apps from filling in the intent; tapping opens MainActivity
        // with the expand_panel action on top of a cleared task.
        val contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(this, "playing_notification")
        builder.setSmallIcon(R.drawable.ic_notification)
        builder.setContentTitle(title)
        builder.setContentText(text)
        builder.setContentIntent(contentIntent)
        builder.setShowWhen(false)
        // Silent and low priority, so posting or updating it does not interrupt the user.
        builder.setSilent(true)
        builder.setPriority(NotificationCompat.PRIORITY_LOW)
        val style = MediaStyle()
        // Linking the session token lets system media controls drive this service's session.
        style.setMediaSession(mediaSessionHelper.session.sessionToken)
        builder.setStyle(style)
        // This marker is what onCreate looks for when it cancels a leftover notification with ID
        // 1; it is merged into any existing extras instead of replacing them.
        val markerExtras = Bundle()
        markerExtras.putBoolean("com.example.music.extra.PLACEHOLDER_NOTIFICATION", true)
        val extras = builder.extras
        if (extras == null) {
            builder.setExtras(Bundle(markerExtras))
        } else {
            extras.putAll(markerExtras)
        }
        return builder.build()
    }

    /**
     * Leaves the foreground, which removes the foreground notification, then cancels ID 1, the ID
     * that startForegroundWith uses before Android Q and that the onCreate sweep checks; any
     * exception is only logged.
     */
    fun cancelPlayingNotification() {
        try {
            demoteFromForeground()
            val manager = getSystemService(NotificationManager::class.java)
            if (manager != null) {
                manager.cancel(1)
                return
            }
            return
        } catch (e: Exception) {
            Log.e("MusicService", "cancelPlayingNotification failed", e)
            return
        }
    }

    /**
     * Does anything only when the engine supports audio effects. With the internal equalizer on,
     * the controller gets CLOSE_SESSION only when no effects engine is attached; with it off, the
     * standard close broadcast goes out twice, for this session and for session 0.
     */
    fun closeAudioEffectSession(sessionId: Int) {
        val engine = playbackQueue ?: return
        val capabilities = engine.capabilities()
        if (capabilities != null && capabilities.supportsAudioEffects) {
            val effects = audioEffectsController ?: return
            if ((effects.preferences as AppSettings).isInternalEqualizerEnabled()) {
                if (effects.engine == null) {
                    effects.sendSessionAction(sessionId, "com.example.music.audiofx.CLOSE_SESSION")
                    return
                }
            } else {
                val intent = Intent("android.media.action.CLOSE_AUDIO_EFFECT_CONTROL_SESSION")
                intent.putExtra("android.media.extra.PACKAGE_NAME", packageName)
                intent.putExtra("android.media.extra.AUDIO_SESSION", sessionId)
                sendBroadcast(intent)
                val globalIntent = Intent("android.media.action.CLOSE_AUDIO_EFFECT_CONTROL_SESSION")
                globalIntent.putExtra("android.media.extra.PACKAGE_NAME", packageName)
                globalIntent.putExtra("android.media.extra.AUDIO_SESSION", 0)
                sendBroadcast(globalIntent)
            }
        }
    }

    /**
     * STOP_FOREGROUND_REMOVE also removes the notification, unlike the DETACH used in
     * pauseInternal; isForeground is cleared even if stopForeground throws.
     */
    fun demoteFromForeground() {
        if (!isForeground) {
            return
        }
        try {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } catch (e: Exception) {
            Log.e("MusicService", "demoteFromForeground: stopForeground failed", e)
        }
        isForeground = false
    }

    /**
     * An out-of-range position gives the placeholder queue entry's song: position -1, or position
     * 3 in a queue of 3, yields Placeholders.EMPTY_QUEUE_SONG.song.
     */
    val currentSong: Song
        get() {
            val state = queueHelper.target as QueueState
            val position = state.position
            return (
                if (position >= 0 && position < state.queue.size) {
                    state.queue[position]
                } else {
                    Placeholders.EMPTY_QUEUE_SONG
                }
            ).song
        }

    val keepAliveScheduler: KeepAliveScheduler
        get() = keepAliveLazy.value as KeepAliveScheduler

    /**
     * -1 when there is no engine.
     */
    val playbackPosition: Int
        get() = playbackQueue?.position() ?: -1

    /**
     * Widgets get every change; notification artwork is refreshed only for song and play-state
     * changes; the session update comes last.
     */
    fun notifyChange(what: String) {
        updateWidgets(what)
        if (what == "com.example.music.metachanged" || what == "com.example.music.playstatechanged") {
            playingNotification.refreshArtwork()
        }
        updateSessionState(what)
    }

    /**
     * Applies one change action to the session, ratings, lyrics, audio levels and play events; any
     * action not listed does nothing here.
     */
    fun updateSessionState(what: String) {
        when (what) {
            "com.example.music.metachanged" -> {
                updateMetadata()
                updateRatings()
                oemLyricExporter.export(currentSong)
                mediaSessionHelper.refresh()
                postToMain(ServiceRunnable(this, 0))
                replayGainController.apply()
                volumeBoostController.apply()
                // The reason is consumed here, so the next song change defaults to UNKNOWN unless
                // a caller sets it again.
                val reason = playReason
                playReason = PlayReason.UNKNOWN
                // A RESTORE skips play-event recording, but lastSongHolder below is still updated.
                if (reason != PlayReason.RESTORE) {
                    val song = currentSong
                    val empty = Placeholders.EMPTY_SONG
                    if (song != empty) {
                        val collector = playEventCollector
                        val previous = lastSongHolder.target as Song
                        val next = currentSong
                        val origin = playbackOrigin
                        val now = System.currentTimeMillis()
                        // Collector fields are read and written under collector.lock, the same
                        // lock onDestroy uses to close the last event.
                        synchronized(collector.lock) {
                            // On first use the persisted session ID and the end time of the last
                            // event are loaded from the collector's prefs.
                            if (!collector.stateLoaded) {
                                collector.sessionId = collector.prefs.getLong("session_id", 0L)
                                collector.lastEventEndedAt = collector.prefs.getLong("last_event_ended_at", 0L)
                                collector.stateLoaded = true
                            }
                            val currentPath = collector.currentPath
                            // The previous song's event is recorded only while the collector is
                            // still tracking that song's path.
                            if (currentPath != null && previous != empty && previous.path == currentPath) {
                                collector.recordEvent(previous.path, previous.id, now, reason)
                            }
                            val lastEnded = collector.lastEventEndedAt
                            // A change counts as the same listening session when it comes within
                            // SESSION_GAP_MS of the last event's end and the clock has not gone
                            // backwards; otherwise the session ID becomes now, the previous path
                            // is cleared and the score restarts at 0.
                            if (now - lastEnded <= PlayEventCollector.SESSION_GAP_MS && now >= lastEnded) {
                                if (currentPath != null && previous != empty) {
                                    collector.previousPath = previous.path
                                }
                            } else {
                                // Too long since the last event: start a new listening session.
                                collector.sessionId = now
                                collector.previousPath = null
                                collector.sessionScore = 0.0f
                            }
                            collector.currentPath = next.path
                            collector.currentSongId = next.id
                            val duration = next.duration
                            // A negative song duration is stored as 0.
                            collector.currentDurationMs = if (duration >= 0L) duration else 0L
                            collector.currentStartedAt = now
                            collector.currentReason = reason
                            collector.currentOrigin = origin
                            // The ticker restarts from zero for the new song but runs only if the
                            // collector is ticking.
                            collector.ticker.reset()
                            if (collector.ticking) {
                                collector.ticker.start()
                            }
                        }
                    }
                }
                // lastSongHolder is replaced only after the event code above has read the song it
                // held before this change.
                if (currentSong != Placeholders.EMPTY_SONG) {
                    val holder = lastSongHolder
                    val song = currentSong
                    (holder.source as ResetSignal).reset()
                    holder.target = song
                }
            }
            "com.example.music.repeatmodechanged" -> {
                updateRatings()
                // From API 33 on, a repeat-mode change also refreshes the session metadata.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    updateMetadata()
                }
            }
            "com.example.music.queuechanged" -> {
                mediaSessionHelper.refresh()
                postToMain(ServiceRunnable(this, 0))
                // A non-empty queue hands on to onQueueNonEmpty; an empty one launches a session
                // coroutine and resets the ratings.
                if ((queueHelper.target as QueueState).queue.isNotEmpty()) {
                    onQueueNonEmpty()
                    return
                }
                val session = mediaSessionHelper
                CoroutineLauncher.launch(session.scope, null, null, SessionCoroutine(4, null, session), 3)
                (ratingsLazy.value as RatingsUpdater).reset()
            }
            "com.example.music.playstatechanged" -> runOnEngineThread(ServiceLambda(this, 7))
        }
    }

    /**
     * True when autoPlayEnabled is set, or when repeat is off and the queue stands at its last
     * position.
     */
    fun shouldKeepPlaying(): Boolean =
        autoPlayEnabled ||
            (
                (queueHelper.target as QueueState).repeatMode == RepeatMode.NONE &&
                    (queueHelper.target as QueueState).isAtLastPosition()
            )

    /**
     * Asks the engine directly, while isPlayingNow reads the player state store; the two can
     * differ, which pauseInternal and playInternal check.
     */
    val isEngineActive: Boolean
        get() = playbackQueue?.isPlaying() == true

    val isPlayingNow: Boolean
        get() = playerStateStore.playbackState.playing.value as Boolean

    /**
     * One engine per configured type, created on first request and cached in queueMap, so
     * switching back to a type reuses its engine.
     */
    fun getPlaybackEngine(): PlaybackQueue {
        val engine = (preferenceStorage as AppSettings).playbackEngine
        return queueMap.getOrPut(engine) {
            engineFactories.getValue(engine).create(this)
        }
    }

    /**
     * Song and play-state changes also leave a breadcrumb named after the last dot-separated part,
     * for example "metachanged"; then notifyChange runs on this thread and a NotifyRunnable is
     * posted to the main thread.
     */
    fun notifyMetaChanged(what: String) {
        if (what == "com.example.music.metachanged" || what == "com.example.music.playstatechanged") {
            breadcrumbs.log("playback", what.substringAfterLast('.', what))
        }
        notifyChange(what)
        postToMain(NotifyRunnable(what, 23, this))
    }

    /**
     * super.onBind makes MediaBrowserServiceCompat return its own browser binder.
     */
    private fun onBindBrowser(intent: Intent?): IBinder? {
        lifecycleDispatcher.onServicePreSuperOnBind()
        return super.onBind(intent)
    }

    /**
     * Dependencies are looked up once per instance, but dispatchCreate runs on every call, so the
     * rest of onCreate runs after super.onCreate and the lifecycle's create event.
     */
    private fun injectComponent() {
        if (!injected) {
            injected = true
            val component = generatedComponent() as ServiceComponentImpl
            // The factory map is built here directly, not taken from the component.
            engineFactories =
                ImmutableMap.of(
                    PlaybackEngine.SYSTEM,
                    SystemEngineFactory(),
                    PlaybackEngine.FFMPEG,
                    FfmpegEngineFactoryProvider.newInstance(),
                )
            val singleton = component.singletonComponent
            preferenceStorage = singleton.preferenceStorageProvider.get() as PreferenceHolder
            queueState = singleton.queueStateProvider.get() as QueueState
            playEventCollector = singleton.playEventCollectorProvider.get() as PlayEventCollector
            songAffinityDao = singleton.songAffinityDaoProvider.get() as PlaylistSource
            playerStateStore = singleton.playerStateStoreProvider.get() as EqualizerStateKey
            songLyricsDao = singleton.songLyricsDaoProvider.get() as StringSource
            breadcrumbs = singleton.breadcrumbsProvider.get() as Breadcrumbs
            playbackRepository = singleton.playbackRepositoryProvider.get() as PlaybackRepository
            autoEqRepository = singleton.autoEqRepositoryProvider.get() as AutoEqRepository
        }
        dispatchCreate()
    }

    /**
     * The lifecycle event is dispatched before super, as the dispatcher's PreSuper methods
     * require; dispatchDestroy does the same on teardown.
     */
    private fun dispatchCreate() {
        lifecycleDispatcher.onServicePreSuperOnCreate()
        super.onCreate()
    }

    private fun dispatchDestroy() {
        lifecycleDispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }

    /**
     * False when there is no engine or the open throws; an exception is printed and shown as a
     * toast with its text.
     */
    fun openCurrentSong(playWhenReady: Boolean?): Boolean =
        try {
            val engine = playbackQueue
            engine != null && PlaybackQueue.open(engine, currentSong, playWhenReady, 2)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show()
            false
        }

    /**
     * Opens effects for an engine that supports them: through the controller when the internal
     * equalizer is on and no effects engine is attached, otherwise through the standard broadcast.
     */
    fun openAudioEffectSession(sessionId: Int) {
        val engine = playbackQueue ?: return
        val capabilities = engine.capabilities()
        if (capabilities != null && capabilities.supportsAudioEffects) {
            val effects = audioEffectsController ?: return
            if ((effects.preferences as AppSettings).isInternalEqualizerEnabled()) {
                if (effects.engine == null) {
                    effects.sendSessionAction(sessionId, "com.example.music.audiofx.OPEN_SESSION")
                    return
                }
            } else {
                val intent = Intent()
                intent.putExtra("android.media.extra.AUDIO_SESSION", sessionId)
                intent.putExtra("android.media.extra.PACKAGE_NAME", packageName)
                // 0 is AudioEffect.CONTENT_TYPE_MUSIC.
                intent.putExtra("android.media.extra.CONTENT_TYPE", 0)
                intent.action = "android.media.action.OPEN_AUDIO_EFFECT_CONTROL_SESSION"
                sendBroadcast(intent)
            }
        }
    }

    /** Adds songs after the playing one (next) or at the end; the playing song goes on. */
    fun addToQueue(songs: List<Song>, next: Boolean) {
        // An empty list changes nothing and announces nothing.
        if (songs.isEmpty()) return
        val state = queueHelper.target as QueueState
        val snapshot = synchronized(state) {
            state.insert(songs, next)
            state.snapshot()
        }
        state.publish(snapshot)
        notifyMetaChanged("com.example.music.queuechanged")
        // prepareNext runs after the insert so the song queued for gapless playback reflects the
        // new order.
        prepareNext()
    }

    /**
     * Replaces the whole queue and selects startIndex. The origin is stored first, even when an
     * empty list or out-of-range index makes the method change nothing else: 5 songs with
     * startIndex 5 leave the queue as it was.
     */
    fun openQueue(
        songs: List<Song>,
        startIndex: Int,
        play: Boolean,
        origin: String?,
    ) {
        setPlaybackOrigin(origin)
        val helper = queueHelper
        if (!songs.isEmpty() && startIndex >= 0 && startIndex < songs.size) {
            val snapshot =
                synchronized(helper.target as QueueState) {
                    val state = helper.target as QueueState
                    // originalQueue keeps the unshuffled order and queue gets a separate copy, so
                    // shuffling the queue leaves the order toggleShuffle restores untouched.
                    state.originalQueue = state.toQueueSongs(songs)
                    state.queue = ArrayList(state.originalQueue)
                    state.position = startIndex
                    val current = helper.target as QueueState
                    if (current.shuffleMode == ShuffleMode.SHUFFLE) {
                        current.shuffle()
                    }
                    (helper.target as QueueState).snapshot()
                }
            (helper.target as QueueState).publish(snapshot)
            (helper.source as MusicService).notifyMetaChanged("com.example.music.queuechanged")
            val service = helper.source as MusicService
            val state = helper.target as QueueState
            // The position is read again after a possible shuffle; with play it goes to
            // ServiceCallbacks.playAt, otherwise it is only opened through the player handler.
            if (play) {
                ServiceCallbacks.playAt(service, state.position)
                return
            }
            service.openPositionAsync(state.position)
            return
        }
    }

    /**
     * Clearing isPaused marks this as a user pause, so pauseInternal may leave the foreground; the
     * pause itself runs through runOnEngineThread.
     */
    fun pausePlayback() {
        audioFocusHelper.isPaused = false
        runOnEngineThread(ServiceCallback(this, 3))
    }

    /**
     * A playing engine is paused and the keep-alive scheduler told; a stopped engine that the
     * store still shows as playing gets a playstatechanged to resync; otherwise only metadata is
     * refreshed.
     */
    fun pauseInternal() {
        val engine = playbackQueue
        if (engine != null) {
            if (engine.isPlaying()) {
                engine.pause(ServiceCallback(this, 0))
                keepAliveScheduler.onPlaybackPaused()
            } else if (isPlayingNow) {
                notifyMetaChanged("com.example.music.playstatechanged")
            } else {
                updateMetadata()
            }
        }
        val current = playbackQueue
        // When nothing plays and the pause did not come from audio focus, STOP_FOREGROUND_DETACH
        // leaves the foreground but keeps the notification on screen.
        if ((current == null || !current.isPlaying()) && !audioFocusHelper.isPaused && isForeground) {
            try {
                stopForeground(STOP_FOREGROUND_DETACH)
            } catch (e: Exception) {
                Log.e("MusicService", "demoteKeepingNotification: stopForeground failed", e)
            }
            isForeground = false
        }
    }

    /**
     * Engines that require the main thread get a runnable posted there; all others start on the
     * calling thread.
     */
    fun startPlayback(force: Boolean) {
        val engine = playbackQueue
        if (engine != null) {
            val capabilities = engine.capabilities()
            if (capabilities != null && capabilities.requiresMainThread) {
                postToMain(ServiceRunnable(this, 1))
                return
            }
        }
        playInternal(force)
    }

    /**
     * Requests audio focus when it is not held, then either syncs the reported state, opens the
     * current song, or starts the engine and registers output-change listeners.
     */
    fun playInternal(force: Boolean) {
        val focus = audioFocusHelper
        if (!focus.hasFocus) {
            val previous = focus.request
            if (previous != null) {
                // Any earlier focus request is abandoned before a new one is built.
                focus.audioManager.abandonAudioFocusRequest(previous)
            }
            focus.hasFocus = false
            val request =
                AudioFocusRequest.Builder(1)
                    .setAudioAttributes(AudioAttributes.Builder().setUsage(1).setContentType(2).build())
                    .setFocusGain(1)
                    .setWillPauseWhenDucked(!(focus.service.preferenceStorage as AppSettings).isDuckingEnabled())
                    .setOnAudioFocusChangeListener(FocusChangeListener(0, focus))
                    .build()
            focus.request = request
            val result = focus.audioManager.requestAudioFocus(request)
            // 1 is AUDIOFOCUS_REQUEST_GRANTED and 2 is AUDIOFOCUS_REQUEST_DELAYED: a delayed grant
            // goes on to play without focus, while a refusal posts a main-thread runnable and
            // stops here.
            focus.hasFocus = result == 1
            if (!focus.hasFocus && result != 2) {
                postToMain(ServiceRunnable(this, 2))
                return
            }
        }
        val engine = playbackQueue
        // With no engine, or an engine already playing and no pause pending, there is nothing to
        // start and only the reported state is synced; a playing engine with a pause pending falls
        // through and is started again.
        if (engine == null || engine.isPlaying()) {
            val current = playbackQueue
            if (current == null || !current.isPausePending()) {
                if (!isPlayingNow) {
                    notifyMetaChanged("com.example.music.playstatechanged")
                    return
                }
                updateMetadata()
                return
            }
        }
        // Non-null here, because a null engine returned above.
        val current = playbackQueue!!
        // An engine that is not prepared gets the current position reopened on the player handler,
        // with force passed as the play flag and USER_PICK as reason.
        if (!current.isPrepared()) {
            openAt((queueHelper.target as QueueState).position, force, PlayReason.USER_PICK)
            return
        }
        playbackQueue?.start(force)
        // The noisy-audio receiver and the device callback are registered once, tracked by flags
        // that onDestroy checks before unregistering; receiver flag 4 is
        // ContextCompat.RECEIVER_NOT_EXPORTED.
        val receivers = broadcastReceiverHelper
        if (!receivers.noisyRegistered) {
            ContextCompat.registerReceiver(receivers.context, receivers.noisyReceiver, receivers.noisyFilter, 4)
            receivers.noisyRegistered = true
        }
        if (!receivers.deviceCallbackRegistered) {
            receivers.audioManager?.registerAudioDeviceCallback(receivers.deviceCallback, receivers.handler)
            receivers.deviceCallbackRegistered = true
        }
        // A deferred song change is applied before the play state is announced.
        if (pendingMetaChange) {
            updateSessionState("com.example.music.metachanged")
            pendingMetaChange = false
        }
        notifyMetaChanged("com.example.music.playstatechanged")
        keepAliveScheduler.onPlaybackStarted()
        val handler: Handler = playerHandler
        // Any queued message 7 is dropped before message 8 is sent, so an earlier 7 cannot run
        // after this start.
        handler.removeMessages(7)
        handler.sendEmptyMessage(8)
    }

    fun skipToNext(manual: Boolean) {
        // The queue helper gets the manual flag, and the reason records whether the user skipped
        // or playback moved on by itself.
        val reason = if (manual) PlayReason.MANUAL_NEXT else PlayReason.AUTOPLAY
        openAt(queueHelper.nextPosition(manual), false, reason)
    }

    /**
     * ALL and THIS wrap from the first song to the last and NONE stays on the first: at position 0
     * in 5 songs, ALL opens 4 and NONE opens 0; with ALL, an empty queue gives -1.
     */
    fun skipToPrevious() {
        val state = queueHelper.target as QueueState
        var position = state.position - 1
        when (state.repeatMode) {
            RepeatMode.ALL ->
                if (position < 0) {
                    position = state.queue.size - 1
                }
            RepeatMode.THIS ->
                if (position < 0) {
                    position = state.queue.size - 1
                }
            RepeatMode.NONE ->
                if (position < 0) {
                    position = 0
                }
        }
        openAt(position, false, PlayReason.MANUAL_PREV)
    }

    /**
     * Pending messages 1, 2 and 3 are removed first, so only the newest open request runs; message
     * 3 carries the position, the play flag as 1 or 0, and the reason.
     */
    fun openAt(
        position: Int,
        play: Boolean,
        reason: PlayReason,
    ) {
        val handler: Handler = playerHandler
        handler.removeMessages(1)
        handler.removeMessages(2)
        handler.removeMessages(3)
        handler.obtainMessage(3, position, if (play) 1 else 0, reason).sendToTarget()
    }

    fun onQueueNonEmpty() {
        Dispatcher.sendCommand(playerHandler, 4, 0, 6)
    }

    /**
     * Hands the song after the current one to the engine for gapless playback.
     */
    fun prepareNext() {
        try {
            if ((queueHelper.target as QueueState).repeatMode == RepeatMode.NONE &&
                (queueHelper.target as QueueState).isAtLastPosition()
            ) {
                playbackQueue?.setNextSong(null)
                nextPosition = -1
            } else {
                val next = queueHelper.nextPosition(false)
                val engine = playbackQueue
                if (engine != null) {
                    val state = queueHelper.target as QueueState
                    engine.setNextSong(
                        (
                            if (next >= 0 && next < state.queue.size) {
                                state.queue[next]
                            } else {
                                Placeholders.EMPTY_QUEUE_SONG
                            }
                        ).song,
                    )
                }
                nextPosition = next
            }
            return
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
    }

    /**
     * isForeground ends up true only if startForeground did not throw; a refused start leaves the
     * service in the background.
     */
    fun startForegroundWith(notification: Notification) {
        var started = false
        try {
            val manager = getSystemService(NotificationManager::class.java)
            // The playing_notification channel is created only when missing; importance 2 is
            // NotificationManager.IMPORTANCE_LOW, without lights or vibration.
            if (manager != null && manager.getNotificationChannel("playing_notification") == null) {
                val channel =
                    NotificationChannel(
                        "playing_notification",
                        getString(NPFog.d(2132018978)),
                        2,
                    )
                channel.description = getString(NPFog.d(2132018973))
                channel.enableLights(false)
                channel.enableVibration(false)
                manager.createNotificationChannel(channel)
            }
            // From Android Q, ForegroundCompat starts the foreground; before that, startForeground
            // uses ID 1, the same ID that cancelPlayingNotification and the onCreate sweep use.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ForegroundCompat.startForeground(this, notification)
            } else {
                startForeground(1, notification)
            }
            started = true
        } catch (e: Exception) {
            Log.e("MusicService", "startForeground denied; staying background", e)
        }
        isForeground = started
    }

    /**
     * Goes to the foreground only when not there yet: first with the placeholder notification,
     * then with a bare one carrying the same marker, and if both builds throw, stays in the
     * background.
     */
    fun promoteToForegroundIfNeeded() {
        if (!isForeground) {
            var notification: Notification?
            try {
                notification = buildPlayingNotification()
            } catch (e: Exception) {
                Log.e("MusicService", "promoteToForegroundIfNeeded: placeholder build failed; bare fallback", e)
                try {
                    val builder = NotificationCompat.Builder(this, "playing_notification")
                    builder.setSmallIcon(R.drawable.ic_notification)
                    builder.setContentTitle(getString(NPFog.d(R.string.placeholder_title)))
                    builder.setSilent(true)
                    builder.setPriority(NotificationCompat.PRIORITY_LOW)
                    val markerExtras = Bundle()
                    markerExtras.putBoolean("com.example.music.extra.PLACEHOLDER_NOTIFICATION", true)
                    val extras = builder.extras
                    if (extras == null) {
                        builder.setExtras(Bundle(markerExtras))
                    } else {
                        extras.putAll(markerExtras)
                    }
                    notification = builder.build()
                } catch (e2: Exception) {
                    Log.e("MusicService", "promoteToForegroundIfNeeded: bare notification build failed", e2)
                    notification = null
                }
            }
            if (notification != null) {
                startForegroundWith(notification)
            }
        }
    }

    /**
     * Pauses, resets ratings, closes the effect session (-1 without an engine), abandons audio
     * focus and stops the service; onDestroy calls it during teardown as well.
     */
    fun stopPlayback() {
        pendingFinish = false
        pausePlayback()
        (ratingsLazy.value as RatingsUpdater).reset()
        closeAudioEffectSession(playbackQueue?.audioSessionId() ?: -1)
        val focus = audioFocusHelper
        val request = focus.request
        if (request != null) {
            focus.audioManager.abandonAudioFocusRequest(request)
        }
        focus.hasFocus = false
        stopSelf()
    }

    /**
     * Runs [action] on the main thread when the engine requires it, otherwise inline.
     */
    fun runOnEngineThread(action: () -> Any?) {
        val engine = playbackQueue
        if (engine != null) {
            val capabilities = engine.capabilities()
            if (capabilities != null && capabilities.requiresMainThread) {
                // The action is wrapped in a TaggedRunnable so it can be posted as a Runnable.
                postToMain(TaggedRunnable(10, action))
                return
            }
        }
        action.invoke()
    }

    fun postToMain(runnable: Runnable) {
        (mainHandlerLazy.value as Handler).post(runnable)
    }

    /**
     * Returns the engine's result, 0 with no engine, or -1 if anything throws; metadata is
     * refreshed and play-state announcements are posted to the main thread.
     */
    fun seekTo(position: Int): Int =
        try {
            val engine = playbackQueue
            val result = if (engine != null) engine.seekTo(position) else 0
            updateMetadata()
            postToMain(ServiceRunnable(this, 0))
            postToMain(NotifyRunnable("com.example.music.playstatechanged", 23, this))
            result
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }

    fun updateWidgets(what: String) {
        (widgetUpdaterLazy.value as WidgetUpdater).notifyChange(what)
    }

    /**
     * The in-memory origin changes on every call; it is saved under current_playback_origin only
     * once the prefs exist, and apply writes in the background.
     */
    fun setPlaybackOrigin(origin: String?) {
        playbackOrigin = origin
        if (::playbackOriginPrefs.isInitialized) {
            val editor = playbackOriginPrefs.edit()
            editor.putString("current_playback_origin", origin)
            editor.apply()
            return
        }
    }

    fun openPositionAsync(position: Int) {
        // Opening the position is left to the player handler, so this returns before the song is
        // loaded.
        Dispatcher.sendCommand(playerHandler, 5, position, 4)
    }

    /**
     * Replaces the active engine, carrying over the current song, position and settings.
     */
    fun switchEngine(engine: PlaybackQueue) {
        // Passing the engine that is already active does nothing.
        val previous = playbackQueue
        if (previous != engine) {
            // Position and play state are captured before the old engine is stopped, because
            // afterwards it can no longer report them.
            val position = previous?.position() ?: -1
            val wasPlaying = playbackQueue?.isPlaying() ?: false
            val hasSong = currentSong.id != -1L
            // An outgoing effects engine gets its effects released and the preset reset to the
            // default before the new engine arrives.
            if (playbackQueue is EffectsEngine) {
                val effects = audioEffectsController
                if (effects != null) {
                    effects.engine?.releaseEffects()
                    effects.engine = null
                    effects.preset = effects.defaultPreset
                }
            }
            // The old engine is stopped, not released; engines cached in queueMap are released in
            // onDestroy.
            playbackQueue?.stop()
            playbackQueue = engine
            if (engine is EffectsEngine) {
                audioEffectsController?.attach(engine)
                syncEqualizer()
            }
            // The collector job follows the new engine, and the store publishes its audio session
            // ID.
            engineJob?.cancel(null)
            engineJob = CoroutineLauncher.launch(lifecycleScope, null, null, EngineCoroutine(4, null, engine, this), 3)
            playerStateStore.audioSessionId.value = playbackQueue?.audioSessionId() ?: -1
            // Fade, crossfade, gapless, speed and pitch settings are copied to the new engine
            // because they were set on the old one.
            val fade = fadeDurationController
            (fade.target as ServiceLambda).service.playbackQueue
                ?.setFadeDuration((fade.source as AppSettings).fadeDuration)
            val crossfade = crossfadeDurationController
            (crossfade.target as ServiceLambda).service.playbackQueue
                ?.setCrossfadeDuration((crossfade.source as AppSettings).crossfadeDuration)
            engine.setGapless((preferenceStorage as AppSettings).isGaplessEnabled())
            val speedPitch = speedPitchController
            val callback = speedPitch.target as ServiceLambda
            callback.service.playbackQueue?.setSpeed((speedPitch.source as AppSettings).playbackSpeed())
            callback.service.playbackQueue?.setPitch(speedPitch.pitch())
            // State is restored only when a real song is current (ID not -1), carrying over
            // position and play state, then gain, boost and the effect session are reapplied.
            if (hasSong) {
                engine.restoreState(currentSong, position, wasPlaying)
                replayGainController.apply()
                volumeBoostController.apply()
                openAudioEffectSession(playbackQueue?.audioSessionId() ?: -1)
                return
            }
        }
    }

    /**
     * The equalizer settings changed: the open sessions take the current preset, the effects
     * engine the preset and the AutoEq choice, and the volume boost its level.
     */
    fun notifyEqualizerChanged() {
        audioEffectsController?.reapplyPreset()
        syncEqualizer()
        volumeBoostController.apply()
    }

    /**
     * An AutoEq profile is used only when both the internal equalizer and AutoEq are enabled,
     * while the correction is always passed; with no effects engine attached nothing is applied.
     */
    fun syncEqualizer() {
        val profile: AutoEqProfile? =
            if ((preferenceStorage as AppSettings).isInternalEqualizerEnabled()) {
                if ((preferenceStorage as AppSettings).autoEqEnabled) {
                    autoEqRepository.profile.state.value as AutoEqProfile?
                } else {
                    null
                }
            } else {
                null
            }
        val correction = autoEqRepository.correction.state.value as AutoEqCorrection?
        val effects = audioEffectsController
        if (effects != null) {
            val engine = effects.engine
            if (engine != null) {
                engine.applyAutoEq(profile, correction)
                // The manual preset bands and preamp apply only when no profile is active, so an
                // active profile takes the place of the preset.
                if (profile == null) {
                    engine.applyEqualizer(
                        effects.preset.bands(),
                        effects.preampLevel(),
                        (effects.preferences as AppSettings).isInternalEqualizerEnabled(),
                    )
                }
            }
        }
    }

    fun toggleShuffle() {
        val helper = queueHelper
        val state = helper.target as QueueState
        val current = state.shuffleMode
        // Two states only: NONE becomes SHUFFLE and any other mode becomes NONE.
        var mode = ShuffleMode.NONE
        if (current == mode) {
            mode = ShuffleMode.SHUFFLE
        }
        val snapshot =
            synchronized(state) {
                (helper.target as QueueState).shuffleMode = mode
                when (mode) {
                    ShuffleMode.SHUFFLE -> (helper.target as QueueState).shuffle()
                    ShuffleMode.NONE -> {
                        // Restore the original order and keep the current song selected.
                        val queueState = helper.target as QueueState
                        val position = queueState.position
                        val id =
                            (
                                if (position >= 0 && position < queueState.queue.size) {
                                    queueState.queue[position]
                                } else {
                                    Placeholders.EMPTY_QUEUE_SONG
                                }
                            ).song.id
                        val restored = ArrayList(queueState.originalQueue)
                        queueState.queue = restored
                        val index = restored.indexOfFirst { it.song.id == id }
                        queueState.position = if (index >= 0) index else 0
                    }
                }
                (helper.target as QueueState).snapshot()
            }
        (helper.target as QueueState).publish(snapshot)
        (helper.source as MusicService).notifyChange("com.example.music.shufflemodechanged")
        (helper.source as MusicService).notifyMetaChanged("com.example.music.queuechanged")
    }

    /**
     * Without a current song there is no metadata to send; otherwise the update runs on the
     * engine's thread.
     */
    fun updateMetadata() {
        if (currentSong == Placeholders.EMPTY_SONG) {
            return
        }
        runOnEngineThread(ServiceLambda(this, 8))
    }

    fun updateRatings() {
        if (currentSong != Placeholders.EMPTY_SONG) {
            (ratingsLazy.value as RatingsUpdater).update()
        }
    }

    /**
     * Double-checked locking: the lock is taken only while no manager exists, and the second check
     * stops two threads from each creating one.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ServiceComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val lifecycle: Lifecycle
        get() = lifecycleDispatcher.lifecycle as LifecycleRegistry

    /**
     * The media browser action gets the MediaBrowserServiceCompat binder through onBindBrowser;
     * every other bind gets this service's own binder.
     */
    override fun onBind(intent: Intent?): IBinder? {
        lifecycleDispatcher.onServicePreSuperOnBind()
        if (intent?.action == "android.media.browse.MediaBrowserService") {
            return onBindBrowser(intent)
        }
        return binder
    }

    /**
     * Order matters: injectComponent fills the fields and calls super.onCreate before anything
     * reads them, and the session, handler thread and engine must exist before playbackJob is
     * launched at the end.
     */
    override fun onCreate() {
        injectComponent()
        // Drops a placeholder notification left behind by an earlier instance.
        try {
            val manager = getSystemService(NotificationManager::class.java)
            if (manager != null) {
                // Only a notification with ID 1 that carries the placeholder marker is cancelled;
                // a full media notification with that ID is left alone.
                for (notification in manager.activeNotifications) {
                    if (notification.id == 1 &&
                        notification.notification.extras
                            .getBoolean("com.example.music.extra.PLACEHOLDER_NOTIFICATION")
                    ) {
                        manager.cancel(1)
                        break
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("MusicService", "sweepOrphanPlaceholderNotification failed", e)
        }
        // The setup task runs in parallel with the rest of onCreate and is joined before
        // playbackJob starts.
        val setupThread = Thread(ServiceTask(11, this))
        setupThread.start()
        broadcastReceiverHelper = BroadcastReceiverHelper(this, preferenceStorage)
        val library = mediaLibraryLazy.value as MediaLibrary
        androidAutoHelper = BrowseContext(this, library, BrowsableSongLimiter.getInstance(this))
        mediaSessionHelper = MediaSessionHelper(this, androidAutoHelper, preferenceStorage, playerStateStore)
        // Setting sessionToken lets browsing clients connect to the media session built just
        // above.
        sessionToken = mediaSessionHelper.session.sessionToken
        val sessionSettings = mediaSessionHelper.preferences as AppSettings
        observeWithLifecycle(
            sessionSettings.primaryActionLiveData,
            this,
            ObserverAdapter(MediaSessionLambda(mediaSessionHelper, 0), 7),
        )
        observeWithLifecycle(
            sessionSettings.secondaryActionLiveData,
            this,
            ObserverAdapter(MediaSessionLambda(mediaSessionHelper, 1), 7),
        )
        oemLyricExporter = OemLyricExporter(mediaSessionHelper, songLyricsDao, positionSource, lifecycleScope)
        // queueHelper must exist before anything below reads the queue through it.
        queueHelper = VolumeBoostController(this, 11, queueState)
        // Other components reach the running service through ServiceLocator, which onDestroy
        // clears.
        ServiceLocator.service = this
        ServiceLocator.running.update(true)
        (mediaLibraryLazy.value as MediaLibrary).songsById.observe(this, ObserverAdapter(ServiceValueLambda(this, 0), 9))

        replayGainController = ReplayGainController(preferenceStorage, ServiceLambda(this, 0), ServiceLambda(this, 1))
        val replayGainSettings = preferenceStorage as AppSettings
        // Replay gain is reapplied when mode, preamp or fallback changes; distinctValues drops
        // repeats of one value.
        val replayGainSource =
            combineLatest(
                distinctValues(replayGainSettings.replayGainModeLiveData),
                distinctValues(replayGainSettings.replayGainPreampLiveData),
                distinctValues(replayGainSettings.replayGainFallbackLiveData),
                TripleCombiner(),
            )
        observeWithLifecycle(
            replayGainSource,
            this,
            FunctionObserver(ControllerLambda(11, replayGainController), 11),
        )

        // Volume boost is reapplied when either its enabled flag or its level changes.
        volumeBoostController = VolumeBoostController(preferenceStorage, 16, ServiceLambda(this, 2))
        val volumeBoostSettings = preferenceStorage as AppSettings
        val volumeBoostSource =
            combineLatest(
                distinctValues(volumeBoostSettings.volumeBoostEnabledLiveData),
                distinctValues(volumeBoostSettings.volumeBoostLevelLiveData),
                PairCombiner(25),
            )
        observeWithLifecycle(
            volumeBoostSource,
            this,
            FunctionObserver(ControllerLambda(17, volumeBoostController), 14),
        )
        observeWithLifecycle(
            (preferenceStorage as AppSettings).playbackOptionLiveData,
            this,
            ObserverAdapter(ServiceValueLambda(this, 1), 9),
        )
        observeWithLifecycle(
            (preferenceStorage as AppSettings).crossfadeLiveData(),
            this,
            ObserverAdapter(ServiceValueLambda(this, 2), 9),
        )

        val powerManager = getSystemService(PowerManager::class.java)!!
        // Type 1 is PowerManager.PARTIAL_WAKE_LOCK, named after this class.
        val lock = powerManager.newWakeLock(1, MusicService::class.java.name)
        lock.setReferenceCounted(false)
        wakeLock = lock

        val handlerThread = HandlerThread("PlaybackHandler")
        handlerThread.start()
        musicPlayerHandlerThread = handlerThread
        val looper = musicPlayerHandlerThread.looper
        // playerHandler and audioFocusHelper are created before the engine, which
        // getPlaybackEngine builds with this service.
        playerHandler = Dispatcher(this, looper, mediaLibraryLazy.value as MediaLibrary)
        audioFocusHelper = AudioFocusHelper(playerHandler, this)
        audioEffectsController = EqualizerHandler.getInstance(this)
        val engine = getPlaybackEngine()
        playbackQueue = engine
        // An effects engine is attached to the effects controller and synced with the equalizer
        // before its collector job starts.
        if (engine is EffectsEngine) {
            audioEffectsController?.attach(engine)
            syncEqualizer()
        }
        // Non-null, because playbackQueue was assigned just above.
        val activeEngine = playbackQueue!!
        engineJob?.cancel(null)
        engineJob = CoroutineLauncher.launch(lifecycleScope, null, null, EngineCoroutine(4, null, activeEngine, this), 3)
        playerStateStore.audioSessionId.value = playbackQueue?.audioSessionId() ?: -1

        fadeDurationController = VolumeBoostController(preferenceStorage, 7, ServiceLambda(this, 3))
        (preferenceStorage as AppSettings).fadeDurationLiveData
            .observe(this, FunctionObserver(ControllerLambda(5, fadeDurationController), 5))

        crossfadeDurationController = VolumeBoostController(preferenceStorage, 5, ServiceLambda(this, 4))
        (preferenceStorage as AppSettings).crossfadeLiveData()
            .observe(this, FunctionObserver(ControllerLambda(4, crossfadeDurationController), 4))

        // Speed, pitch and their link setting all feed one controller, each through its own
        // SpeedPitchLambda index.
        val speedPitch = VolumeBoostController(preferenceStorage, 13, ServiceLambda(this, 5))
        speedPitchController = speedPitch
        val speedPitchSettings = preferenceStorage as AppSettings
        speedPitchSettings.speedLiveData.observe(this, ObserverAdapter(SpeedPitchLambda(speedPitch, 0), 12))
        speedPitchSettings.pitchLiveData.observe(this, ObserverAdapter(SpeedPitchLambda(speedPitch, 1), 12))
        speedPitchSettings.speedPitchLinkLiveData.observe(this, ObserverAdapter(SpeedPitchLambda(speedPitch, 2), 12))

        (preferenceStorage as AppSettings).audioOptionLiveData()
            .observe(this, ObserverAdapter(ServiceValueLambda(this, 3), 9))
        ListenerRegistration.state.asLiveData()
            .observe(this, ObserverAdapter(ServiceValueLambda(this, 4), 9))
        // Flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED, so only this app can trigger the widget
        // update receiver; onDestroy unregisters it.
        ContextCompat.registerReceiver(
            this,
            (widgetUpdaterLazy.value as WidgetUpdater).receiver,
            IntentFilter("com.example.music.appwidgetupdate"),
            4,
        )
        CoroutineLauncher.launch(lifecycleScope, null, null, ServiceCoroutine(5, null, this), 3)
        // Blocks the main thread until the setup thread started above has finished.
        setupThread.join()
        val scope = lifecycleScope
        val playerLooper = musicPlayerHandlerThread.looper
        val playerThreadHandler = Handler(playerLooper)
        // The playback coroutine runs on the PlaybackHandler looper, not on the main thread.
        playbackJob =
            CoroutineLauncher.launch(
                scope,
                playerThreadHandler.asCoroutineDispatcher(),
                null,
                PlaybackCoroutine(20, null, this),
                2,
            )
    }

    /**
     * Teardown runs in order: notification and jobs, intent channel, receivers, the open play
     * event, timers and playback, the handler thread, engines and effects, the session, the wake
     * lock, then a servicedestroyed broadcast; dispatchDestroy comes last, so lifecycle observers
     * live until the end.
     */
    override fun onDestroy() {
        pendingFinish = false
        playingNotification.stop()
        cancelPlayingNotification()
        playbackJob?.cancel(null)
        serviceIntents.close()
        keepAliveScheduler.cancel()
        try {
            unregisterReceiver((widgetUpdaterLazy.value as WidgetUpdater).receiver)
        } catch (e: Exception) {
            Log.e("MusicService", "onDestroy: unregisterReceiver failed", e)
        }
        val registration = listenerRegistration
        if (registration != null) {
            registration.registry.unregister(registration.listener)
        }
        val receivers = broadcastReceiverHelper
        val context = receivers.context
        if (receivers.noisyRegistered) {
            context.unregisterReceiver(receivers.noisyReceiver)
            receivers.noisyRegistered = false
        }
        if (receivers.deviceCallbackRegistered) {
            receivers.audioManager?.unregisterAudioDeviceCallback(receivers.deviceCallback)
            receivers.deviceCallbackRegistered = false
        }
        // Unlike the noisy receiver and the device callback, these two receivers have no
        // registration flags here and are unregistered unconditionally.
        context.unregisterReceiver(receivers.actionReceiver)
        context.unregisterReceiver(receivers.stateReceiver)

        // Close the play event of the current song before tearing down.
        val collector = playEventCollector
        val now = System.currentTimeMillis()
        // The current song's event is closed with reason UNKNOWN and every tracking field reset,
        // under the same lock metachanged uses.
        synchronized(collector.lock) {
            val path = collector.currentPath
            if (path != null) {
                val id = collector.currentSongId
                val reason = PlayReason.UNKNOWN
                collector.recordEvent(path, id, now, reason)
                collector.currentPath = null
                collector.currentSongId = -1L
                collector.currentDurationMs = 0L
                collector.currentStartedAt = 0L
                collector.currentReason = reason
                collector.currentOrigin = null
                collector.previousPath = null
                collector.sessionScore = 0.0f
                collector.ticker.reset()
                collector.ticking = false
            }
        }
        sleepTimer.stop()
        stopPlayback()
        // Queued handler messages are dropped before quitSafely, which still runs messages that
        // are already due.
        playerHandler.removeCallbacksAndMessages(null)
        musicPlayerHandlerThread.quitSafely()
        for (engine in queueMap.values) {
            engine.release()
        }
        val effects = audioEffectsController
        if (effects != null) {
            try {
                // Errors while releasing effect sessions are ignored, and the effects engine
                // reference is cleared anyway.
                for (session in effects.sessions.values) {
                    session.release()
                }
            } catch (e: Exception) {
            }
            effects.engine = null
        }
        val current = playbackQueue
        // The active engine is released here only when it is not one of the cached engines
        // released above, so it is not released twice.
        if (current != null && !queueMap.values.contains(current)) {
            current.release()
        }
        queueMap.clear()
        playbackQueue = null
        val session = mediaSessionHelper
        session.scope.cancel()
        // The session's final runnable is posted before its handler thread quits safely.
        session.handler.post(TaggedRunnable(8, session))
        session.handlerThread.quitSafely()
        wakeLock.release()
        val intent = Intent("com.example.music.servicedestroyed")
        intent.setPackage(packageName)
        sendBroadcast(intent)
        ServiceLocator.service = null
        ServiceLocator.running.update(false)
        dispatchDestroy()
    }

    override fun onStart(
        intent: Intent?,
        startId: Int,
    ) {
        lifecycleDispatcher.onServicePreSuperOnStart()
        super.onStart(intent, startId)
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        // Every start, with or without an action, first tries to enter the foreground.
        super.onStartCommand(intent, flags, startId)
        pendingFinish = true
        promoteToForegroundIfNeeded()
        if (intent?.action == null) {
            // With no action, the foreground is dropped again unless music plays or playback was
            // paused by audio focus.
            if (!(playerStateStore.playbackState.playing.value as Boolean) && !audioFocusHelper.isPaused) {
                demoteFromForeground()
            }
            return START_NOT_STICKY
        }
        // The intent is only queued here; the coroutine that reads serviceIntents handles it.
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        serviceIntents.trySend(intent)
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // The service stops only when nothing plays; the notification is cancelled first unless
        // playback was paused by audio focus.
        if (!(playerStateStore.playbackState.playing.value as Boolean)) {
            if (!audioFocusHelper.isPaused) {
                cancelPlayingNotification()
            }
            stopSelf()
        }
    }

    /**
     * Returning true makes the framework call onRebind when a client binds again.
     */
    override fun onUnbind(intent: Intent?): Boolean = true

    companion object {
        /**
         * Length of the sleep-timer fade in milliseconds.
         */
        const val SLEEP_FADE_MS = 3000L
    }

    /** What the widgets load artwork for: the current song. */
    fun getCurrentArtwork(): Song = currentSong

    /** Runs a widget's redraw on the main thread. */
    fun postWidgetTask(task: Runnable) {
        postToMain(task)
    }
}
