package com.pelvefen.music.fragments.list

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.pelvefen.music.R
import com.pelvefen.music.models.Song
import unnamed.BaseListAdapter
import unnamed.BaseListFragment
import unnamed.LibraryPages
import unnamed.ListItemHolder
import unnamed.QueueManager as MusicPlayer
import unnamed.SongListAdapter
import unnamed.SongsDecoration

/** The Songs tab: every song of the library in the chosen sort order; a tap plays the list from that song. */
class SongsTabFragment : BaseListFragment<Parcelable>() {

  override val adapter: BaseListAdapter<Parcelable> by lazy { SongListAdapter(this) }

  override fun onItemClick(items: ArrayList<Parcelable>, position: Int, holder: ListItemHolder) {
    val songs = items.filterIsInstance<Song>()
    MusicPlayer.play(songs, songs.indexOf(items[position] as Song), true, null)
  }

  override val songs: List<Song>
    get() = adapter.items.filterIsInstance<Song>()

  override val allSongs: List<Song>
    get() = adapter.allItems.filterIsInstance<Song>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.recyclerView.addItemDecoration(SongsDecoration((adapter as SongListAdapter).sections, requireContext()))
    binding.toolbar.setTitle(R.string.x3)
    LibraryPages.songs().observe(viewLifecycleOwner, ::updateAdapter)
  }
}
