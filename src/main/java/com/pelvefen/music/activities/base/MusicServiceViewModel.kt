/*
 * Exposes the shared player-state store to player screens as flows and LiveData, together with
 * lyrics, skip events and transport commands. Constructing the view model binds MusicService
 * through a process-wide count in EqualizerState: the first live view model binds, and clearing
 * the last one unbinds. The view model adds its queryListener to EqualizerState's listeners on
 * creation and removes it in onCleared. Commands go through PlayerTransport.controls() and do
 * nothing while that returns null.
 */
package com.pelvefen.music.activities.base

import android.app.Application
import android.content.Context
import android.content.Intent

import com.pelvefen.music.service.MusicService

import unnamed.CoroutineLauncher
import unnamed.EqualizerState
import unnamed.EqualizerStateKey
import unnamed.LyricsBlock
import unnamed.MusicServiceConnection
import unnamed.MutableSettingLiveData
import unnamed.Query
import unnamed.ServiceStatus
import unnamed.StringSource
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import com.pelvefen.music.models.Progress
import com.pelvefen.music.models.Song
import com.pelvefen.music.App
import unnamed.PlayerTransport
import unnamed.ServiceLocator
import unnamed.TonalPalette

class MusicServiceViewModel(application: Application, playerStateStore: EqualizerStateKey, lyricsSource: StringSource) : AndroidViewModel(application) {
    val queueFlow = playerStateStore.queue.asStateFlow()
    val playingFlow = playerStateStore.playing.asStateFlow()
    val songFlow = playerStateStore.song.asStateFlow()
    val shuffleFlow = playerStateStore.shuffle.asStateFlow()
    val positionFlow = playerStateStore.position.asStateFlow()
    val durationFlow = playerStateStore.duration.asStateFlow()
    val errorEvents = MutableSettingLiveData<Int>()
    val messageEvents = MutableSettingLiveData<Int>()
    val connectionStatus = ServiceStatus()

    val lyricsFetcher = lyricsSource::getLyrics

    /**
     * Derives lyrics from the playing flow through LyricsBlock. Because of WhileSubscribed, the
     * upstream runs only while something collects the state, and the state holds null until the
     * first value arrives.
     */
    val lyrics = CoroutineLauncher.launchFor<Boolean, Any?>(playerStateStore.playing,
            LyricsBlock(0, null, lyricsSource, this))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    private val queryListener = Query(1, this)

    init {
        // The increment happens after the comparison, so only a view model that finds the count at
        // 0 binds: 0 triggers a bind and becomes 1, while 1 only becomes 2. Flag 1 is
        // BIND_AUTO_CREATE. If bindService fails, the count returns to 0 so that the next view
        // model tries again.
        if (EqualizerState.bindCount++ <= 0) {
            val connection = MusicServiceConnection()
            val service = Intent().setClass(application, MusicService::class.java)
            if (application.bindService(service, connection, 1)) {
                EqualizerState.connection = connection
            } else {
                EqualizerState.bindCount--
            }
        }
        EqualizerState.listeners.addListener(queryListener)
    }


    // The player screens' view of the state (LiveData) and their commands to the service.
    val playerState = playerStateStore
    val isPlaying: LiveData<Boolean> = playerStateStore.playing.asLiveData()
    /**
     * Emits once both flows have a value, then again on each change to either, converting both
     * values to Int. For example, position 61000 and duration 180000 give Progress(61000, 180000).
     */
    val progress: LiveData<Progress> = positionFlow.combine(durationFlow) { p, d -> Progress(p.toInt(), d.toInt()) }.asLiveData()
    val currentSong: LiveData<Song> = playerStateStore.song.asLiveData()
    val palette: LiveData<TonalPalette?> = TonalPalette.forSongs(application, currentSong)
    /**
     * Loading is shown as true whenever the running state is false.
     */
    val isLoading: LiveData<Boolean> = ServiceLocator.running.state.asLiveData().map { !it }
    val isPlaybackActive: LiveData<Boolean> = isPlaying

    // A move of the queue position by one, whatever asked for it (button, notification, headset).
    val queuePosition = (application as App).queueState.state.asLiveData().map { it.position }
    /**
     * Because these fire on any move of one position, they also catch skips that did not start
     * here.
     */
    val skipToNextEvent = skipEvents(queuePosition, 1)
    val skipToPreviousEvent = skipEvents(queuePosition, -1)

    /** An event each time the position moves by step from the one before. */
    private fun skipEvents(positions: LiveData<Int>, step: Int): LiveData<Unit> {
        val events = MediatorLiveData<Unit>()
        // A last value of -1 means nothing has been seen yet, so the first position only seeds it.
        // With step 1, the sequence 3, 4 fires at 4 and 3, 7 does not fire. With step -1, the
        // sequence 4, 3 fires.
        var last = -1
        events.addSource(positions) { position ->
            if (last >= 0 && position == last + step) events.value = Unit
            last = position
        }
        return events
    }

    fun togglePlayPause() {
        // Reads the current playing value at call time and sends the opposite command.
        if (playerState.playing.value) PlayerTransport.controls()?.pause() else PlayerTransport.controls()?.play()
    }

    fun skipToNext() {
        PlayerTransport.controls()?.skipToNext()
    }

    fun skipToPrevious() {
        PlayerTransport.controls()?.skipToPrevious()
    }

    fun seekTo(positionMs: Long) {
        PlayerTransport.controls()?.seekTo(positionMs)
    }

    override fun onCleared() {
        EqualizerState.listeners.removeListener(queryListener)
        val context: Context = getApplication()
        // The guard keeps the count from dropping below 0. Example: with two view models the count
        // is 2; clearing the first leaves 1 and does nothing, while clearing the second reaches 0,
        // unbinds and drops the connection.
        if (EqualizerState.bindCount > 0 && --EqualizerState.bindCount <= 0) {
            EqualizerState.connection?.also {
                context.unbindService(it)
            }
            EqualizerState.connection = null
        }
    }
}
