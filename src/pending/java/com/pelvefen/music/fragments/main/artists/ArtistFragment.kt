/*
 * Shows artists in a grid list on top of a generic item fragment. onCreateView builds an
 * ArtistAdapter, attaches it with spacing, then calls setupBindings. Data comes from an
 * ArtistViewModel that getViewModel creates on first use. Tapping into an item opens the artist
 * menu through ArtistActions with this fragment as callback, and onResult then launches the
 * bottom-sheet menu. Results from started activities can update one adapter item or trigger a
 * refresh.
 */
package com.pelvefen.music.fragments.main.artists

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvefen.music.R
import com.pelvefen.music.playlist.ArtistAdapter
import com.pelvefen.music.adapters.base.MultiSelectAdapter
import com.pelvefen.music.artistimage.BaseArtistHolder
import com.pelvefen.music.decoration.SpacingItemDecoration
import com.pelvefen.music.fragments.base.BaseItemFragment
import com.pelvefen.music.fragments.base.BaseViewModel
import com.pelvefen.music.fragments.base.ResultCallback
import com.pelvefen.music.insets.dpToPx
import com.pelvefen.music.mediasession.AudioSessionProvider
import com.pelvefen.music.menu.ArtistSortActivity
import com.pelvefen.music.menu.BottomSheetMenuHelper
import com.pelvefen.music.models.Artist
import com.pelvefen.music.models.Song
import com.pelvefen.music.payload.ItemPayload
import com.pelvefen.music.settings.SettingsStore
import com.pelvefen.music.sort.SortOptions.ArtistSortOption
import com.pelvefen.music.widget.EmptyStateView

class ArtistFragment :
    BaseItemFragment<Artist, ArtistSortOption>(),
    ResultCallback<Artist> {
    /**
     * Null until onCreateView runs, so the !! reads in playAll, allSongs and onActivityResult need
     * the view to exist.
     */
    private var adapter: ArtistAdapter? = null
    /**
     * Created lazily by getViewModel, which must run before onActivityResult reads it directly.
     */
    private lateinit var viewModel: ArtistViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is used only after this base call returns.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val layoutManager = gridLayoutManager()

        adapter = ArtistAdapter(layoutManager, Glide.with(this), this, this, sortWrapper, this)

        binding.list.apply {
            adapter = this@ArtistFragment.adapter
            // Gap of 8dp turned into pixels, e.g. 16px at a density of 2.0.
            addItemDecoration(SpacingItemDecoration(8f.dpToPx(requireContext()), requireContext()))
        }

        // Runs after the adapter is attached to the list.
        setupBindings()

        return view
    }

    override fun onBindItem(
        items: ArrayList<Artist>,
        position: Int,
        holder: RecyclerView.ViewHolder,
    ) {
        Log.e("ARTISTXXXXXXX", "/" + items[position].name + "/")
        val artist = items[position]
        val artMap =
            (holder as BaseArtistHolder)
        // Passes this fragment as callback so the menu's choice comes back through onResult.
        ArtistActions.showItemMenu(activity as AppCompatActivity, artMap.artImageView, artist.actualName, callback = this@ArtistFragment)
    }

    override val emptyState: EmptyStateView.State
        get() = EmptyStateView.State(R.drawable.ic_empty_state_artist, R.string.no_artists_found)

    override fun getSelectionAdapter(): MultiSelectAdapter<Artist> {
        // Throws if adapter is still null, because null cannot be cast to a non-null type.
        return adapter as MultiSelectAdapter<Artist>
    }

    override fun playAll() {
        // Shuffles artist order, not song order. Artists A(A1, A2) and B(B1) could play B1, A1,
        // A2.
        AudioSessionProvider.playSongs(
            adapter!!.items.shuffled().flatMap { it.songs }
        )
    }

    override fun getActionModeMenuId(): Int {
        return R.menu.songs_action_mode_menu
    }

    override fun getSortOptions(): Array<ArtistSortOption> {
        return ArtistSortOption.values()
    }

    override fun getViewModel(): BaseViewModel<Artist> {
        if (!::viewModel.isInitialized) {
            viewModel = ViewModelProvider(this).get(ArtistViewModel::class.java)
        }

        return viewModel
    }

    override fun getSortActivityClass(): Class<out AppCompatActivity> {
        return ArtistSortActivity::class.java
    }

    override val isSortAscending: Boolean
        get() =
            SettingsStore.getInstance(requireContext()).isOfflineModeEnabled

    override val allSongs: List<Song>
        get() = adapter!!.allItems.flatMap { it.songs }

    override fun setSortAscending(ascending: Boolean) {
        SettingsStore.getInstance(requireContext()).isOfflineModeEnabled = ascending
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
    ) {
        if (resultCode == Activity.RESULT_OK && requestCode == 195) {
            // A missing extra returns from the whole method, so neither the refresh nor the base
            // call runs.
            val selectedArtistName = intent?.getStringExtra("artist_name") ?: return
            val items = adapter!!.items
            // No match gives -1, which fails the indices check, so nothing changes.
            val index = items.indexOfFirst { it.actualName == selectedArtistName }
            if (index in items.indices) {
                adapter!!.setSortOption(index, ItemPayload.create())
            }
        }
        when {
            // Checked even after the block above has run. Any other result goes to the base class.
            resultCode == Activity.RESULT_OK && intent != null && intent.hasExtra("true") -> {
                isRefreshing = true
                viewModel.refresh()
            }

            else -> super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onResult(item: Artist) {
        // Opens the bottom-sheet menu for the artist the item menu returned.
        BottomSheetMenuHelper.launchMenu(item, activity as AppCompatActivity, this)
    }
}
