package com.pelvefen.music.fragments.list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pelvefen.music.R
import com.pelvefen.music.database.Database
import com.pelvefen.music.dialogs.playlist.importt.PlaylistImportViewModel
import com.pelvefen.music.dialogs.playlist.create.CreatePlaylistDialogFragment
import com.pelvefen.music.domain.base.Result
import com.pelvefen.music.models.Playlist
import com.pelvefen.music.fragments.main.main.MainFragment
import com.pelvefen.music.models.Song
import com.pelvefen.music.ui.dialogs.importplaylist.ImportPlaylistDialog
import com.pelvefen.music.ui.playlist.external.ExternalPlaylistDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActionSelectedEvent
import unnamed.BaseListAdapter
import unnamed.BaseListFragment
import unnamed.ListItemHolder
import unnamed.PlaylistImportRepository
import unnamed.PlaylistsAdapter
import unnamed.navigator

/**
 * The Playlists tab: the database's playlists by name; a tap opens the playlist's page. While the
 * tab shows, MainFragment's speed dial (create, import, external playlist) is up.
 */
class PlaylistsListFragment : BaseListFragment<Playlist>() {

  override val adapter: BaseListAdapter<Playlist> by lazy { PlaylistsAdapter(this) }

  private var favoriteIds: Set<Int> = emptySet()

  override fun onItemClick(items: ArrayList<Playlist>, position: Int, holder: ListItemHolder) {
    val playlist = items[position]
    navigator().goToPlaylistDetail(playlist.id, playlist.id in favoriteIds)
  }

  override val songs: List<Song>
    get() = emptyList()

  override val allSongs: List<Song>
    get() = emptyList()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.toolbar.setTitle(R.string.ry)
    val dao = Database.getInstance(requireContext()).playlistDao()
    liveData(Dispatchers.IO) {
      val rows = dao.getPlaylists()
      favoriteIds = rows.filter { it.second }.mapTo(HashSet()) { it.first.id }
      emit(Result.Success(rows.map { it.first }))
    }.observe(viewLifecycleOwner, ::updateAdapter)
    // The speed dial's picks, which MainFragment posts: create, import an .m3u file MediaStore knows,
    // and a playlist from another app.
    val events = (parentFragment as? MainFragment)?.fragmentViewModel?.actionEvents ?: return
    viewLifecycleOwner.lifecycleScope.launch {
      events.flow.collect { event ->
        when ((event as? ActionSelectedEvent)?.item?.type) {
          R.id.create_playlist -> CreatePlaylistDialogFragment.Companion(null).show(requireActivity(), ArrayList(), null)
          R.id.import_playlist -> PlaylistImportViewModel(requireActivity().application, PlaylistImportRepository(requireContext()))
            .importSources.observe(viewLifecycleOwner) { paths ->
              MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.j8)
                .setItems(paths.map { File(it).name }.toTypedArray()) { _, which ->
                  ImportPlaylistDialog.newInstance(paths[which]).show(requireActivity().supportFragmentManager, "IMPORT PLAYLIST")
                }.show()
            }
          R.id.external_playlist -> ExternalPlaylistDialog().show(requireActivity().supportFragmentManager, "EXTERNAL PLAYLIST")
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    activityViewModel().speedDialVisible.value = true
  }

  override fun onPause() {
    activityViewModel().speedDialVisible.value = false
    super.onPause()
  }
}
