/*
 * Runs a file-browser screen that lists folders, songs and storage roots in a RecyclerView, with
 * breadcrumbs and a toolbar driven by LiveData from FolderViewModel. Taps (bindItem), breadcrumb
 * clicks (onPathSelected) and back presses go to the view model's selectPath or navigateBack. The
 * view model's fileListData comes back through handleFileList and updateFiles into FolderAdapter.
 * The OpenMode extra read in onCreate sets the toolbar, decides whether multi-selection is
 * allowed, and decides whether the screen returns a chosen path through finishWithPath. Before
 * each navigation the shared itemAnimator gets a direction of 1 or -1, so the list animates
 * forward or backward.
 */
package com.pelvefen.music.activities.folders

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvefen.music.dialogs.playlist.importer.PlaylistImporter
import com.pelvefen.music.R
import com.pelvefen.music.activities.folders.items.BaseFileItem
import com.pelvefen.music.activities.folders.items.FolderItem
import com.pelvefen.music.activities.folders.items.ParentFolderItem
import com.pelvefen.music.activities.folders.items.SongItem
import com.pelvefen.music.activities.folders.items.StorageItem
import com.pelvefen.music.activities.folders.widget.BreadCrumbLayout
import com.pelvefen.music.activities.playlistdetail.ToolbarHelper
import com.pelvefen.music.activity.BaseAlbumDetailActivity
import com.pelvefen.music.animation.FolderItemAnimator
import com.pelvefen.music.async.Resource
import com.pelvefen.music.databinding.FolderContentBinding
import com.pelvefen.music.fragments.base.ResultCallback
import com.pelvefen.music.fragments.base.SelectionDelegate
import com.pelvefen.music.insets.LyricsFileUtils
import com.pelvefen.music.insets.ToolbarUtils
import com.pelvefen.music.insets.dpToPx
import com.pelvefen.music.insets.hide
import com.pelvefen.music.insets.setBounds
import com.pelvefen.music.insets.setGone
import com.pelvefen.music.insets.show
import com.pelvefen.music.mediasession.AudioSessionProvider
import com.pelvefen.music.menu.BottomSheetMenuHelper
import com.pelvefen.music.menu.MenuActions
import com.pelvefen.music.models.Song
import com.pelvefen.music.models.StorageType
import com.pelvefen.music.models.storageTypeFromStorageKey
import com.pelvefen.music.widget.EmptyStateView
import kotlin.math.roundToInt

/**
 * Serves as the listener for breadcrumbs, toolbar menu clicks, the selection action mode and item
 * results, so the adapter and SelectionDelegate both call back into this one instance.
 */
class FolderActivity :
    BaseAlbumDetailActivity(),
    BreadCrumbLayout.Listener,
    Toolbar.OnMenuItemClickListener,
    SelectionDelegate.ItemSelectionListener<BaseFileItem>,
    ResultCallback<BaseFileItem> {
    private lateinit var binding: FolderContentBinding
    private lateinit var viewModel: FolderViewModel
    private lateinit var adapter: FolderAdapter
    /**
     * Created before the adapter and given the adapter afterwards, because the adapter itself
     * needs this delegate.
     */
    private lateinit var selectionDelegate: SelectionDelegate<BaseFileItem>

    /**
     * Its direction is set to 1 or -1 before each navigation.
     */
    private val itemAnimator = FolderItemAnimator(0)
    /**
     * Replaced in onCreate by the "mode" intent extra, and later read by setupToolbar, the
     * view-model factory, the adapter and isSelectionEnabled.
     */
    private var mode = OpenMode.NORMAL

    // place-holders for toolbar items tweaking
    private var homeDirectoryItem: MenuItem? = null
    /**
     * Both stay null until setupToolbar runs, so the observers below skip updates while they are
     * null.
     */
    private var selectStorageItem: MenuItem? = null

    // a handy pointer to last visited folder/path
    private var lastPath: String? = null

    /**
     * Read fresh on every access, so it captures the list's scroll state at the moment of
     * navigation; the !! throws if the list has no layout manager.
     */
    private val listState: Parcelable?
        get() = binding.list.layoutManager!!.onSaveInstanceState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_folder)

        binding.apply {
            // setup edge-to-edge
            coordinatorLayout.setOnApplyWindowInsetsListener { v, insets ->
                setBottomInset(insets.systemWindowInsetBottom)
                updateLayoutWithInsets()
                v.onApplyWindowInsets(insets)
                divider.dispatchApplyWindowInsets(insets);
                // Pads left and right by the system insets, then returns the insets unconsumed so
                // other views still receive them.
                v.setBounds(
                    left = insets.systemWindowInsetLeft,
                    right = insets.systemWindowInsetRight
                )
                return@setOnApplyWindowInsetsListener insets
            }
        }

        // setup appBar
        val toolbarHelper = ToolbarHelper(
            binding.contextualToolbar,
            binding.toolbar,
            binding.appBar
        )

        // setup action mode
        selectionDelegate = SelectionDelegate(
            this, this,
            R.menu.folders_action_mode_menu,
            toolbarHelper
        )

        // Callers must pass a "mode" extra, because a missing extra casts null to a non-null type
        // and throws; it must be read before setupToolbar and the view-model factory, which both
        // use mode.
        mode = intent.getSerializableExtra("mode") as OpenMode

        // the blacklist chooser has no player sheet
        if (mode == OpenMode.BLACKLIST_CHOOSER) {
            setPlayerSheetEnabled(false)

            // drop the sheet's inset handling
            binding.includeSheet.sheetParent.setOnApplyWindowInsetsListener(null)

            // hide player header stuff
            binding.includeSheet.sheetParent.setGone()
            binding.fab.show()

            // shrink the fab while scrolling down, extend it while scrolling up
            binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    // A positive dy means the content moved up under a downward scroll, so the fab
                    // shrinks; a dy of zero changes nothing.
                    if (dy > 0) binding.fab.shrink()
                    else if (dy < 0) binding.fab.extend()
                }
            })

            // done button
            binding.fab.setOnClickListener {
                // viewModel is only read when the fab is clicked, which is after onCreate has
                // assigned it below.
                finishWithPath(viewModel.currentPath)
            }

        } else
            updateLayoutWithInsets()

        setupToolbar()

        // no content message
        binding.emptyState.setEmptyState(
            EmptyStateView.State(
                iconRes = R.drawable.ic_file_icon_40dp,
                message = R.string.no_content_here
            )
        )

        // init view-model
        val factory = FolderViewModelFactory(mode, application)
        viewModel =
            ViewModelProvider(this, factory)[FolderViewModel::class.java]

        binding.list.itemAnimator = itemAnimator
        adapter = FolderAdapter(
            this,
            Glide.with(this),
            this,
            selectionDelegate,
            mode
        )

        selectionDelegate.adapter = adapter
        binding.list.adapter = adapter
        // Calls the superclass directly and bypasses this class's onBackPressed, so the navigation
        // icon leaves the screen without stepping back through folders or running the sheet and
        // selection checks.
        binding.toolbar.setNavigationOnClickListener { super.onBackPressed() }
        binding.breadCrumbs.setListener(this)

        // observe breadcrumb data
        viewModel.folders.observe(this, {
            binding.breadCrumbs.setData(it)
        })

        // home directory observer
        viewModel.folderBrowser.observe(this, { isHomeDirectory ->
            if (homeDirectoryItem == null) return@observe
            // Shows the checked icon when the current folder is the home directory.
            homeDirectoryItem!!.setIcon(
                if (isHomeDirectory) R.drawable.ic_home_directory_checked
                else R.drawable.ic_home_directory
            )
        })

        // internal storage icon
        viewModel.storageLabel.observe(this, { storageLabel ->
            if (selectStorageItem == null) return@observe
            // Maps the storage key to a StorageType; with INTERNAL the external-storage icon is
            // shown, and with any other type the internal one.
            with(storageTypeFromStorageKey(storageLabel)) {
                selectStorageItem!!.setIcon(
                    if (this == StorageType.INTERNAL) R.drawable.ic_external_storage
                    else R.drawable.ic_internal_storage
                )
            }
        })

        // observe list of files
        viewModel.fileListData.observe(this, { result ->
            handleFileList(result)
        })
    }

    private fun setupToolbar() {
        binding.toolbar.inflateMenu(R.menu.folder_main_menu)

        // Both chooser modes get a fixed title, hidden menu items and 16dp of right padding;
        // NORMAL keeps the inflated menu unchanged.
        when (mode) {
            OpenMode.PLAYLIST_CHOOSER -> {
                binding.toolbar.title = "Select .m3u file"
                ToolbarUtils.hideMenuItems(binding.toolbar)
                binding.toolbar.setBounds(
                    left = 0, right = 16f.dpToPx(this).roundToInt()
                )
            }
            OpenMode.BLACKLIST_CHOOSER -> {
                binding.toolbar.title = "Choose a folder"
                ToolbarUtils.hideMenuItems(binding.toolbar)
                binding.toolbar.setBounds(
                    left = 0, right = 16f.dpToPx(this).roundToInt()
                )
            }
            else -> {}
        }

        // this block is for keeping references to action items
        homeDirectoryItem = binding.toolbar.menu.findItem(
            R.id.action_set_home_directory
        )

        // findItem returns null when the menu lacks the id, and the !! below would then throw; the
        // item is shown only in chooser modes where the lyrics directory string is non-empty.
        selectStorageItem = binding.toolbar.menu.findItem(
            R.id.select_storage
        )

        // hidden in normal mode and when the directory is empty
        selectStorageItem!!.isVisible =
            mode != OpenMode.NORMAL && LyricsFileUtils.getLyricsDirectory(
                this
            ).isNotEmpty()

        binding.toolbar.setOnMenuItemClickListener(this)
    }

    /**
     * Every item is reported as consumed; unmatched ids run MenuActions on all songs in the
     * adapter, with folders expanded to their songs.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.blacklist -> {
                viewModel.addPath(viewModel.currentPath)
            }

            R.id.action_set_home_directory ->
                viewModel.refresh()

            R.id.action_scan ->
                viewModel.clear()

            R.id.select_storage ->
                viewModel.switchStorage()

            else ->
                MenuActions.handle(
                    this,
                    collectSongs(adapter.items),
                    item.itemId
                )
        }

        return true
    }

    /**
     * A forward breadcrumb jump animates with direction 1, a backward one with -1.
     */
    override fun onPathSelected(path: String, forward: Boolean) {
        viewModel.selectPath(listState, path)
        itemAnimator.setDirection(if (forward) 1 else -1)
    }

    // flattens folder and song items into a list of songs
    private fun collectSongs(list: List<BaseFileItem>): List<Song> {
        val songs = mutableListOf<Song>()
        list.forEach { item ->
            if (item is FolderItem) songs.addAll(item.songs)
            else if (item is SongItem) songs.add(item.song)
        }

        return songs
    }

    // counts folders and songs for the toolbar subtitle
    private fun updateSubtitle(list: List<BaseFileItem>) {
        // For example, [ParentFolder, Folder, Song, Song] gives groupCount 2 and songCount 2.
        var songCount = 0
        var groupCount = 0

        list.forEach { item ->
            when (item) {
                is SongItem -> songCount++
                is FolderItem, is ParentFolderItem, is StorageItem -> groupCount++
            }
        }

        binding.toolbar.subtitle =
            MenuAdapter.getSubtitle(
                resources,
                groupCount,
                songCount
            )
    }

    /**
     * On a path change, replaceItems runs first so the restored layout state has items to position
     * against; the first load (lastPath null) and reloads of the same path use setItems and keep
     * the current scroll position.
     */
    private fun updateFiles(list: List<BaseFileItem>?) {
        if (list == null) return

        // when the path changed, restore the saved list state
        // after submitting the items
        var didModifyState = false

        if (lastPath != null && lastPath != viewModel.currentPath) {
            adapter.replaceItems(list)
            val state = viewModel.saveState()

            if (state != null)
                binding.list.layoutManager!!.onRestoreInstanceState(state)

            didModifyState = true
        }

        if (!didModifyState) adapter.setItems(list)

        // Updated after the items are applied, so the next call can tell whether the folder
        // changed.
        lastPath = viewModel.currentPath
    }

    /**
     * Loading shows progress; Error and Empty hide progress and only re-notify the adapter,
     * keeping its current items; Success updates the subtitle and items.
     */
    private fun handleFileList(result: Resource<out List<BaseFileItem>>) {
        when (result) {
            is Resource.Loading -> {
                binding.emptyState.hide()
                binding.toolbar.setSubtitle(R.string.loading)
                binding.progressBar.show()
            }

            is Resource.Error -> {
                binding.emptyState.hide()
                result.exception.printStackTrace()
                binding.toolbar.setSubtitle(R.string.error)
                binding.progressBar.hide()
                adapter.notifyDataSetChanged()
            }

            is Resource.Empty -> {
                binding.emptyState.show()
                binding.toolbar.setSubtitle(R.string.empty)
                binding.progressBar.hide()
                adapter.notifyDataSetChanged()
            }

            is Resource.Success -> {
                val list = result.data
                // Success shows the empty state only for an empty list and does not hide it
                // otherwise.
                if (list.isEmpty()) binding.emptyState.show()

                updateSubtitle(list)
                binding.progressBar.hide()
                updateFiles(list)
            }
        }
    }

    /**
     * Ends the screen with RESULT_OK and the path under "path"; it is called by the blacklist
     * chooser's fab and by tapped storage items.
     */
    fun finishWithPath(path: String) {
        val intent = Intent()
        intent.putExtra("path", path)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Handles a tap on an item. A song with a supported playlist extension opens the importer
     * dialog; any other song plays the whole flattened list, starting at that song. A storage item
     * finishes with its path, and any other item opens its path with forward animation.
     */
    override fun bindItem(
        items: ArrayList<BaseFileItem>,
        position: Int,
        holder: RecyclerView.ViewHolder
    ) {
        val item = items[position]

        if (item is SongItem) {
            val isPlaylist = MenuAdapter.getSupportedExtensions()
                .contains(item.extension)
            if (isPlaylist) PlaylistImporter.get(item.path)
                .show(supportFragmentManager, "IMPORT PLAYLIST")

            else {
                val songs = collectSongs(items)
                // The index is taken in the flattened song list, not in the adapter. For example,
                // with items [Folder(a,b), Song c], tapping c at position 1 gives songIndex 2; -1
                // means nothing is played.
                val songIndex = songs.indexOfFirst { it.id == item.song.id }

                if (songIndex != -1)
                    AudioSessionProvider.playSongs(
                        songs,
                        songIndex
                    )
            }
        } else {
            if (item is StorageItem) finishWithPath(item.path)
            else {
                viewModel.selectPath(listState, item.path)
                itemAnimator.setDirection(1)
            }
        }
    }

    /**
     * Multi-selection is available only in NORMAL mode, never in either chooser.
     */
    override fun isSelectionEnabled() = mode == OpenMode.NORMAL

    override fun onResult(item: BaseFileItem) {
        BottomSheetMenuHelper.showItemMenu(item, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The superclass handles the result first, then the bottom-sheet menu helper gets it.
        BottomSheetMenuHelper.handleMenuResult(requestCode, resultCode, data, this)
    }

    /**
     * Checking isAtRoot calls navigateBack(false), and it counts as root only when that call
     * returns false.
     */
    private fun isAtRoot() = !viewModel.navigateBack(false)
    /**
     * The player sheet gets the back press first, then an active selection, and only then folder
     * navigation; the screen closes only at the root. After a step back, the animator is set to
     * -1.
     */
    override fun onBackPressed() {
        val sheetFragment = getPlayerSheetFragment()
        if (sheetFragment != null) {
            val intercepted = sheetFragment.handleBackPress()

            if (intercepted) return
        }

        // the order is important, let selection delegate intercept first
        if (selectionDelegate.handleBackPress()) return
        else if (isAtRoot()) super.onBackPressed()
        else
            itemAnimator.setDirection(-1)
    }

    /**
     * Action-mode items act on the songs from the selected items only, with folders expanded, and
     * always report the click as handled.
     */
    override fun onMenuItemClicked(item: MenuItem): Boolean {
        MenuActions.handle(
            this,
            collectSongs(adapter.selectedItems),
            item.itemId
        )

        return true
    }
}
