/*
 * Shows the user's playlists in a list and routes each user action to a dialog, a detail screen,
 * the play queue or the view model. onCreateView builds the PlaylistAdapter, attaches it to the
 * list and subscribes to view-model results and to the host activity's FAB menu events. Taps open
 * PlaylistDetailActivity, while multi-select actions go through handleMenuAction. That method is
 * also reached from activity results carrying a menu id. Importing a playlist takes two steps: it
 * first launches FolderActivity with request code 108, and the path that comes back is passed to
 * ImportPlaylistDialog in onActivityResult.
 */
package com.pelvefen.music.fragments.main.playlists

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvefen.music.ObserverWrapper
import com.pelvefen.music.R
import com.pelvefen.music.activities.folders.ChooserMode
import com.pelvefen.music.activities.folders.FolderActivity
import com.pelvefen.music.activities.list.SongsListActivity
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.activities.playlistdetail.PlaylistDetailActivity
import com.pelvefen.music.async.Resource
import com.pelvefen.music.base.activity.BaseSnackbarActivity
import com.pelvefen.music.cab.CabController
import com.pelvefen.music.data.Playlist
import com.pelvefen.music.decoration.PlaylistItemDecoration
import com.pelvefen.music.fragments.base.BaseListFragment
import com.pelvefen.music.fragments.base.ResultCallback
import com.pelvefen.music.menu.BottomSheetMenuHelper
import com.pelvefen.music.menu.songs.SongMenuHelper
import com.pelvefen.music.models.Song
import com.pelvefen.music.playlist.PlaylistAdapter
import com.pelvefen.music.playlist.base.SelectionAdapter
import com.pelvefen.music.settings.SettingsStore
import com.pelvefen.music.sort.SortOptions
import com.pelvefen.music.ui.dialogs.createplaylist.NewPlaylistDialogs
import com.pelvefen.music.ui.dialogs.deleteplaylist.PlaylistDialogs
import com.pelvefen.music.ui.dialogs.externalplaylist.ExternalPlaylistDialog
import com.pelvefen.music.ui.dialogs.importplaylist.ImportPlaylistDialog
import com.pelvefen.music.ui.dialogs.renameplaylist.RenameDialogs
import com.pelvefen.music.utils.dpToPx
import com.pelvefen.music.widget.EmptyStateView
import unnamed.QueueManager

class PlaylistFragment : BaseListFragment<Playlist, SortOptions.ArtistSortOption>(),
    ResultCallback<Playlist>, PlaylistAdapter.HeaderListener {

    /**
     * Emptied by clearCache when the view is destroyed. The safe call makes clearing a no-op while
     * it is null.
     */
    private var cache: HashMap<Any, Any>? = null
    private lateinit var adapter: PlaylistAdapter
    private lateinit var viewModel: PlaylistViewModel
    /**
     * Writes the requested visibility into the bluetoothResume setting, and isFabVisible reads
     * isCrossfadeEnabled, so both go through SettingsStore rather than fragment state.
     */
    override fun setFabVisibility(fabVisibility: Boolean) {
        SettingsStore.getInstance(requireContext()).bluetoothResume = fabVisibility
    }

    /**
     * The value returned by isSelectionEnabled.
     */
    private var selectionEnabled = false

    private fun openSongMenu(songs: List<Song>, action: Int) {
        SongMenuHelper.showMenu(activity as BaseSnackbarActivity, songs, action)
    }

    override fun onResult(data: Playlist) {
        BottomSheetMenuHelper.launchMenu(data, activity as AppCompatActivity, this)
    }


    /**
     * Binding an item here means opening it. The playlist at the given position is launched in
     * PlaylistDetailActivity.
     */
    override fun bindItem(
        arrayList: ArrayList<Playlist>,
        position: Int,
        holder: RecyclerView.ViewHolder
    ) {
        // Clears the exit transition and sets the reenter transition before starting the next
        // activity, so returning plays activity_main_exit. onShuffleClick and onPlayClick repeat
        // this.
        activity?.window?.apply {
            exitTransition = null
            reenterTransition =
                TransitionInflater.from(activity).inflateTransition(R.transition.activity_main_exit)
        }

        val playlist = arrayList[position]
        PlaylistDetailActivity.launch(
                playlist,
                requireActivity() as AppCompatActivity,
            )
    }

    override fun getFabMenuOptions(): Array<SortOptions.ArtistSortOption> {
        return SortOptions.ArtistSortOption.entries.toTypedArray()
    }

    override fun onShuffleClick() {
        activity?.window?.apply {
            exitTransition = null
            reenterTransition =
                TransitionInflater.from(activity).inflateTransition(R.transition.activity_main_exit)
        }

        // Opens the songs list for the "history" playlist rather than shuffling this fragment's
        // playlists, with its own entry animation turned off.
        val intent = Intent(activity, SongsListActivity::class.java)
        intent.putExtra("playlist", "history")
        intent.putExtra("should_animate", false)
        requireActivity().startActivity(
            intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
        )
    }

    override fun addSelectedSongsToQueue() {
        val songs = mutableListOf<Song>()
        // Null selected items are skipped. Songs are concatenated in selection order, and repeats
        // across playlists are kept.
        adapter.selectedItems.filterNotNull().forEach { playlist ->
            songs.addAll(playlist.songs)
        }
        QueueManager.addToQueue(songs, false)
    }

    override fun onPlayClick() {
        activity?.window?.apply {
            exitTransition = null
            reenterTransition =
                TransitionInflater.from(activity).inflateTransition(R.transition.activity_main_exit)
        }

        // Does nothing when the view model reports no selected playlist.
        val playlist = viewModel.getSelectedPlaylist() ?: return
        PlaylistDetailActivity.launch(
            playlist,
            requireActivity() as AppCompatActivity,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class call must come first, because the layoutManager and binding used below
        // are read after it.
        val v = super.onCreateView(inflater, container, savedInstanceState)

        val gridLayoutManager = layoutManager
        val requestManager = Glide.with(this)

        adapter = PlaylistAdapter(
            gridLayoutManager,
            requestManager,
            clickListener = this,
            headerListener = this,
            messageProvider = this,
            repository = createSortWrapper(),
            lifecycleOwner = this
        )

        binding.list.apply {
            adapter = this@PlaylistFragment.adapter
            // The 8 dp spacing is converted to pixels for the decoration.
            addItemDecoration(PlaylistItemDecoration(dpToPx(8f, requireContext()), requireContext()))

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Forwards scroll events to the host. This requires the host to be MainActivity,
                // otherwise the cast throws ClassCastException.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    (activity as MainActivity).onRecyclerScrolled(recyclerView, dx, dy)
                }
            })

        }

        viewModel.getSongsResult().observe(viewLifecycleOwner, ObserverWrapper {
            // Only Success and Empty are handled; any other Resource state is ignored.
            if (it is Resource.Success) {
                openSongMenu(it.data.songs, it.data.action)
            } else if (it is Resource.Empty) {
                Toast.makeText(context, "No songs found", Toast.LENGTH_SHORT).show()
            }
        })

        // The result is not used here
        viewModel.getRepairState().observe(viewLifecycleOwner, Observer<Resource<Unit>> { })

        (activity as MainActivity).mainViewModel.getFabMenuItems().observe(
            viewLifecycleOwner,
            ObserverWrapper {
                // Menu item ids not listed here are ignored.
                when(it.itemId) {
                    R.id.create_playlist -> {
                        NewPlaylistDialogs.newPlaylist.showDialog(activity)
                    }

                    R.id.import_playlist -> {
                        // The 150 ms delay means the fragment may be detached by the time this
                        // runs, so isAdded is checked before using the activity.
                        Handler().postDelayed({
                            if (!isAdded) return@postDelayed

                            activity?.window?.reenterTransition =
                                TransitionInflater.from(activity)
                                    .inflateTransition(R.transition.activity_main_exit)
                            activity?.window?.exitTransition = null
                            val bundle =
                                ActivityOptions.makeSceneTransitionAnimation(activity)
                                    .toBundle()

                            val intent = Intent(activity, FolderActivity::class.java)
                            intent.putExtra("mode", ChooserMode.PLAYLIST_CHOOSER)
                            // Request code 108 is the one onActivityResult checks to show the
                            // import dialog.
                            startActivityForResult(intent, 108, bundle)
                        }, 150)
                    }

                    R.id.external_playlist -> {
                        ExternalPlaylistDialog.newInstance()
                            .show(requireActivity().supportFragmentManager, "EXTERNAL PLAYLIST")
                    }
                }
            }
        )

       setupFab()

        return v
    }

    override fun onActionItemClicked(cabController: CabController, item: MenuItem): Boolean {

        // Handle select all action
        if (item.itemId == R.id.select_all) {
            getSelectionAdapter().selectAll()
        } else {
            handleMenuAction(item.itemId, adapter.selectedItems.toList())
            exitSelectionMode()
        }

        return true
    }

    override fun isSelectionEnabled(): Boolean {
        return selectionEnabled
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun isFabVisible(): Boolean {
        return SettingsStore.getInstance(requireContext()).isCrossfadeEnabled
    }

    override fun getSelectionAdapter(): SelectionAdapter<Playlist> {
        return adapter
    }

    override fun getEmptyState(): EmptyStateView.EmptyState {
        return EmptyStateView.EmptyState(
            R.drawable.ic_add_to_playlist_accent,
            R.string.no_playlists_found,
            R.string.no_playlists_found_subtitle
        )
    }

    override fun clearCache() {
        cache?.clear()
    }

    /**
     * Creates the view model on first call only. ViewModelProvider(this) scopes it to this
     * fragment, so later calls return the same instance.
     */
    override fun getViewModel(): PlaylistViewModel {
        if(!::viewModel.isInitialized)
            viewModel = ViewModelProvider(this)[PlaylistViewModel::class.java]

        return viewModel
    }

    override fun getSongs(): MutableList<Song> {
        // Returns a new empty list on every call.
        return ArrayList()
    }

    override fun getActionModeMenuRes(): Int {
        return R.menu.playlists_action_mode_menu
    }

    /**
     * Rename and delete open dialogs, save_as_file writes the playlists through the view model,
     * and any other id is passed to performAction.
     */
    private fun handleMenuAction(itemId: Int, playlists: List<Playlist>) {
        when(itemId) {
            R.id.rename -> {
                // Expects at least one playlist. Only the first is renamed, even when several are
                // selected.
                RenameDialogs.renameDialog.showRenameDialog(requireActivity(), playlists[0].id)
            }

            R.id.delete_playlist -> {
                // Copied into an ArrayList for the dialog, so later changes to the caller's list
                // do not reach it.
                PlaylistDialogs.deleteDialog.showDeleteDialog(requireActivity(), ArrayList(playlists))
            }

            R.id.save_as_file -> viewModel.saveAsFile(playlists)

            else -> viewModel.performAction(playlists, itemId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 108 && resultCode == Activity.RESULT_OK) {
            val path = data?.getStringExtra("path")
            // path is null when the result has no "path" extra.
            ImportPlaylistDialog.newInstance(path)
                .show(requireActivity().supportFragmentManager, "IMPORT PLAYLIST")
        }

        if(requestCode == 101) {
            // getIntExtra returns -1 when the extra is missing, so menuId is null only when data
            // itself is null.
            val menuId = data?.getIntExtra("MENU_OPTION", -1)
            if(menuId != null) {

                val parcelable = data?.getParcelableExtra<Parcelable?>("DATA")
                // The parcelable is acted on only when it is a Playlist; anything else is dropped.
                if(parcelable is Playlist)
                    handleMenuAction(menuId, listOf(parcelable))
            }
        }
    }
}
