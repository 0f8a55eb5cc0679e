package com.pelvefen.music.fragments.list

import android.os.Bundle
import android.view.View
import com.pelvefen.music.R
import com.pelvefen.music.models.Genre
import com.pelvefen.music.models.Song
import unnamed.BaseListAdapter
import unnamed.BaseListFragment
import unnamed.GenresAdapter
import unnamed.LibraryPages
import unnamed.ListItemHolder
import unnamed.navigator

/** The Genres tab: the library's genres by name; a tap opens the genre's page. */
class GenresListFragment : BaseListFragment<Genre>() {

  override val adapter: BaseListAdapter<Genre> by lazy { GenresAdapter(this) }

  override fun onItemClick(items: ArrayList<Genre>, position: Int, holder: ListItemHolder) {
    navigator().goToGenreDetail(items[position].name)
  }

  override val songs: List<Song>
    get() = adapter.items.flatMap { it.songs }

  override val allSongs: List<Song>
    get() = adapter.allItems.flatMap { it.songs }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.toolbar.setTitle(R.string.hx)
    LibraryPages.genres().observe(viewLifecycleOwner, ::updateAdapter)
  }
}
