/*
 * Shows a grid of albums whose data source depends on the navigation mode argument, with the items
 * supplied by LiveData held in the activity view model. onViewCreated first sizes the grid and its
 * spacing, then sets the toolbar and subscribes updateAdapter to the source for that mode. A click
 * opens the album's detail screen, while play and shuffle pass the albums' songs to MusicPlayer.
 */
package com.pelvefen.music.fragments.list

import android.os.Bundle
import android.view.View

import androidx.lifecycle.LiveData
import androidx.navigation.fragment.navArgs

import com.pelvefen.music.R
import com.pelvefen.music.domain.base.Result
import com.pelvefen.music.fragments.base.WrappedGridLayoutManager
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Song
import com.pelvefen.music.preference.GridCountType

import unnamed.AlbumsAdapter
import unnamed.AlbumsListFragmentArgs
import unnamed.AnalyticsServiceHolder as AllAlbums
import unnamed.BaseListAdapter
import unnamed.HiltListFragment
import unnamed.ItemSource
import unnamed.ListItemHolder
import unnamed.MoreAlbums
import unnamed.QueueManager as MusicPlayer
import unnamed.RecentAlbums
import unnamed.RecentAlbumsSource
import unnamed.SpacingDecoration
import unnamed.applyPadding
import unnamed.dpToPixelsInt as dpToPixels
import unnamed.navigator
import unnamed.valueFor

class AlbumsListFragment : HiltListFragment<Album>(), ItemSource {

  private val args: AlbumsListFragmentArgs by navArgs()

  override val adapter: BaseListAdapter<Album> by lazy { AlbumsAdapter(this) }

  override fun onItemClick(items: ArrayList<Album>, position: Int, holder: ListItemHolder) {
    val album = items[position]
    navigator().goToAlbumDetailByName(album.title, album.albumArtist)
  }

  override fun playItem(item: Album) {
    MusicPlayer.play(item.songs)
  }

  override val songs: List<Song>
    get() = adapter.items.flatMap { it.songs }

  override fun shuffleAll() {
    // Shuffles the albums, not the songs. So for albums A with songs [a1, a2] and B with [b1], the
    // queue is either a1, a2, b1 or b1, a1, a2.
    MusicPlayer.play(adapter.items.shuffled().flatMap { it.songs })
  }

  override val allSongs: List<Song>
    get() = adapter.allItems.flatMap { it.songs }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val gridCount = gridCountManager.getCount(GridCountType.ALBUMS)
    val minCount = resources.getInteger(R.integer.i)
    // Raises the stored column count to the resource minimum, so a stored 1 with a minimum of 2
    // gives 2 columns.
    val count = if (gridCount < minCount) minCount else gridCount
    requireContext()
    binding.recyclerView.layoutManager = WrappedGridLayoutManager(count, 0)
    val spacing = dpToPixels(16f, requireContext())
    // Half the spacing is used as padding on each side of the list, so 16dp of spacing gives 8dp
    // on the left and 8dp on the right.
    val halfSpacing = spacing / 2
    binding.recyclerView.applyPadding(left = halfSpacing, right = halfSpacing)
    requireContext()
    binding.recyclerView.addItemDecoration(SpacingDecoration(spacing, count))

    // RecentAlbums and AllAlbums are matched by equality. MoreAlbums is matched by type, because
    // its title, subtitle and map key all come from the mode instance.
    when (val openMode = args.mode) {
      AllAlbums -> {
        binding.toolbar.setTitle(R.string.st)
        activityViewModel().allAlbums.observe(viewLifecycleOwner, ::updateAdapter)
      }

      RecentAlbums -> {
        binding.toolbar.setTitle(R.string.iw)
        (valueFor(RecentAlbumsSource, activityViewModel().sourceData) as LiveData<Result<List<Album>>>)
          .observe(viewLifecycleOwner, ::updateAdapter)
      }

      is MoreAlbums -> {
        binding.toolbar.title = openMode.title

        binding.toolbar.setSubtitle(openMode.type.titleRes)

        // The MoreAlbums mode instance itself is the key into the moreAlbums map.
        valueFor(openMode, activityViewModel().moreAlbums)
          .observe(viewLifecycleOwner, ::updateAdapter)
      }
    }
  }

}
