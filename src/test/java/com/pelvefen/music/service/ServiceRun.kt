package com.pelvefen.music.service

import android.content.Intent
import android.os.Looper
import com.pelvefen.music.App
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.models.Song
import com.pelvefen.music.start.LibraryHost
import com.pelvefen.music.start.MediaStoreHost
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The music service as the system runs it over a scanned folder of two tagged songs: started with
 * an intent, given further commands, its threads run until idle. Close undoes it.
 */
class ServiceRun(private val app: App, folder: File) {
    val songs: List<Song>
    private var controller: ServiceController<MusicService>? = null
    private var startId = 0

    init {
        TaggedAudio.wav(File(folder, "one.wav"), "Morning Light", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "two.wav"), "Harbour", "Anna Berg", "Seasons")
        LibraryHost.attach(app)
        MediaStoreHost.register(app, folder)
        app.musicRepository.refresh(true)
        LibraryHost.awaitScan(app)
        songs = app.musicRepository.songCache.value!!.sortedBy { it.path }
        val known = songs.map { DataSource.toDataSource(app, it.songUri) }.toSet()
        ShadowMediaPlayer.setMediaInfoProvider { if (it in known) ShadowMediaPlayer.MediaInfo(600_000, 0) else null }
    }

    val service: MusicService get() = controller!!.get()

    /** Creates the service if it is not running and hands it the intent, as startService does. */
    fun deliver(intent: Intent = Intent()): MusicService {
        val running = controller ?: Robolectric.buildService(MusicService::class.java, intent).create().also { controller = it }
        running.withIntent(intent).startCommand(0, ++startId)
        idle()
        return running.get()
    }

    fun idle() {
        repeat(4) {
            shadowOf(Looper.getMainLooper()).idle()
            controller?.get()?.let {
                shadowOf(it.musicPlayerHandlerThread.looper).idle()
                shadowOf(it.mediaSessionHelper.handlerThread.looper).idle()
            }
        }
    }

    fun close() {
        controller?.destroy()
        LibraryHost.detach()
    }
}
