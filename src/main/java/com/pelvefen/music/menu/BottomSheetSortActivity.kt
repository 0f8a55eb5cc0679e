/*
 * Shows a bottom sheet listing the sort options of the same kind as the caller's current one, and
 * returns the user's pick. The caller passes the current option as "SORT_BY" and the direction as
 * "ASCENDING"; the sheet replies with RESULT_OK, the picked option's id and the new direction.
 * Without "SORT_BY" it replies RESULT_CANCELED straight away.
 */
package com.pelvefen.music.menu

import android.content.Intent
import android.os.Bundle
import com.pelvefen.music.R
import com.pelvefen.music.sort.SortOptions

open class BottomSheetSortActivity: BottomSheetActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.favoriteItem.label.text = resources.getString(R.string.sort_by)

        if (intent.hasExtra("SORT_BY")) {
            val ascending = intent.getBooleanExtra("ASCENDING", true)
            val sortedBy = intent.getSerializableExtra("SORT_BY") as SortOptions.SortOption
            // The current option's type chooses the list, so any SortOption that is not a song,
            // album or artist option gets the artist-album options.
            val options = when(sortedBy) {
                is SortOptions.SongSortOption -> SortOptions.SongSortOption.values().asList()
                is SortOptions.AlbumSortOption -> SortOptions.AlbumSortOption.values().asList()
                is SortOptions.ArtistSortOption -> SortOptions.ArtistSortOption.values().asList()
                else -> SortOptions.ArtistAlbumSortOption.values().asList()
            }

            binding.songList.adapter = PlaylistDetailViewModel(
                options, object: PlaylistDetailViewModel.OnSortSelectedListener {
                    override fun onSortSelected(pickedSortOption: SortOptions.SortOption) {
                        // Example: if the current option is ascending and the same one is picked,
                        // ASCENDING becomes false; picking any other option always gives true.
                        val returnIntent = Intent()
                        // Picking the current option again flips the direction
                        returnIntent.putExtra(
                            "ASCENDING", pickedSortOption.id != sortedBy.id || !ascending
                        )
                        // Only the option's id is returned, so the caller must map it back to an
                        // option itself.
                        returnIntent.putExtra("SORT_BY", pickedSortOption.id)
                        setResult(RESULT_OK, returnIntent)
                        setSheetEnabled(false)
                    }
                }, sortedBy, ascending
            )
        } else {
            // The caller gets RESULT_CANCELED with no data when no current sort was given.
            setResult(RESULT_CANCELED)
            setSheetEnabled(false)
        }
    }
}
