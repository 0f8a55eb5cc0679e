package com.pelvefen.music.menu

import androidx.fragment.app.FragmentActivity
import com.pelvefen.music.menu.contextactions.PlaybackActions
import com.pelvefen.music.models.Song

/** A screen menu's song actions (play next, queue, playlist, delete) on its songs, through PlaybackActions. */
object SongsMenu {
    fun collectSongs(activity: FragmentActivity, songs: List<Song>, itemId: Int): Boolean {
        PlaybackActions.performAction(activity, songs, itemId)
        return true
    }
}
