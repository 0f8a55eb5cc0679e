/*
 * Lists a folder's contents, showing songs and subfolders in one list. Songs get view type 111 and
 * are bound by the superclass plus ElevationBehavior. Folders get 222 and show their description,
 * a plural text built from the subfolder count and flags, and a shared folder icon. Every created
 * row gets its menu wired, and the menu is hidden unless the mode is NORMAL.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvefen.music.R
import com.pelvefen.music.fragments.folders.FoldersOpenMode
import com.pelvefen.music.models.Song
import app.codec.NPFog
import com.bumptech.glide.RequestManager

open class FolderContentsAdapter(
    context: Context,
    private val requestManager: RequestManager,
    private val imageLoader: ImageLoaderUtils,
    fragmentDelegate: FragmentDelegate,
    private val mode: FoldersOpenMode
) : PendingCallback2(
    fragmentDelegate, 20, 12
) {
    /**
     * Loaded once and reused by every folder row.
     */
    private val folderDrawable: Drawable = context.getDrawable(
        NPFog.d(2131232339)
    )!!
    private val itemDiffCallback: ItemDiffCallback = ItemDiffCallback(9)

    init {
        defaultEnabled = false
    }

    final override fun bindItem(holder: BaseViewHolder, data: Any, position: Int, payloads: List<Any>) {
        val item = data as FolderItem
        val resources = holder.itemView.context.resources
        // Items that are neither songs nor folders bind nothing.
        if (item is SongFileItem) {
            super.bindItem(holder, item, position, payloads)
            (holder as ElevationBehavior).bindSong(
                item.song, requestManager
            )
        } else if (item is MusicFolder) {
            holder as FolderHolder

            val description = item.description
            val files = pluralText(
                resources,
                item.subfolders.size, item.flags
            )
            val binding = holder.binding as FolderBinding
            binding.title.text = description
            binding.subtitle.text = files
            binding.icon.setImageDrawable(folderDrawable)
        }
    }

    final override fun getDiffCallback(): ViewHelpers {
        return itemDiffCallback
    }

    /**
     * Must match the cases in createHolder: 111 builds a song holder and any other value builds a
     * folder holder.
     */
    final override fun getItemViewType(position: Int): Int {
        return when (items[position] is SongFileItem) {
            true -> 111
            else -> 222
        }
    }

    final override fun getOrientation(): Int {
        return 0
    }

    override fun getFooterCount(): Int {
        return 0
    }

    final override fun getSongFileItem(item: Any): Song {
        val object0 = item as SongFileItem
        return object0.song
    }

    final override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder: BindingViewHolder = when (viewType) {
            111 -> {
                LegacyViewHelper.createHolder(parent, true)
            }

            else -> {
                var layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
                FolderHolder(
                    ViewBindingFactory.inflate(
                        layoutInflater,
                        R.layout.d8,
                        parent,
                        false
                    ) as FolderBinding
                )
            }
        }
        val menu = (holder.binding as BaseBinding).root.findViewById<View>(R.id.menu)
        if (mode != FoldersOpenMode.NORMAL) {
            // 4 is INVISIBLE, so the menu keeps its space and the row layout stays the same.
            menu.visibility = 4
        }
        // The menu is bound whether or not it is hidden.
        bindMenu(holder, menu, ItemMapper(24, this))
        return holder
    }

    override fun createFooter(parent: ViewGroup, viewType: Int): BaseViewHolder? {
        return null
    }

    fun clearItems() {
        submit(
            emptyList(), null
        )
    }

    /**
     * Clears the cache and resets enabled to defaultEnabled, which init sets to false, before
     * submitting the new list.
     */
    fun setItems(items: List<Any>) {
        clearCache()
        enabled = defaultEnabled
        submitList(items)
    }
}
