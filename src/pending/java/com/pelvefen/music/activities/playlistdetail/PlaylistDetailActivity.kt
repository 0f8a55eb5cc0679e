/*
 * Shows the songs of one playlist, taken from the launching intent, in a list that can be dragged
 * to reorder and selected, with a play button, a toolbar menu and an empty state. onCreate links
 * the move callback, the touch helper, the selection delegate and the adapter to one another. It
 * then observes the view model: loaded songs fill the adapter, playlist data is passed to
 * loadPlaylist, and a saved file location is shown in a snackbar. Drag moves, removals and adapter
 * updates all write back through viewModel.updateSongs. The companion launch puts the playlist
 * into the "playlist" extra, and onCreate finishes the activity if that extra is missing.
 */
package com.pelvefen.music.activities.playlistdetail

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvefen.music.R
import com.pelvefen.music.ToolbarUtils
import com.pelvefen.music.activity.BaseAlbumDetailActivity
import com.pelvefen.music.async.Resource
import com.pelvefen.music.databinding.PlaylistDetailBinding
import com.pelvefen.music.fastscroll.FastScroller
import com.pelvefen.music.fragments.base.SelectionDelegate
import com.pelvefen.music.fragments.base.WrappedLinearLayoutManager
import com.pelvefen.music.glide.song.GlideRequest
import com.pelvefen.music.insets.AlbumArtLoader
import com.pelvefen.music.insets.ScreenUtils
import com.pelvefen.music.insets.fadeIn
import com.pelvefen.music.insets.fadeOut
import com.pelvefen.music.insets.setHorizontalPadding
import com.pelvefen.music.mediasession.AudioSessionProvider
import com.pelvefen.music.menu.BottomSheetMenuHelper
import com.pelvefen.music.menu.MenuHelpers.SongMenuHelper
import com.pelvefen.music.models.Song
import com.pelvefen.music.models.Playlist
import com.pelvefen.music.toasts.SnackbarHandler
import com.pelvefen.music.widget.EmptyStateView
import com.pelvefen.music.widget.ListBackgroundDrawable

class PlaylistDetailActivity : BaseAlbumDetailActivity(),
        MenuAdapter.Listener,
        SelectionDelegate.ItemSelectionListener<Song>,
        ItemMoveCallback.Listener,
        Toolbar.OnMenuItemClickListener {

    private lateinit var viewModel: PlaylistDetailViewModel
    private lateinit var binding: PlaylistDetailBinding
    private lateinit var adapter: MenuAdapter
    /**
     * Set only from the "playlist" extra in onCreate. The handlers below dereference it with !!,
     * so they rely on that extra having been present.
     */
    private var playlist: Playlist? = null
    private lateinit var background: ListBackgroundDrawable
    private lateinit var selectionDelegate: SelectionDelegate<Song>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_playlist_detail)

        binding.toolbar.inflateMenu(R.menu.playlist_detail_main_menu)
        binding.toolbar.setOnMenuItemClickListener(this)
        binding.emptyState.setEmptyState(EmptyStateView.EmptyState(
                R.drawable.ic_empty_state_music,
                R.string.empty_playlist,
                R.string.empty_playlist_subtitle
        ))

        val isLargeScreen = ScreenUtils.isLargeScreen(this)

        // The callback is built before the adapter exists, so its adapter is assigned further
        // down, once MenuAdapter has been constructed.
        val callback = ItemMoveCallback(this, this)
        val touchHelper = ItemTouchHelper(callback)

        ToolbarUtils.setup(binding.toolbar, this)
        val cabCallback = ActionModeCallback(binding.includeActionMode.contextualToolbar, binding.toolbar,
                shadowView = binding.includeActionMode.shadow)
        selectionDelegate = SelectionDelegate(this, this, R.menu.playlist_detail_action_mode_menu, cabCallback)

        adapter = MenuAdapter(touchHelper, Glide.with(this), isLargeScreen, this, selectionDelegate)
        // The delegate and the move callback need the adapter, and the adapter is built with the
        // delegate and touch helper. Assigning these links after construction closes that loop.
        selectionDelegate.adapter = adapter
        callback.adapter = adapter
        touchHelper.attachToRecyclerView(binding.list)

        binding.list.adapter = adapter
        binding.list.layoutManager = WrappedLinearLayoutManager(this)
        FastScroller(binding.list).attach()


        background = ListBackgroundDrawable(this)
        background.attachTo(binding.list)

        viewModel = ViewModelProvider(this)[PlaylistDetailViewModel::class.java]

        // Both play actions read the adapter's current list when clicked, so they follow any
        // reordering or removal made before the click.
        binding.play.setOnClickListener {
            AudioSessionProvider.play(adapter.currentSongs())
        }

        binding.play.setOnLongClickListener {
            AudioSessionProvider.playAll(adapter.currentSongs(), true)
            true
        }

        // On small screens the whole navigation content is padded by the side insets. On large
        // screens only emptyContainer is padded, if the layout has one. The insets are then passed
        // on to the play button and the content root, and are returned unconsumed.
        binding.navigationContent.setOnApplyWindowInsetsListener { v, insets ->
            v.onApplyWindowInsets(insets)
            if (!isLargeScreen) {
                v.setHorizontalPadding(left = insets.systemWindowInsetLeft,
                        right = insets.systemWindowInsetRight)
            } else binding.emptyContainer?.setHorizontalPadding(left = insets.systemWindowInsetLeft,
                    right = insets.systemWindowInsetRight)
            setBottomInset(insets.systemWindowInsetBottom)
            binding.play.dispatchApplyWindowInsets(insets)
            binding.contentBinding.rootView.dispatchApplyWindowInsets(insets)
            insets
        }

        // Only successful results are acted on. Loading and error states of the playlist data are
        // ignored here.
        viewModel.playListData().observe(this) {
            if (it is Resource.Success)
                viewModel.loadPlaylist(it.data)
        }

        viewModel.savedLocation().observe(this) {
            if (it is Resource.Success) {
                val message = getString(R.string.saved_at_location_x, it.data)
                showMessage(SnackbarHandler.Message(message))
            }
        }

        // Shows the bottom bar once the list has scrolled past its first items
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Remembers the last state so fadeIn and fadeOut run only when the state changes, not
            // on every scroll event. It starts as INVISIBLE, so the bar stays hidden until the
            // first qualifying scroll.
            private var barVisibility: Int = View.INVISIBLE
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = binding.list.layoutManager as LinearLayoutManager
                // With a first visible position of 0 or 1 the bar stays hidden. From position 2
                // onward it fades in.
                if (manager.findFirstVisibleItemPosition() > 1) {
                    if (barVisibility == View.VISIBLE) return
                    barVisibility = View.VISIBLE
                    binding.bottomBar?.fadeIn()
                } else {
                    if (barVisibility == View.INVISIBLE) return
                    barVisibility = View.INVISIBLE
                    binding.bottomBar?.fadeOut(visibility = View.INVISIBLE)
                }
            }
        })


        if (intent.hasExtra("playlist")) {
            playlist = intent.getParcelableExtra<Playlist>("playlist")!!
            // Success reveals the list and the play button and fills the header. Error hides them
            // and shows the empty state instead.
            viewModel.songsOf(playlist!!).observe(this) {
                if (it is Resource.Success) {
                    binding.play.fadeIn()
                    binding.list.fadeIn()
                    binding.progress.fadeOut()
                    if (isLargeScreen) {
                        // Only the large-screen layout draws the playlist image here, and it
                        // dereferences icon with !! on that path.
                        GlideRequest.createPlaylistBitmapRequest(Glide.with(this), it.data, playlist!!.id, this).into(binding.icon!!)
                    }
                    Log.d("ITEMS SIZE", it.data.size.toString())
                    binding.titleText?.text = playlist!!.name
                    binding.subtitleText?.text = AlbumArtLoader.describe(this, it.data)
                    // Comparison uses List equality. An emitted list that is equal element by
                    // element to what the adapter holds leaves the adapter and its playlist
                    // binding untouched.
                    if (it.data != adapter.currentSongs()) {
                        adapter.submitSongs(it.data)
                        adapter.bindPlaylist(playlist!!)
                    }
                } else if (it is Resource.Error) {
                    binding.list.fadeOut()
                    binding.play.fadeOut()
                    binding.progress.fadeOut()
                    // Clears the adapter so no songs from an earlier success remain after a load
                    // error.
                    adapter.setSongs(ArrayList<Song>())
                    binding.emptyState.fadeIn()
                }
            }
        } else finish()
        setupWindow()
    }

    override fun applyListBackground() {
        binding.list.background = background
    }

    override fun clearListBackground() {
        binding.list.background = null
    }

    override fun onMenuItemClicked(item: MenuItem): Boolean {
        // Removal clears the selection and refreshes the adapter before saving. The list written
        // back is the adapter's songs with one copy of each selected song taken out.
        if (item.itemId == R.id.remove_from_playlist) {
            val remaining = ArrayList(adapter.currentSongs())
            // lastIndexOf removes the last copy of each selected song, and songs that are not
            // found are skipped. Example: with songs [A, B, A] and selection [A], index 2 is
            // removed, which leaves [A, B].
            adapter.selectedSongs().forEach { remaining.lastIndexOf(it).takeIf { i -> i >= 0 }?.let(remaining::removeAt) }
            // The selection is cleared only after remaining has been computed, because
            // selectedSongs supplies the songs to take out.
            adapter.clearSelection()
            adapter.refresh()
            viewModel.updateSongs(remaining)
            return true
        } else return SongMenuHelper.showMenu(this, ArrayList(adapter.selectedSongs()), item.itemId)
    }

    /**
     * True while the contextual action bar is not active.
     */
    override fun isNotSelecting(): Boolean {
        return !selectionDelegate.isCabActive()
    }

    override fun onSongsUpdated(songs: List<Song>) {
        viewModel.updateSongs(songs)
    }


    /**
     * The positions are not used. What gets saved is the adapter's whole order at the moment of
     * the call.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        viewModel.updateSongs(adapter.currentSongs())
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {

        // Shuffle only gets an extra message here and then falls through to the generic menu
        // handling below.
        if (item != null && item.itemId == R.id.shuffle) {
            val message = resources.getString(R.string.long_press_to_shuffle_message)
            showMessage(SnackbarHandler.Message(message))
        }

        // Only remove_duplicate and save_as_file are handled directly. Every other id, including
        // shuffle, is passed to SongMenuHelper with the full current song list, and true is
        // returned in all cases.
        when (item?.itemId) {
            R.id.remove_duplicate -> {
                viewModel.removeDuplicates(playlist!!.id)
                return true
            }
            R.id.save_as_file -> {
                viewModel.saveToFile(adapter.currentSongs(), playlist!!.name)
                return true
            }
        }

        SongMenuHelper.showMenu(this,adapter.currentSongs(),item!!.itemId)
        return true
    }

    override fun bindItem(items: ArrayList<Song>, position: Int, holder: RecyclerView.ViewHolder) {
        // Starts playback of the given list from the tapped position.
        AudioSessionProvider.playFrom(items, position,true)
    }

    override fun showSongMenu(song: Song) {
        BottomSheetMenuHelper.launchMenu(song, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Lets BottomSheetMenuHelper handle results from activities it may have started, after the
        // default handling runs.
        BottomSheetMenuHelper.handleMenuResult(requestCode, resultCode, data, this)
    }

    override fun onBackPressed() {
        // The selection delegate gets the back press first. The activity only closes when the
        // delegate reports that it did not handle it.
        if (selectionDelegate.handleBackPress()) return
        else super.onBackPressed()
    }

    companion object {
        fun launch(playlist: Playlist, activity: AppCompatActivity) {
            // Starts the activity with a scene transition. The "playlist" key must match the one
            // onCreate reads, or the new activity finishes immediately.
            val scence = ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
            val starter = Intent(activity, PlaylistDetailActivity::class.java)
            starter.putExtra("playlist", playlist)
            activity.startActivity(starter, scence)
        }
    }
}
