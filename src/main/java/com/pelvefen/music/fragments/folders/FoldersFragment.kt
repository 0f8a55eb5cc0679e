/*
 * Shows a folder browser for songs and responds to list taps, search, menu and back presses.
 * Tapping a folder asks the view model to open its path after saving the list's scroll state, and
 * tapping a song plays the songs of the current listing. The navigation args mode changes the
 * behaviour: NORMAL allows long-press selection and playing, while other modes choose the current
 * folder and report it as a FolderChosenEvent. One back callback is shared by the dispatcher and
 * the toolbar, and updateBackPressedCallback keeps it enabled only while there is a selection to
 * close or a folder to go up from. The adapter and selection delegate are created in
 * onViewCreated, so members that use them only work after that call.
 */
package com.pelvefen.music.fragments.folders

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.iterator
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.models.Song
import kotlin.math.roundToInt
import unnamed.AppPreferences
import unnamed.AutoClearedValue
import unnamed.BaseSongsFragment
import unnamed.BaseViewHolder
import unnamed.BlacklistRequest
import unnamed.EmptyState
import unnamed.FileItem
import unnamed.FolderChosenEvent
import unnamed.FoldersAdapter
import unnamed.FoldersFragmentArgs
import unnamed.FoldersViewModel
import unnamed.FragmentFoldersBinding
import unnamed.ItemClickListener
import unnamed.ListScrollHelper
import unnamed.PathHolder
import unnamed.PrimaryAction
import unnamed.QueryListener
import unnamed.SelectableAdapter
import unnamed.SelectionDelegate
import unnamed.SelectionHost
import unnamed.SelectionToolbarController as SelectionToolbarConfig
import unnamed.SongItem
import unnamed.applyPadding
import unnamed.dpToPx
import unnamed.filterSongs
import unnamed.hostActivity
import unnamed.pathsOf
import unnamed.playSongs
import unnamed.setupToolbarNavigation
import unnamed.setupMenu
import unnamed.setListener
import unnamed.performSongAction

class FoldersFragment : BaseSongsFragment<FragmentFoldersBinding>(1), ItemClickListener<FileItem>, QueryListener, SelectionHost {

    lateinit var adapter: FoldersAdapter
    lateinit var pathHolder: PathHolder
    lateinit var currentPath: String

    /**
     * Created enabled. An active selection is always closed before any folder navigation happens,
     * so one back press never does both.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (selectionDelegate.isActive()) selectionDelegate.finish()
            else viewModel.navigateUp()
        }
    }

    val viewModel: FoldersViewModel by viewModels()
    var selectionDelegate: SelectionDelegate by AutoClearedValue(this)
    /**
     * Lazy, so it binds to the recycler view of the binding that exists on first access; touching
     * it before the view is created would fail.
     */
    private val scrollHelper: ListScrollHelper by lazy { ListScrollHelper(binding.recyclerView) }

    val args: FoldersFragmentArgs by navArgs()

    var isFirstLoad = true

    override val isFullScreen: Boolean = true

    /**
     * The start index is the tapped song's position among songs only. For items [folder, song 5,
     * song 9], tapping song 9 gives songs [5, 9] and index 1.
     */
    override fun onItemClick(items: ArrayList<FileItem>, position: Int, holder: BaseViewHolder) {
        val item = items[position]
        if (item is SongItem) {
            val songs = filterSongs(items)
            playSongs(songs, songs.indexOfFirst { it.id == item.song.id })
            return
        }
        // The layout manager state is saved before the listing changes, so the view model can keep
        // it with the folder being left.
        viewModel.navigation.open(
                binding.recyclerView.layoutManager!!.onSaveInstanceState(),
                item.path
        )
        scrollHelper.pendingScroll = 1
    }

    /**
     * Reports the long press as handled only in NORMAL mode; chooser modes never take it.
     */
    override fun onItemLongClick(holder: BaseViewHolder, item: FileItem): Boolean {
        return args.mode == FoldersOpenMode.NORMAL
    }

    /**
     * Folders in the selection are dropped by filterSongs, so the action receives only the
     * selected songs.
     */
    override fun onActionItemClicked(item: MenuItem): Boolean {
        val activity = hostActivity()
        (activity as MainActivity).performSongAction(
                item.itemId,
                filterSongs(ArrayList(adapter.selectedItems))
        )
        return true
    }

    override fun getPrimaryAction(): PrimaryAction {
        return when (args.mode) {
            FoldersOpenMode.NORMAL -> {
                PrimaryAction.PLAY
            }
            else -> {
                PrimaryAction.ADD
            }
        }
    }

    override fun getSelectableAdapter(): SelectableAdapter {
        return adapter
    }

    override fun getSongs(): List<Song> {
        return filterSongs(adapter.items)
    }

    /**
     * The callback is disabled first so the dispatched back press skips this fragment's handler,
     * which would otherwise go up a folder instead of leaving. The event then carries the path
     * that was open when the choice was made.
     */
    override fun onPrimaryActionClick() {
        if (args.mode == FoldersOpenMode.NORMAL) super.onPrimaryActionClick()
        else {
            onBackPressedCallback.isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
            mainViewModel.events.value = FolderChosenEvent(viewModel.currentPath())
        }
    }

    fun updateBackPressedCallback() {
        // Disabled when neither case applies, so back falls through to the next handler.
        onBackPressedCallback.isEnabled = selectionDelegate.isActive() || viewModel.canNavigateUp()
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        selectionDelegate = SelectionDelegate(
                this,
                viewLifecycleOwner,
                this,
                R.menu.e,
                SelectionToolbarConfig(
                        binding.selectionStub,
                        binding.toolbar,
                        binding.appBarLayout,
                        true
                )
        )

        binding.toolbar.setupMenu(R.menu.d)
        binding.toolbar.apply {
            when (args.mode) {
                FoldersOpenMode.BLACKLIST_CHOOSER -> {
                    // Only a folder can be picked here, so every menu action is hidden
                    title = "Choose a folder"
                    menu.iterator().forEach { menuItem ->
                        menuItem.isVisible = false
                    }
                    // Only the end padding changes: 16 dp is converted to pixels and rounded, for
                    // example 32 px at a density of 2.0.
                    applyPadding(
                            start = 0,
                            end = dpToPx(16f, requireContext()).roundToInt()
                    )
                }
                else -> {
                }
            }
        }
        // Looked up after setupMenu has inflated the menu; it stays null if the menu lacks this
        // id, and later uses handle that with ?.
        homeDirectoryItem = binding.toolbar.menu.findItem(R.id.action_set_home_directory)

        binding.toolbar.setOnMenuItemClickListener(this)

        binding.emptyStateView.setEmptyState(EmptyState(R.drawable.nt, R.string.q1))

        // Back pressed Callback
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, onBackPressedCallback)

        // A selection starting or ending changes what back should do, so the callback is
        // re-evaluated.
        selectionDelegate.selectionState.observe(viewLifecycleOwner) {
            updateBackPressedCallback()
        }

        // Init adapter
        adapter = FoldersAdapter(
                requireContext(),
                Glide.with(this),
                hostActivity(),
                selectionDelegate,
                args.mode
        )
        // The delegate gets its adapter before the recycler view shows it, so selection works from
        // the first bind.
        selectionDelegate.adapter = adapter
        binding.recyclerView.adapter = adapter

        // The toolbar uses the same callback, so its navigation button follows the same enabled
        // state as the system back press.
        setupToolbarNavigation(binding.toolbar, requireActivity(), onBackPressedCallback)
        binding.searchContainer.searchView.setListener(this)

        // Observers
        viewModel.items.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        viewModel.homeDirectoryState.observe(viewLifecycleOwner) {
            homeDirectoryItem?.isChecked = it
        }
        viewModel.currentFolder.observe(viewLifecycleOwner) {
            updateBackPressedCallback()
        }
    }

    override fun onQueryChanged(query: String, isQueryEditorOpen: Boolean) {
        // The query is opened like a folder path, with the current scroll state saved first.
        viewModel.navigation.open(
                binding.recyclerView.layoutManager!!.onSaveInstanceState(),
                query
        )
        scrollHelper.pendingScroll = if (isQueryEditorOpen) 1 else -1
    }

    /**
     * Assigned in onViewCreated; read by the homeDirectoryState observer.
     */
    var homeDirectoryItem: MenuItem? = null
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_set_home_directory) {
            // Toggle the current folder as the home directory
            with(viewModel.homeDirectoryState) {
                val appPreferences = preferences as AppPreferences
                val homeDirectory = appPreferences.homeDirectory

                // Toggles the setting. With home "/music" and current path "/music", the home
                // directory is cleared and the item is unchecked; any other path replaces it.
                // path.value!! throws if no path is set.
                val isHomeDirectory = if (homeDirectory == path.value!!) {
                    appPreferences.homeDirectory = null
                    false
                } else {
                    appPreferences.homeDirectory = path.value!!
                    true
                }

                value = isHomeDirectory
            }
        } else if (item.itemId == R.id.blacklist) {
            // The request holds only the current folder's path.
            viewModel.blacklistRequests.dispatch(
                    BlacklistRequest(
                            pathsOf(
                                    viewModel.currentPath()
                            ),
                            false
                    )
            )
        } else (hostActivity() as MainActivity).performSongAction(
                item.itemId,
                filterSongs(adapter.items)
        )
        // Returns true for every id, so the toolbar treats each click as consumed.
        return true
    }

}
