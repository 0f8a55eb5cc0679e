package com.pelvefen.music.activities.base

import android.app.Application
import android.content.Context
import android.content.Intent

import com.pelvefen.music.service.MusicService

import unnamed.CoroutineLauncher
import unnamed.DefaultCoroutineContext
import unnamed.EqualizerState
import unnamed.EqualizerStateKey
import unnamed.LyricsBlock
import unnamed.MusicServiceConnection
import unnamed.MutableSettingLiveData
import unnamed.Query
import unnamed.ServiceStatus
import unnamed.StringSource
import androidx.lifecycle.AndroidViewModel

/**
 * Exposes player state as state flows and shares one MusicService binding among all instances
 * through EqualizerState.bindCount.
 */
class MusicServiceViewModel(application: Application, playerStateStore: EqualizerStateKey, lyricsSource: StringSource) : AndroidViewModel(application) {
    val queueFlow = DefaultCoroutineContext.toStateFlow(playerStateStore.queue)
    val playingFlow = DefaultCoroutineContext.toStateFlow(playerStateStore.playing)
    val songFlow = DefaultCoroutineContext.toStateFlow(playerStateStore.song)
    val shuffleFlow = DefaultCoroutineContext.toStateFlow(playerStateStore.shuffle)
    val positionFlow = DefaultCoroutineContext.toStateFlow(playerStateStore.position)
    val durationFlow = DefaultCoroutineContext.toStateFlow(playerStateStore.duration)
    val errorEvents = MutableSettingLiveData<Int>()
    val messageEvents = MutableSettingLiveData<Int>()
    val connectionStatus = ServiceStatus()

    val lyricsFetcher = lyricsSource::getLyrics

    val lyrics = DefaultCoroutineContext.toStateFlow(
        CoroutineLauncher.launchFor(playerStateStore.playing,
            LyricsBlock(0, null, lyricsSource, this))
    )
    private val queryListener = Query(1, this)

    init {
        // Post-increment compares the previous count, so only the first live instance binds. When
        // binding fails the count is rolled back and the next instance retries.
        if (EqualizerState.bindCount++ <= 0) {
            val connection = MusicServiceConnection()
            val service = Intent().setClass(application, MusicService::class.java)
            // Flag value 1 is Context.BIND_AUTO_CREATE.
            if (application.bindService(service, connection, 1)) {
                EqualizerState.connection = connection
            } else {
                EqualizerState.bindCount--
            }
        }
        EqualizerState.listeners.addListener(queryListener)
    }


    override fun onCleared() {
        EqualizerState.listeners.removeListener(queryListener)
        val context: Context = getApplication()
        // The count is only decremented while it is positive, so it never goes negative. The last
        // instance to clear unbinds and drops the shared connection.
        if (EqualizerState.bindCount > 0 && --EqualizerState.bindCount <= 0) {
            EqualizerState.connection?.also {
                context.unbindService(it)
            }
            EqualizerState.connection = null
        }
    }
}
