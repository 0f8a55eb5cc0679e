/*
 * Identifies a MediaStore playlist by id and name, and reads its member audio ids in play order.
 * It can be passed in a Parcel: the id is written first, then the name, and the nested Creator
 * behind CREATOR reads them back in that same order.
 */
package com.pelvefen.music.models

import android.content.Context
import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import java.io.IOException

data class Playlist(val id: Int = -1, val name: String = "") : Parcelable {

    @Throws(IOException::class)
    fun getSongs(context: Context): List<Long> {
        val id = this.id
        val songIds = mutableListOf<Long>()
        var cursor: Cursor? = null
        try {
            // The query keeps only music rows with a non-empty title, sorted by play order. A
            // SecurityException is swallowed and leaves the cursor null, so the method returns an
            // empty list.
            cursor =
                context.contentResolver.query(
                    MediaStore.Audio.Playlists.Members.getContentUri("external", id.toLong()),
                    arrayOf(MediaStore.Audio.Playlists.Members.AUDIO_ID),
                    "is_music=1 AND title != ''",
                    null,
                    MediaStore.Audio.Playlists.Members.PLAY_ORDER,
                )
        } catch (_: SecurityException) {}

        // use closes the cursor. Both branches return the same list, so an empty cursor also gives
        // an empty list.
        if (cursor != null &&
            cursor.use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        val audioIdIndex =
                            cursor.getColumnIndex(MediaStore.Audio.Playlists.Members.AUDIO_ID)
                        // Unreadable rows are recorded as -1
                        val audioId = runCatching { cursor.getLong(audioIdIndex) }.getOrDefault(-1L)
                        songIds.add(audioId)
                    } while (cursor.moveToNext())
                    true
                } else {
                    false
                }
            }) {
            return songIds
        }

        return songIds
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<Playlist> {
        /**
         * The values must be read in the order writeToParcel wrote them, id before name.
         */
        override fun createFromParcel(parcel: Parcel) =
            Playlist(parcel.readInt(), parcel.readString().toString())

        override fun newArray(size: Int): Array<Playlist?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Playlist> = Creator()
    }
}
