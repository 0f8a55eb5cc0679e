package com.pelvefen.music.fragments.list

import android.os.Bundle
import android.view.View
import com.pelvefen.music.R
import com.pelvefen.music.models.Artist
import com.pelvefen.music.models.Song
import unnamed.ArtistsAdapter
import unnamed.BaseListAdapter
import unnamed.HiltArtistsListFragment
import unnamed.LibraryPages
import unnamed.ListItemHolder
import unnamed.navigator

/** The Artists tab: the library's artists by name; a tap opens the artist by name. */
class ArtistsListFragment : HiltArtistsListFragment<Artist>() {

  override val adapter: BaseListAdapter<Artist> by lazy { ArtistsAdapter(this) }

  override fun onItemClick(items: ArrayList<Artist>, position: Int, holder: ListItemHolder) {
    navigator().goToArtistByName(items[position].actualName)
  }

  override val songs: List<Song>
    get() = adapter.items.flatMap { artist -> artist.albums.flatMap { it.songs } }

  override val allSongs: List<Song>
    get() = adapter.allItems.flatMap { artist -> artist.albums.flatMap { it.songs } }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.toolbar.setTitle(R.string.bh)
    LibraryPages.artists(requireContext()).observe(viewLifecycleOwner, ::updateAdapter)
  }
}
