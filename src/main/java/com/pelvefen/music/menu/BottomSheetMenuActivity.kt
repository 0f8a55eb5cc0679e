/*
 * A bottom sheet that shows a header and a list of menu options for one item passed in the "DATA"
 * intent extra, and returns the chosen option along with that same item as its result. onCreate
 * picks the header content and the option set by the item's runtime type. Song and queue-song
 * items also get a favorite toggle. Their favorite state is read off the main thread by
 * startLoadTask, which setupFavoriteButton calls once on setup and again after each toggle, and
 * onDestroy cancels any check still running.
 */
package com.pelvefen.music.menu

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcelable
import com.bumptech.glide.Glide
import com.pelvefen.music.R
import unnamed.FileItem as BaseFileItem
import unnamed.FolderRow as FolderItem
import com.pelvefen.music.artistimage.SongImageKt
import com.pelvefen.music.artistimage.setArtistImage
import com.pelvefen.music.insets.AlbumArtHelper
import com.pelvefen.music.insets.setVisible
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Artist
import com.pelvefen.music.models.QueueSong
import com.pelvefen.music.models.Song
import com.pelvefen.music.data.Playlist
import unnamed.toggleFavorite
import java.io.Serializable

class BottomSheetMenuActivity : BottomSheetActivity(), MenuAdapter.MenuItemClickListener {

    /**
     * Holds the latest favorite-state check so that a newer check or onDestroy can cancel it.
     */
    private var loadTask: AsyncTask<*, *, *>? = null
    /**
     * The item the sheet describes, held as Parcelable or Serializable; onMenuItemClick sends it
     * back in the same form.
     */
    private var data: Any? = null
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Tries the Parcelable extra first and falls back to the Serializable one under the same
        // key.
        data = intent.getParcelableExtra("DATA") ?: intent.getSerializableExtra("DATA")
        val options = when (val originalData = data) {
            is Song,
            -> {
                // Must run after data is assigned, since the load task reads data to decide
                // whether to check and which song to check.
                setupFavoriteButton()
                binding.favoriteItem.favIcon.setVisible()
                SongImageKt.loadSongImage(binding.favoriteItem.icon,
                    originalData,
                    Glide.with(this),
                    false
                )
                binding.favoriteItem.label.text = originalData.title
                binding.favoriteItem.subtext.text = "${originalData.artistName}  •  ${originalData.albumName}"
                MenuOptions.songOptions()
            }

            is Album,
            -> {
                SongImageKt.loadSongImageFull(binding.favoriteItem.icon,
                    originalData.coverSong(), Glide.with(this)
                )
                binding.favoriteItem.label.text = originalData.title
                binding.favoriteItem.subtext.text = "${originalData.albumArtist}  •  ${AlbumArtHelper.formatSongCount(this, originalData.songCount)}"
                MenuOptions.albumOptions()
            }

            is Artist,
            -> {
                binding.favoriteItem.icon.setArtistImage(originalData, Glide.with(this))
                binding.favoriteItem.label.text = originalData.actualName
                MenuOptions.artistOptions()
            }

            is Playlist,
            -> {
                binding.favoriteItem.label.text = originalData.title
                binding.favoriteItem.subtext.text = AlbumArtHelper.formatSongCount(this, originalData.songs.size)
                MenuOptions.playlistOptions()
            }

            is QueueSong,
            -> {
                setupFavoriteButton()
                SongImageKt.loadSongImage(binding.favoriteItem.icon,
                    originalData.song,
                    Glide.with(this),
                    false
                )
                binding.favoriteItem.label.text = originalData.song.title
                binding.favoriteItem.subtext.text =
                    "${originalData.song.artistName}  •  ${originalData.song.albumName}"
                MenuOptions.queueSongOptions()
            }

            else -> {
                // Any other type is treated as a file item; a value of another type, or null when
                // no extra was given, makes this cast throw.
                val item = originalData as BaseFileItem
                binding.favoriteItem.label.text = item.name
                // Only folders get an icon set here; other file items get no icon from this code.
                if (originalData is FolderItem) {
                    binding.favoriteItem.icon.setImageResource(R.drawable.ic_file_icon_40dp)
                }
                MenuOptions.fileOptions()
            }
        }
        binding.songList.adapter = MenuAdapter(options, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancel(true) may also interrupt a check that is already running.
        if (loadTask != null && !loadTask!!.isCancelled) loadTask!!.cancel(true)
    }

    // ///////////////////
    // //FAVORITE STUFF///
    // ///////////////////
    fun setupFavoriteButton() {
        binding.favoriteItem.favIcon.setVisible()
        startLoadTask()
        // After a toggle the icon is reloaded from the stored state rather than flipped locally,
        // so it shows what toggleFavorite actually saved.
        binding.favoriteItem.favIcon.setOnClickListener { onFavoriteClick(); startLoadTask() }
    }

    fun updateFavoriteIcon(isFavorite: Boolean, animate: Boolean) {
        binding.favoriteItem.favIcon.isActivated = isFavorite
        // Without animation, the drawable jumps straight to its new activated state.
        if (!animate) binding.favoriteItem.favIcon.jumpDrawablesToCurrentState()
    }

    private fun onFavoriteClick() {
        // This is only wired up for Song or QueueSong items, so anything that is not a Song is
        // cast to QueueSong.
        if (data == null) return
        val song = if (data is Song) {
            data as Song
        } else {
            (data as QueueSong).song
        }
        toggleFavorite(this, song)
    }

    override fun onMenuItemClick(option: Int) {
        val data = Intent().apply {
            putExtra("MENU_OPTION", option)
            // The matching putExtra overload keeps the item in the form it arrived in, so the
            // caller can read it back the same way.
            if (this@BottomSheetMenuActivity.data is Parcelable) {
                putExtra("DATA", this@BottomSheetMenuActivity.data as Parcelable)
            } else {
                putExtra("DATA", this@BottomSheetMenuActivity.data as Serializable)
            }
        }
        setResult(Activity.RESULT_OK, data)
        setSheetEnabled(false)
    }

    @SuppressLint("StaticFieldLeak")
    fun startLoadTask() {
        // Only song-like items have a favorite state; for any other item no task is started.
        if (data is Song || data is QueueSong) {
            // cancel(false) lets a running check finish, but AsyncTask then calls onCancelled
            // instead of onPostExecute, so only the newest result updates the icon.
            if (loadTask != null) loadTask!!.cancel(false)
            val task = object : AsyncTask<Any, Void, Boolean>() {
                override fun doInBackground(vararg params: Any): Boolean {
                    return AlbumArtHelper.isFavorite(this@BottomSheetMenuActivity, params[0] as Song)
                }

                override fun onPostExecute(result: Boolean) {
                    applyFavoriteState(result)
                }

                fun applyFavoriteState(isFavorite: Boolean) {
                    updateFavoriteIcon(isFavorite, true)
                }
            }
            // The song goes to doInBackground as params[0]; for a QueueSong, its wrapped song is
            // used.
            loadTask = task.execute(if (data is Song) data as Song else (data as QueueSong?)!!.song)
        }
    }
}
