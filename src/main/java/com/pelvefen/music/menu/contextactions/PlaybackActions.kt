package com.pelvefen.music.menu.contextactions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.pelvefen.music.R
import com.pelvefen.music.dialogs.playlist.AddSongsToPlaylistDialog
import com.pelvefen.music.models.Song
import unnamed.QueueManager
import unnamed.SongArgs
import unnamed.SongDeleteDialog

/** The list actions of the older item menus, done on a list of songs. */
object PlaybackActions {
    fun performAction(activity: FragmentActivity, songs: List<Song>, menuItemId: Int) {
        when (menuItemId) {
            R.id.play_next, R.id.add_to_playing_queue -> QueueManager.addToQueue(songs, menuItemId == R.id.play_next)
            R.id.add_to_playlist -> AddSongsToPlaylistDialog.Companion().show(activity, ArrayList(songs))
            R.id.delete_from_device -> SongDeleteDialog().apply {
                arguments = Bundle().apply { putString("songsKey", SongArgs.encode(ArrayList<Song?>(songs))) }
            }.show(activity.supportFragmentManager, "delete_songs")
        }
    }
}
