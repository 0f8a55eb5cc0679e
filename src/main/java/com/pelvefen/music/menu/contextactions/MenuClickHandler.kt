/*
 * Routes context-menu clicks on an album or a song to an action chosen by the menu item's resource
 * id. Queue, playlist and delete ids share one path through PlaybackActions.performAction, which
 * gets a list of songs. Navigation ids open detail or editor screens, mostly through a zero-delay
 * Handler post. Ids with no branch do nothing.
 */
package com.pelvefen.music.menu.contextactions

import android.app.ActivityOptions
import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.pelvefen.music.R
import com.pelvefen.music.ui.dialogs.SongDetailsDialog
import com.pelvefen.music.dialogs.tageditor.SongTagEditorDialog
import com.pelvefen.music.activities.albumdetail.AlbumDetailActivity
import com.pelvefen.music.activities.artist.ArtistDetailActivity
import com.pelvefen.music.activities.lyrics.EditLyricsActivity
import com.pelvefen.music.activity.BaseToastActivity as BaseSnackbarActivity
import com.pelvefen.music.fragments.main.albums.AlbumTransitions
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Song
import com.pelvefen.music.util.FavoriteManager

object MenuClickHandler {

    /** Dispatch a click on a per-album menu item. */
    fun onAlbumMenuItemClick(album: Album, menuItemId: Int, activity: BaseSnackbarActivity, view: View?) {
        when (menuItemId) {
            R.id.play_next,
            R.id.add_to_playing_queue,
            R.id.add_to_playlist,
            R.id.delete_from_device -> {
                // The whole album.songs list is passed, so the action covers every song of the
                // album at once.
                PlaybackActions.performAction(activity, album.songs, menuItemId)
            }
            R.id.go_to_artist -> {
                launchWithTransition(activity, album.albumArtist)
            }
            R.id.tag_editor -> {
                // view is forwarded as given, including when it is null.
                AlbumTransitions.INSTANCE.launchTagEditor(album, activity, view)
            }
        }
    }

    /**
     * Builds a scene-transition bundle with no shared elements. The launch is then posted with
     * zero delay, so it runs on a later turn of the current thread's looper, after the click
     * handler has returned. The activity must be an AppCompatActivity, or the cast fails when the
     * posted block runs.
     */
    private fun launchWithTransition(activity: FragmentActivity, artistName: String) {
        val options = ActivityOptions.makeSceneTransitionAnimation(activity)
        Handler().postDelayed({
            ArtistDetailActivity.open(artistName, activity as AppCompatActivity, options.toBundle())
        }, 0)
    }

    /** Dispatch a click on a per-song menu item. */
    fun onSongMenuItemClick(song: Song, menuItemId: Int, activity: BaseSnackbarActivity) {
        when (menuItemId) {
            R.id.play_next,
            R.id.add_to_playing_queue,
            R.id.add_to_playlist,
            R.id.delete_from_device -> {
                // The single song is wrapped in a one-element list so it takes the same bulk path
                // as an album.
                PlaybackActions.performAction(activity, listOf(song), menuItemId)
            }
            R.id.add_to_favorite -> {
                FavoriteManager.TimeFormatter.addToFavorites(activity, song)
            }
            R.id.go_to_artist -> {
                launchWithTransition(activity, song.artistName)
            }
            R.id.go_to_album -> {
                // The album is identified by its name together with its album artist, not by name
                // alone.
                val options = ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
                Handler().postDelayed({
                    AlbumDetailActivity.start(activity as AppCompatActivity, options, song.albumName, song.albumArtist)
                }, 0)
            }
            R.id.go_to_album_artist -> {
                launchWithTransition(activity, song.albumArtist)
            }
            R.id.share -> {
                // A null chooser title leaves the system's default title in place.
                activity.startActivity(Intent.createChooser(FavoriteManager.TimeFormatter.createShareIntent(song, activity), null))
            }
            R.id.details -> {
                SongDetailsDialog.Companion.show(activity, song)
            }
            R.id.tag_editor -> {
                SongTagEditorDialog.companion.show(activity, song)
            }
            R.id.edit_lyrics -> {
                // Posted like the artist and album launches, so the editor starts only after the
                // current click handling ends.
                Handler().postDelayed({
                   EditLyricsActivity.start(song, activity)
                }, 0)
            }
        }
    }
}
