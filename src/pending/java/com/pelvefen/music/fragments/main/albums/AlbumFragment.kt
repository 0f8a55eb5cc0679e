/*
 * Shows the albums as a list whose adapter is built in onCreateView, once the base class has
 * created the binding, and the base class then drives binding, selection and sorting through the
 * overrides below. Each bound row loads its artwork through ArtistArtworkLoader. Selection and
 * playback turn albums into flat song lists that are queued through AudioSessionProvider. Members
 * that dereference adapter with !! only work after onCreateView has run.
 */
package com.pelvefen.music.fragments.main.albums

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvefen.music.R
import com.pelvefen.music.adapters.AlbumAdapter
import com.pelvefen.music.adapters.artistimage.ArtistImageHolder
import com.pelvefen.music.adapters.base.MultiSelectAdapter
import com.pelvefen.music.decoration.SpacingItemDecoration
import com.pelvefen.music.fragments.base.BaseListFragment
import com.pelvefen.music.insets.dpToPx
import com.pelvefen.music.mediasession.AudioSessionProvider
import com.pelvefen.music.menu.BottomSheetMenuHelper
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Song
import com.pelvefen.music.settings.SettingsStore
import com.pelvefen.music.sort.SortOptions
import com.pelvefen.music.widget.EmptyStateView

/**
 * A [Fragment] subclass to display the list of albums available.
 */
class AlbumFragment : BaseListFragment<Album, SortOptions.AlbumSortOption>(),
    ActionModeHost {
    /**
     * Stays null until onCreateView assigns it, and is not reset when the view is destroyed.
     */
    private var adapter: AlbumAdapter? = null
    /**
     * Filled on first use by getViewModel.
     */
    private var viewModel: AlbumViewModel? = null
    private var cache: HashMap<*, *>? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The super call inflates the layout and sets up binding, which the lines below depend on.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val glideRequests = Glide.with(this)
        // The fragment itself is passed for three of the adapter's parameters.
        adapter = AlbumAdapter(
            adapterContext, this, this,
            this, glideRequests, adapterOptions
        )
        binding.list.adapter = adapter
        binding.list.addItemDecoration(
            SpacingItemDecoration(
                dpToPx(8f, requireContext()),
                requireContext()
            )
        )
        // This runs after the adapter is assigned because selectionAdapter casts it as non-null,
        // and reading that cast earlier would throw.
        setupSelection()
        return view
    }

    override val selectionAdapter: MultiSelectAdapter<Album>
        get() = adapter as MultiSelectAdapter<Album>
    override val emptyState: EmptyStateView.EmptyState
        get() = EmptyStateView.EmptyState(
            R.drawable.ic_empty_state_album,
            R.string.no_albums_found
        )

    override fun clearCache() {
        cache?.clear()
    }

    /**
     * The model is requested only once and then reused; ViewModelProvider(this) scopes it to this
     * fragment.
     */
    override fun getViewModel(): AlbumViewModel {
        if (viewModel == null) {
            viewModel = ViewModelProvider(this).get(AlbumViewModel::class.java)
        }
        return viewModel!!
    }

    override fun onBindItem(items: ArrayList<Album>, position: Int, holder: RecyclerView.ViewHolder) {
        // Out-of-range positions bind nothing: with 3 items, position 3 or -1 returns at once.
        if (position >= items.size || position < 0) {
            return
        }
        val album = items[position]
        // Any holder that is not an ArtistImageHolder throws a ClassCastException here.
        val viewHolder = holder as ArtistImageHolder
        ArtistArtworkLoader.load(album, activity as AppCompatActivity, viewHolder.artworkView)
    }

    override fun getActionModes(): Array<SortOptions.AlbumSortOption> {
        return SortOptions.AlbumSortOption.values()
    }

    override fun getActionMenuRes(): Int {
        return R.menu.songs_action_mode_menu
    }

    /**
     * The songs of each selected album are appended in selection order, and nothing is
     * deduplicated.
     */
    override fun getAllSongs(): List<Song> {
        val songs = ArrayList<Song>()
        for (album in adapter!!.selectedItems) {
            songs.addAll(album.songs)
        }
        return songs
    }

    override fun showMenu(item: Album) {
        BottomSheetMenuHelper.launchMenu(
            item, activity as AppCompatActivity,
            this
        )
    }

    override fun playAlbum(album: Album) {
        AudioSessionProvider
            .playQueue(album.songs)
    }

    override fun playSongs() {
        val album = ArrayList<Song>()
        // Every album in the adapter is queued, not only the selected ones; albums of 3 and 5
        // songs give a queue of 8.
        for (albumItem in adapter!!.items) {
            album.addAll(albumItem.songs)
        }
        AudioSessionProvider
            .playQueue(album)
    }

    override fun findViewForAlbum(album: Album?): View? {
        if (album == null) {
            return null
        }
        // The list index is shifted by headerCount to get the adapter position; index 2 with one
        // header is position 3.
        val position = adapter!!.items.indexOf(album) + adapter!!.headerCount
        // The result is null when that row is not currently laid out.
        val holder = binding.list.findViewHolderForAdapterPosition(position) as ArtistImageHolder?
        return holder?.artworkView
    }

    override fun isSelectAllChecked(): Boolean {
        return SettingsStore.getInstance(requireContext()).isAutoPlayEnabled
    }

    override fun setSelectAllEnabled(isEnabled: Boolean) {
        SettingsStore.getInstance(requireContext()).setResumeOnPlug(isEnabled)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base teardown, when the view is already gone.
        clearCache()
    }
}
