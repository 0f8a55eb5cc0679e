/*
 * Shows songs in a single-column list built by the base list fragment, supplying its adapter, view
 * model, menus, sort options and empty state through overrides. onCreateView lets the base create
 * the view and binding first, then attaches a SongAdapter that calls back into this fragment, and
 * only then starts observing items. A tap plays the shown list from the tapped position, and the
 * shortcut callbacks open named song lists by string key.
 */
package com.pelvefen.music.fragments.main.songs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvefen.music.R
import com.pelvefen.music.fragments.base.BaseListFragment
import com.pelvefen.music.fragments.base.ListViewModel
import com.pelvefen.music.fragments.base.WrappedGridLayoutManager
import com.pelvefen.music.mediasession.AudioSessionProvider
import com.pelvefen.music.menu.BottomSheetMenuHelper
import com.pelvefen.music.models.Song
import com.pelvefen.music.playlist.SongAdapter
import com.pelvefen.music.playlist.base.SelectionAdapter
import com.pelvefen.music.sort.SortOptions.SongSortOption
import com.pelvefen.music.widget.EmptyStateView

/**
 *UI to display list of songs in a container
 */
class SongsFragment: BaseListFragment<Song, SongSortOption>(), SongAdapter.Listener {

    private lateinit var viewModel: SongViewModel
    private lateinit var adapter: SongAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // A grid with one span lays items out as a plain vertical list, and the same manager is
        // shared with the adapter.
        val layoutManager = WrappedGridLayoutManager(requireContext(), /*spanCount=*/ 1)
        val requestManager = Glide.with(this)
        // The fragment itself fills two arguments, and the Glide request manager follows this
        // fragment's lifecycle.
        adapter = SongAdapter(layoutManager, requestManager, this, this, createSortWrapper())
        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter
        // Observation starts after the adapter exists, since getSelectionAdapter and getItems read
        // the lateinit adapter and would throw before it is set.
        observeItems()
        return view
    }

    private fun openSongList(songListType: String) {
        // The cast throws if the fragment is not attached to an AppCompatActivity.
        SongListLauncher.openList(songListType, activity as AppCompatActivity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getEmptyState() = EmptyStateView.EmptyState(R.drawable.ic_empty_state_music, R.string.no_songs_found)

    override fun getSelectionAdapter(): SelectionAdapter<Song> = adapter

    override fun getActionMenuRes() = R.menu.songs_action_mode_menu

    override fun getSortOptions() = SongSortOption.values()

    override fun getViewModel(): ListViewModel<Song> {
        // Created on first request rather than in onCreateView, so the base class can ask for it
        // at any time; ViewModelProvider scoped to this fragment returns the same instance on
        // later calls.
        if (!this::viewModel.isInitialized) {
            viewModel = ViewModelProvider(this).get(SongViewModel::class.java)
        }
        return viewModel
    }

    // region SongAdapter.Listener implementation
    override fun getItems() = adapter.items

    override fun onItemClick(items: ArrayList<Song>, position: Int, holder: RecyclerView.ViewHolder) {
        // The whole list goes to playback along with the index, so playing continues past the
        // tapped song.
        AudioSessionProvider.playSongs(items, position, true)
    }

    override fun showMostPlayed() =  openSongList("most_played")

    override fun showLastAdded() =  openSongList("last_added")

    override fun showHistory() = openSongList("history")

    override fun showSongMenu(song: Song) = BottomSheetMenuHelper.launchMenu(song, requireActivity() as AppCompatActivity, this)

    override fun onItemsRefreshed() {}

    override fun onSelectionCleared() {}
    // endregion
}
