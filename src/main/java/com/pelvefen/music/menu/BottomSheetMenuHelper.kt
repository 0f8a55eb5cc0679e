/*
 * Opens a bottom-sheet menu activity for a song, album, artist, queue entry or file item, then
 * applies the option the user picked once that activity returns. launchMenu puts the item under
 * "DATA" and starts the activity with request code 101, and handleMenuResult only acts on results
 * carrying that code, so the two must be used as a pair. The result is dispatched on the type of
 * the returned item: albums, artists and folders have their own handling, and every other
 * supported type is reduced to one Song for the song handler.
 */
package com.pelvefen.music.menu

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.pelvefen.music.R
import unnamed.FileItem as BaseFileItem
import unnamed.FolderRow as FolderItem
import unnamed.SongItem
import unnamed.filterSongs
import com.pelvefen.music.activity.BaseToastActivity
import com.pelvefen.music.database.BlacklistDaoImpl
import com.pelvefen.music.database.Database
import unnamed.BlacklistConfig
import unnamed.BlacklistStore
import com.pelvefen.music.menu.contextactions.MenuClickHandler
import com.pelvefen.music.menu.contextactions.PlaybackActions
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Artist
import com.pelvefen.music.models.QueueSong
import com.pelvefen.music.models.Song

object BottomSheetMenuHelper {

    /** Collects the songs of a list of file items */
    private fun collectSongs(items: List<BaseFileItem>): List<Song> {
        // Folders add their songs after passing them through filterSongs, song items add their
        // single song, and any other item kind adds nothing, so an empty input gives an empty
        // list.
        val songs = mutableListOf<Song>()
        for (item in items) {
            when (item) {
                is FolderItem -> songs.addAll(filterSongs(item.songs))
                is SongItem -> songs.add(item.song)
                else -> {}
            }
        }
        return songs
    }

    /** Opens the menu for a file item; a song item opens it for its song */
    fun showItemMenu(item: BaseFileItem, activity: AppCompatActivity) {
        // A song item is unwrapped so the menu receives the Song itself rather than the wrapper.
        val data: Parcelable = when (item) {
            is SongItem -> item.song
            else -> item
        }
        launchMenu(data, activity)
    }

    /** Applies the option picked in the menu started by [launchMenu] */
    fun handleMenuResult(requestCode: Int, resultCode: Int, data: Intent?,
                         activity: BaseToastActivity, snackbarAnchor: View? = null) {
        // Cancelled results and results for other request codes are ignored, because 101 is the
        // code launchMenu uses.
        if (resultCode != Activity.RESULT_OK || requestCode != 101) return
        // With no result intent there is no option to apply, so the method returns.
        val menuOption = data?.getIntExtra("MENU_OPTION", -1)
            ?: return
        val menuData = data?.getParcelableExtra<Parcelable>("DATA") as Parcelable
        // Album, Artist and FolderItem branches finish the work and return; Song, QueueSong and
        // SongItem fall through as a Song, and any other type is dropped.
        val song = when(menuData) {
            is Song -> { menuData }
            is Album -> { MenuClickHandler.onAlbumMenuItemClick(menuData, menuOption, activity, snackbarAnchor); return }
            is Artist -> { PlaybackActions.performAction(activity, menuData.songs, menuOption); return }
            is QueueSong -> { menuData.song }
            is FolderItem -> {
                // For a folder, the blacklist option stores its path as a blacklist entry, and
                // every other option runs on the folder's filtered songs.
                if (menuOption == R.id.blacklist) {
                    BlacklistStore(BlacklistDaoImpl(Database.getInstance(activity)))
                        .post(BlacklistConfig(listOf(menuData.path), false))
                    return
                } else {
                    PlaybackActions.performAction(activity, collectSongs(listOf(menuData)), menuOption)
                    return
                }
            }
            is SongItem -> { menuData.song }
            else -> { return }
        }
        MenuClickHandler.onSongMenuItemClick(song, menuOption, activity)
    }

    fun <T: Parcelable> launchMenu(data: T, activity: AppCompatActivity, fragment: Fragment? = null) {
        val intent = Intent(activity, BottomSheetMenuActivity::class.java)
        intent.putExtra("DATA", data)
        // Starting through the fragment sends the result back to that fragment instead of the
        // activity.
        if (fragment != null) fragment.startActivityForResult(intent, 101)
        else activity.startActivityForResult(intent, 101)
        // Passing 0 for both animations opens the sheet without a transition animation.
        activity.overridePendingTransition(0,0)
    }
}
