package unnamed

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.fragments.detail.playlist.PlaylistDetailFragment

/**
 * Drags of the playlist page's rows, up and down: each move goes to owner (the page's adapter);
 * when a drag that moved rows ends, the new order is stored (PlaylistViewModel.songsStore) and
 * dragging waits until the store is done (PlaylistDetailFragment.flagEnabled).
 */
class DragCallback(
    private val context: Context,
    private val longPressDrag: Boolean,
    private val fragment: PlaylistDetailFragment,
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
    var owner: ArtistsListPresenter? = null
    private var moved = false

    override fun isLongPressDragEnabled(): Boolean = longPressDrag && fragment.isFlagOn

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val adapter = owner ?: return false
        adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        moved = true
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val adapter = owner ?: return
        if (!moved) return
        moved = false
        fragment.flagEnabled = false
        val model = fragment.viewModel
        val update = PlaylistSongsUpdate(model.scope, adapter.items.toList(), model.playlistName)
        val store = model.songsStore
        store.state.setValue(com.pelvefen.music.domain.base.Result.Loading)
        BackgroundExecutor.execute { store.save(update) }
    }
}
