package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.models.Song

/**
 * The base of the detail screens' section lists: the rows of items, after getHeaderCount()
 * header rows (the bio) and before getFooterCount() footer rows. A new list is diffed with
 * createDiffCallback() and the rows that changed are told. Song rows (those given a menu through
 * bindMenu) play on a tap, or while a selection runs, are selected or unselected; a long press
 * starts the selection.
 */
abstract class PendingCallback<T : Any>(
    @JvmField val selection: SelectionDelegate,
    private val onSongClick: ((Song) -> Unit)? = null,
) : SelectableAdapter() {

    override val items: MutableList<T> = ArrayList()

    abstract fun getHeaderCount(): Int

    abstract fun getFooterCount(): Int

    /** The song a song row stands for. */
    abstract fun getSongFor(data: T): Song?

    protected abstract fun createDiffCallback(): DiffUtil.ItemCallback<T>

    /** Binds a header row. */
    protected open fun bindBio(holder: BaseViewHolder, position: Int) {
    }

    protected abstract fun createBioViewHolder(parent: ViewGroup): BaseViewHolder

    /** Binds the row of item, at position among items. */
    open fun onBindItem(baseVH: BaseViewHolder, item: T, position: Int, payloads: List<*>) {
        val song = if (baseVH.itemView.getTag(SONG_ROW) == true) getSongFor(item) else null
        if (song != null) {
            baseVH.itemView.isActivated = isSelected(song.id.toString())
        }
    }

    open fun onViewRecycled(holder: BaseViewHolder) {
    }

    open fun onViewAttachedToWindow(holder: BaseViewHolder) {
    }

    final override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        onViewRecycled(holder as BaseViewHolder)
    }

    final override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        onViewAttachedToWindow(holder as BaseViewHolder)
    }

    override fun getItemCount(): Int = getHeaderCount() + items.size + getFooterCount()

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, ArrayList())
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val baseVH = holder as BaseViewHolder
        val headers = getHeaderCount()
        if (position < headers) {
            bindBio(baseVH, position)
            return
        }
        val index = position - headers
        if (index < items.size) {
            onBindItem(baseVH, items[index], index, payloads)
        }
    }

    /**
     * Makes holder a song row: menuView opens its menu through listener, a tap plays the song
     * (or toggles it while a selection runs) and a long press toggles it.
     */
    fun bindMenu(holder: BaseViewHolder, menuView: View, listener: View.OnClickListener) {
        menuView.setOnClickListener(listener)
        holder.itemView.setTag(SONG_ROW, true)
        holder.itemView.setOnClickListener {
            val song = songAt(holder) ?: return@setOnClickListener
            if (selection.isActive()) {
                selection.toggle(song.id.toString())
            } else {
                onSongClick?.invoke(song)
            }
        }
        holder.itemView.setOnLongClickListener {
            val song = songAt(holder) ?: return@setOnLongClickListener false
            selection.toggle(song.id.toString())
            true
        }
    }

    /** The song of the row holder is bound to, or null while it is unbound. */
    fun songAt(holder: RecyclerView.ViewHolder): Song? {
        val index = holder.bindingAdapterPosition - getHeaderCount()
        if (index < 0 || index >= items.size) return null
        return getSongFor(items[index])
    }

    /** Replaces the items by list; commitCallback runs once the rows are told. */
    open fun submitList(list: MutableList<T>?, commitCallback: Runnable? = null) {
        val newItems: List<T> = list.orEmpty()
        val oldItems: List<T> = ArrayList(items)
        val callback = createDiffCallback()
        val headers = getHeaderCount()
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldItems.size

            override fun getNewListSize(): Int = newItems.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                callback.areItemsTheSame(oldItems[oldItemPosition], newItems[newItemPosition])

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                callback.areContentsTheSame(oldItems[oldItemPosition], newItems[newItemPosition])
        })
        items.clear()
        items.addAll(newItems)
        result.dispatchUpdatesTo(OffsetListUpdateCallback(this, headers))
        commitCallback?.run()
    }

    /** Tells adapter of changes to its items, which start after offset header rows. */
    private class OffsetListUpdateCallback(
        private val adapter: RecyclerView.Adapter<*>,
        private val offset: Int,
    ) : androidx.recyclerview.widget.ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = adapter.notifyItemRangeInserted(position + offset, count)

        override fun onRemoved(position: Int, count: Int) = adapter.notifyItemRangeRemoved(position + offset, count)

        override fun onMoved(fromPosition: Int, toPosition: Int) = adapter.notifyItemMoved(fromPosition + offset, toPosition + offset)

        override fun onChanged(position: Int, count: Int, payload: Any?) =
            adapter.notifyItemRangeChanged(position + offset, count, payload)
    }

    companion object {
        /** The tag key marking a song row. */
        @JvmField
        val SONG_ROW = com.pelvefen.music.R.id.detail_song_row
    }
}

/** The position the holder is bound to in its adapter. */
fun BaseViewHolder.boundPosition(): Int = bindingAdapterPosition

/** Rounds every corner of the button fully, whatever its height. */
fun com.google.android.material.button.MaterialButton.allRadius() {
    shapeAppearanceModel = shapeAppearanceModel.withCornerSize(
        com.google.android.material.shape.RelativeCornerSize(0.5f)
    )
}
