package unnamed

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.pelvefen.music.R
import com.pelvefen.music.models.RepeatMode
import com.pelvefen.music.models.ShuffleMode
import com.pelvefen.music.models.Song
import com.pelvefen.music.service.MediaButtonIntentReceiver
import com.pelvefen.music.service.MusicService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * The service's media session: transport controls from the lock screen, Bluetooth, wearables and
 * media-browser clients, and the state, metadata and queue they show. Session callbacks run on
 * this helper's own thread.
 */
class MediaSessionHelper(
    @JvmField val service: MusicService,
    @JvmField val browseContext: BrowseContext,
    @JvmField val preferences: Any,
    @JvmField val playerStateStore: EqualizerStateKey,
) {
    @JvmField
    val handlerThread = HandlerThread("MediaSession").also { it.start() }

    @JvmField
    val handler = Handler(handlerThread.looper)

    @JvmField
    val scope = CoroutineScope(SupervisorJob() + handler.asCoroutineDispatcher())

    @JvmField
    val session: MediaSessionCompat

    /**
     * The action strings of the custom actions chosen in the settings; others show none.
     */
    @Volatile
    var primaryAction: Any? = null

    @Volatile
    var secondaryAction: Any? = null

    @Volatile
    var showCustomActions = false

    /**
     * The lyric line shown by head units that read it from the metadata, null for none.
     */
    @Volatile
    var lyricLine: String? = null

    init {
        val receiver = ComponentName(service, MediaButtonIntentReceiver::class.java)
        val mediaButtonIntent = Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(receiver)
        val pendingIntent = PendingIntent.getBroadcast(service, 0, mediaButtonIntent, PendingIntent.FLAG_IMMUTABLE)
        session = MediaSessionCompat(service, "MusicService", receiver, pendingIntent)
        session.setCallback(Callback(), handler)
        session.setFlags(MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS)
        session.isActive = true
    }

    /**
     * Publishes the queue and the playback state again.
     */
    fun refresh() {
        val state = service.queueState
        val items =
            synchronized(state) {
                state.queue.mapIndexed { index, entry ->
                    val description =
                        MediaDescriptionCompat.Builder()
                            .setMediaId(entry.song.id.toString())
                            .setTitle(entry.song.title)
                            .setSubtitle(entry.song.artistName)
                            .build()
                    MediaSessionCompat.QueueItem(description, index.toLong())
                }
            }
        session.setQueue(items)
        updatePlaybackState()
    }

    fun updatePlaybackState() {
        val playing = service.isEngineActive
        val builder =
            PlaybackStateCompat.Builder()
                .setActions(ACTIONS)
                .setState(
                    if (playing) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED,
                    service.playbackPosition.toLong(),
                    if (playing) 1.0f else 0.0f,
                ).setActiveQueueItemId(service.queueState.position.toLong())
        if (showCustomActions) {
            for (action in listOf(primaryAction, secondaryAction)) {
                customAction(action)?.let { builder.addCustomAction(it) }
            }
        }
        session.setPlaybackState(builder.build())
    }

    fun updateMetadata(song: Song) {
        val builder =
            MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, song.id.toString())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, song.title)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, song.displayArtistName)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, song.albumName)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, song.albumArtist)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, song.duration)
                .putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, song.trackNumber.toLong())
                .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, service.queueState.queue.size.toLong())
        lyricLine?.let { builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, it) }
        session.setMetadata(builder.build())
    }

    fun release() {
        session.isActive = false
        session.release()
    }

    /**
     * The session action a setting names by its action string.
     */
    private fun customAction(value: Any?): PlaybackStateCompat.CustomAction? =
        when (value) {
            "com.example.music.togglefavorite" ->
                PlaybackStateCompat.CustomAction.Builder(
                    "com.example.music.togglefavorite",
                    service.getString(R.string.action_toggle_favorite),
                    R.drawable.ic_favorite_border,
                ).build()
            "com.example.music.cyclerepeat" ->
                PlaybackStateCompat.CustomAction.Builder(
                    "com.example.music.cyclerepeat",
                    service.getString(R.string.action_cycle_repeat),
                    when (service.queueState.repeatMode) {
                        RepeatMode.NONE -> R.drawable.ic_repeat_disabled
                        RepeatMode.ALL -> R.drawable.ic_repeat
                        RepeatMode.THIS -> R.drawable.ic_repeat_one
                    },
                ).build()
            "com.example.music.toggleshuffle" ->
                PlaybackStateCompat.CustomAction.Builder(
                    "com.example.music.toggleshuffle",
                    service.getString(R.string.action_toggle_shuffle),
                    if (service.queueState.shuffleMode == ShuffleMode.SHUFFLE) R.drawable.ic_shuffle else R.drawable.ic_shuffle_disabled,
                ).build()
            else -> null
        }

    fun cycleRepeat() {
        val state = service.queueState
        val snapshot =
            synchronized(state) {
                state.repeatMode =
                    when (state.repeatMode) {
                        RepeatMode.NONE -> RepeatMode.ALL
                        RepeatMode.ALL -> RepeatMode.THIS
                        RepeatMode.THIS -> RepeatMode.NONE
                    }
                state.snapshot()
            }
        state.publish(snapshot)
        service.prepareNext()
        service.notifyMetaChanged("com.example.music.repeatmodechanged")
    }

    inner class Callback : MediaSessionCompat.Callback() {
        override fun onPlay() {
            service.startPlayback(false)
        }

        override fun onPause() {
            service.pausePlayback()
        }

        override fun onStop() {
            service.handleIntent(Intent("com.example.music.stop"))
        }

        override fun onSkipToNext() {
            service.skipToNext(true)
        }

        override fun onSkipToPrevious() {
            // The same rule as the rewind command: restart the song after two seconds.
            service.handleIntent(Intent("com.example.music.rewind"))
        }

        override fun onSeekTo(pos: Long) {
            service.seekTo(pos.toInt())
        }

        override fun onSkipToQueueItem(id: Long) {
            // Queue item ids are queue positions.
            service.openAt(id.toInt(), true, PlayReason.USER_PICK)
        }

        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
            val request = browseContext.songsForMediaId(mediaId ?: return) ?: return
            service.openQueue(request.first, request.second, true, mediaId)
        }

        override fun onPlayFromSearch(query: String?, extras: Bundle?) {
            val songs = browseContext.search(query)
            if (songs.isNotEmpty()) {
                service.openQueue(songs, 0, true, "search")
            }
        }

        override fun onCustomAction(action: String, extras: Bundle?) {
            when (action) {
                "com.example.music.togglefavorite" -> service.handleIntent(Intent(action))
                "com.example.music.cyclerepeat" -> cycleRepeat()
                "com.example.music.toggleshuffle" -> service.toggleShuffle()
            }
        }

        override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean =
            MediaButtonHelper.handleMediaButton(service, mediaButtonEvent) || super.onMediaButtonEvent(mediaButtonEvent)
    }

    companion object {
        const val ACTIONS =
            PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
                PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or PlaybackStateCompat.ACTION_STOP or
                PlaybackStateCompat.ACTION_SEEK_TO or PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM or
                PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
    }
}
