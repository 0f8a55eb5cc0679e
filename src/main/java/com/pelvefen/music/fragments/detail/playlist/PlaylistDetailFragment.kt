/*
 * Shows one playlist's songs in a list that supports drag reordering and multi-selection, and
 * handles the toolbar and selection menu actions. onViewCreated builds the presenter, wires it to
 * the selection delegate, a drag callback and an ItemTouchHelper, and then observes view model
 * streams to refresh rows or reveal the content. Removing songs and removing duplicates both set
 * the matching state to ResultLoading before handing the work to BackgroundExecutor. The adapter
 * field is lateinit and is set only in onViewCreated, so menu handlers and observers must not run
 * before it.
 */
package com.pelvefen.music.fragments.detail.playlist

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import com.bumptech.glide.Glide
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivityViewModel
import com.pelvefen.music.fragments.base.WrappedLinearLayoutManager
import com.pelvefen.music.models.Song
import com.pelvefen.music.models.Playlist

import javax.inject.Inject

import unnamed.ArtistsListPresenter
import unnamed.BackgroundExecutor
import unnamed.DragCallback
import unnamed.EmptyState
import unnamed.PendingSelectionHolder as HomeState
import unnamed.IPlaylistSaver
import unnamed.InjectedPlaylistDetailBase
import androidx.recyclerview.widget.AsyncListDiffer
import unnamed.MutableState
import unnamed.ObserverWrapper
import unnamed.OverflowMenuHandler
import unnamed.PlaySource
import unnamed.ToolbarBinding as PlaylistDetailBinding
import unnamed.PlaylistDetailFragmentArgs
import unnamed.PlaylistDetailListener
import unnamed.PlaylistSongsUpdate
import unnamed.PlaylistViewModel
import unnamed.PlaylistViewModelFactory
import androidx.recyclerview.widget.ItemTouchHelper
import com.pelvefen.music.domain.base.Result.Loading as ResultLoading
import com.pelvefen.music.domain.base.Result.Success as ResultSuccess
import unnamed.SortDialogDirections as SortDialogDestination
import unnamed.SortPreferenceStorage
import unnamed.SortTarget as SortType
import androidx.navigation.fragment.findNavController
import unnamed.navigator
import unnamed.observeSetting
import unnamed.settings
import unnamed.playSongs
import unnamed.showSortDialog

class PlaylistDetailFragment :
  InjectedPlaylistDetailBase<Song>(),
  PlaylistDetailListener {

  @Inject
  internal lateinit var viewModelFactory: PlaylistViewModelFactory

  @Inject
  internal lateinit var sortPreferenceStorage: SortPreferenceStorage

  @Inject
  internal lateinit var overflowHandler: OverflowMenuHandler

  internal lateinit var adapter: ArtistsListPresenter

  private val args by navArgs<PlaylistDetailFragmentArgs>()

  private val mainViewModel: MainActivityViewModel by activityViewModels()

  /**
   * The factory is keyed by args.playlistId and runs on first access, so the navigation arguments
   * must be readable by then.
   */
  val viewModel: PlaylistViewModel by viewModels {
    viewModelFactory.create(args.playlistId)
  }

  /**
   * Set back to true whenever viewModel.done delivers through its ObserverWrapper, and read
   * through isFlagOn.
   */
  var flagEnabled = true

  /**
   * The lambda passes selectionDelegate to the holder; pending is cleared in onViewCreated and
   * callback in onDestroyView.
   */
  private val backPressedHolder = HomeState { selectionDelegate }

  /**
   * The play source is ignored, and every request passes true as the third argument to playSongs.
   */
  override fun onPlaySongs(songs: ArrayList<Song>, position: Int, source: PlaySource) {
    playSongs(songs, position, true)
  }

  /**
   * Only remove_from_playlist is handled here, and every other id falls through to the base class.
   */
  override fun onSelectionMenuItemClick(item: MenuItem): Boolean {
    if (item.itemId == R.id.remove_from_playlist) {
      val items = adapter.items
      // Map each song to its current position so the selection can be resolved to indices
      val positions = HashMap<Song, Int>(items.size)
      val size = items.size
      // If a song appears twice, the later index overwrites the earlier, so each selected song
      // removes only one entry.
      for (i in 0 until size) {
        positions[items[i]] = i
      }
      val selectedPositions = ArrayList<Int>()
      // Selected songs that are no longer in the list are skipped. For example, items [A,B,C,D]
      // with B and D selected give positions 1 and 3; removing 3 and then 1 leaves [A,C].
      for (song in adapter.selected) {
        val position = positions[song]
        if (position != null) {
          selectedPositions.add(position)
        }
      }
      // Remove from the end so earlier indices stay valid
      for (position in selectedPositions.sortedDescending()) {
        items.removeAt(position)
        adapter.onItemRemoved(position)
      }
      (adapter.differ.value as AsyncListDiffer<Any?>).submitList(items as List<Any?>)
      val model = viewModel
      // The save uses a copy of the list after removal, together with the playlist's scope and
      // name.
      val songs = adapter.items.toList()
      val store = model.songsStore
      val update = PlaylistSongsUpdate(model.scope, songs, model.playlistName)
      (store.state as MutableState<Any?>).setValue(ResultLoading)
      BackgroundExecutor.execute { store.save(update) }
      return true
    }
    return super.onSelectionMenuItemClick(item)
  }

  override fun selectionAdapter(): unnamed.SelectableAdapter = adapter

  override fun items(): List<Song> = adapter.items

  override fun getMenuResId(): Int
    = R.menu.h

  override fun getSelectedItems(): List<Any?>
    = adapter.selected.toList()

  /**
   * True only while no selection is active and flagEnabled is set; the presenter reads it through
   * a lambda, so each call sees the current value.
   */
  val isFlagOn get() = !selectionDelegate.isActive() && flagEnabled

  override fun onDestroyView() {
    super.onDestroyView()
    backPressedHolder.callback = null
  }

  override fun onMenuItemClick(item: MenuItem): Boolean {
    val itemId = item.itemId
    // Marks the repository as loading, then removes duplicates for the playlist scope off the main
    // thread.
    if (itemId == R.id.remove_duplicate) {
      val model = viewModel
      val repository = model.repository
      val playlistId = model.scope
      (repository.state as MutableState<Any?>).setValue(ResultLoading)
      BackgroundExecutor.execute { repository.removeDuplicates(playlistId) }
      return true
    }
    if (itemId == R.id.sort_songs) {
      val navigation = findNavController()
      // Passes the first and second values of the stored pair to the sort dialog, along with the
      // preference keys the dialog uses for this list.
      val sortOrder = sortPreferenceStorage.playlistSongsSort()
      navigator().showSortDialog(
        SortDialogDestination(
          sortOrder.first,
          SortType.SONGS,
          sortOrder.second,
          "key_playlist_songs_sort_order_0",
          "key_playlist_songs_sort_order_asc_0",
          null
        )
      )
      return true
    }
    // Any id other than these two goes to the selection handler, which also covers
    // remove_from_playlist.
    if (itemId != R.id.save_as_file && itemId != R.id.choose_artwork) {
      return onSelectionMenuItemClick(item)
    }
    val model = viewModel
    // Overflow actions run only once the playlist has loaded successfully; otherwise the click is
    // consumed with no action.
    if (model.source.getValue(model.scope).value is ResultSuccess<*>) {
      val handler = overflowHandler
      val currentModel = viewModel
      val result = currentModel.source.getValue(currentModel.scope).value
      val playlists = listOf((result as ResultSuccess<Playlist>).data)
      handler.handle(
        playlists,
        item.itemId,
        requireMainActivity(),
        requireActivity() as IPlaylistSaver,
        findNavController()
      )
      return true
    }
    return true
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    (binding!! as PlaylistDetailBinding).list.setFastScrollSupported(true)
    (binding!! as PlaylistDetailBinding).content.visibility = View.INVISIBLE
    (binding!! as PlaylistDetailBinding).loading.visibility = View.VISIBLE
    (binding!! as PlaylistDetailBinding).progress.visibility = View.VISIBLE
    mainViewModel.settingState.observe(viewLifecycleOwner) {
      adapter.notifyDataSetChanged()
    }
    (binding!! as PlaylistDetailBinding).toolbar.inflateMenu(R.menu.i)
    (binding!! as PlaylistDetailBinding).emptyState.setEmptyState(
      EmptyState(
        R.drawable.nh,
        R.string.rq,
        R.string.gk
      )
    )

    val context = requireContext()
    val dragHandler = DragCallback(
      context,
      true,
      this
    )
    val touchHelper = ItemTouchHelper(dragHandler)
    // The presenter receives lambdas instead of values, so the flag and selection state are read
    // on each use, and dragging starts through the shared touchHelper.
    adapter = ArtistsListPresenter(
      touchHelper,
      Glide.with(
        this
      ),
      this,
      navigator(),
      selectionDelegate,
      { isFlagOn },
      { selectionDelegate.isActive() },
      { viewHolder -> touchHelper.startDrag(viewHolder) }
    )
    // The delegate and drag callback need the new presenter before the helper attaches to the list
    // and the list receives its adapter.
    selectionDelegate.adapter = adapter
    dragHandler.owner = adapter
    touchHelper.attachToRecyclerView((binding!! as PlaylistDetailBinding).list)
    (binding!! as PlaylistDetailBinding).list.setAdapter(adapter)
    backPressedHolder.pending = null

    viewModel.cancelled.observe(viewLifecycleOwner) {
      adapter.notifyDataSetChanged()
    }

    viewModel.done.observe(
      viewLifecycleOwner,
      ObserverWrapper(2) { flagEnabled = true }
    )

    requireContext()
    (binding!! as PlaylistDetailBinding).list.layoutManager = WrappedLinearLayoutManager(1)
    // Each emitted list is diffed into the presenter rather than replacing it outright.
    viewModel.items.observe(
      viewLifecycleOwner,
      ObserverWrapper(2) { (adapter.differ.value as AsyncListDiffer<Any?>).submitList(it as List<Any?>) }
    )

    settings().sortOrder.observeSetting(viewLifecycleOwner) {
      adapter.notifyDataSetChanged()
    }

    val model = viewModel
    // Only a success hides the loading view; any other result leaves the spinner showing.
    model.source.getValue(model.scope).observe(viewLifecycleOwner) { result ->
      if (result is ResultSuccess<*>) {
        (binding!! as PlaylistDetailBinding).loading.visibility = View.GONE
        (binding!! as PlaylistDetailBinding).content.visibility = View.VISIBLE
      }
    }
  }

  companion object {

    const val TAG_INDEX = 0
  }
}
