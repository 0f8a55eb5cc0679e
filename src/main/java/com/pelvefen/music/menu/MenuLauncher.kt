/*
 * Opens BottomSheetMenuActivity for a result and routes the option chosen in it. Launching puts
 * the item under "DATA" with request code 101 and no transition animation. The host's
 * onActivityResult must later pass its arguments to handleActivityResult. That method reads
 * "MENU_OPTION" and the same "DATA" extra back, then dispatches by the item's type.
 */
package com.pelvefen.music.menu

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.pelvefen.music.activities.folders.models.BaseFileObject
import com.pelvefen.music.activity.BaseToastActivity as BaseSnackbarActivity
import com.pelvefen.music.menu.contextactions.MenuClickHandler
import com.pelvefen.music.menu.contextactions.PlaybackActions
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Artist
import com.pelvefen.music.models.QueueSong
import com.pelvefen.music.models.Song

object MenuLauncher {

    fun <T: Parcelable> launchMenu(data: T, activity: AppCompatActivity, fragment: Fragment? = null) {
        val intent = Intent(activity, BottomSheetMenuActivity::class.java)
        intent.putExtra("DATA", data)
        if(fragment != null) {
            // With a fragment, the result is delivered to the fragment's onActivityResult, so
            // forwarding must happen from there.
            fragment.startActivityForResult(intent, 101)
        } else {
            activity.startActivityForResult(intent, 101)
        }
        // Passing 0, 0 turns off the enter and exit animations so the sheet appears directly.
        activity.overridePendingTransition(0, 0)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?,
                             activity: BaseSnackbarActivity, view: View? = null) {
        if(resultCode != RESULT_OK) {
            return
        }
        if(requestCode != 101) {
            return
        }
        // A null intent ends handling here; a missing option extra arrives downstream as -1.
        val option = intent?.getIntExtra("MENU_OPTION", -1) ?: return
        // Requires the returned intent to carry "DATA" back; a null value makes this cast throw.
        val data = intent.getParcelableExtra<Parcelable>("DATA") as Parcelable
        // Artists run their songs straight through PlaybackActions, and queue songs are unwrapped
        // to their song. Any type not listed here does nothing.
        when (data) {
            is Song -> MenuClickHandler.onSongMenuItemClick(data, option, activity)
            is Album -> MenuClickHandler.onAlbumMenuItemClick(data, option, activity, view)
            is Artist -> PlaybackActions.performAction(activity, data.songs, option)
            is QueueSong -> MenuClickHandler.onSongMenuItemClick(data.song, option, activity)
        }
    }

    /**
     * Same launch as launchMenu but always from the activity, so the result arrives in the
     * activity's onActivityResult.
     */
    fun launchFolderMenu(item: BaseFileObject, activity: AppCompatActivity) {
        val intent = Intent(activity, BottomSheetMenuActivity::class.java)
        intent.putExtra("DATA", item)
        activity.startActivityForResult(intent, 101)
        activity.overridePendingTransition(0, 0)
    }

}
