/*
 * Turns a launcher shortcut's intent action into a playback request for MusicService or a hand-off
 * to MainActivity, and finishes itself after each recognised action. onCreate picks the branch
 * from the action string. The three playback branches go through playPlaylist, which sends the
 * playlist type and shuffle mode as extras on a service intent.
 */
package com.pelvefen.music.activities.shortcut

import android.content.Intent
import android.os.Bundle
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.models.ShuffleMode
import com.pelvefen.music.service.MusicService
import unnamed.BaseActivity
import unnamed.PlaylistType

class ShortcutTrampolineActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        when (intent.action) {
            "com.example.music.shortcuts.SHUFFLE" -> {
                playPlaylist(PlaylistType.ALL_SONGS_FLAT_PLAYLIST, ShuffleMode.SHUFFLE)
                finish()
            }

            "com.example.music.shortcuts.FAVORITES" -> {
                playPlaylist(PlaylistType.FAVORITES, ShuffleMode.NONE)
                finish()
            }

            "com.example.music.shortcuts.SEARCH" -> {
                // Search is forwarded to MainActivity with the same action for it to handle.
                // SINGLE_TOP lets an instance already on top receive it instead of stacking a new
                // one.
                val intent = Intent(this, MainActivity::class.java)
                intent.action = this.intent.action
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
                finish()
            }

            "com.example.music.shortcuts.MOST_PLAYED" -> {
                playPlaylist(PlaylistType.TOP_TRACKS, ShuffleMode.NONE)
                finish()
            }
        }
    }

    fun playPlaylist(playlistType: PlaylistType, mode: ShuffleMode) {
        val intent = Intent(this, MusicService::class.java)
        intent.action = "com.example.music.play.playlist"
        intent.putExtra("com.example.musicintentextra.playlisttype", playlistType)
        intent.putExtra("com.example.music.intentextra.shufflemode", mode)
        startService(intent)
    }
}
