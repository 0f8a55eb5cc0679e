/*
 * Drives an artist detail list that mixes section markers, songs and rows of albums, followed by
 * an optional HTML text row. setItems stores the mixed list and derives from it the song-only list
 * and the position of the first song, which song clicks use to turn an adapter position into an
 * index in that list. getItemViewType maps each item to a numeric type, createContentHolder builds
 * the matching holder, and bindContentHolder fills song and album rows by position. setQuery adds,
 * removes or refreshes the text row that comes after all items.
 */
package com.pelvefen.music.activities.artist

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.pelvefen.music.R
import com.pelvefen.music.adapter.SectionAdapter
import com.pelvefen.music.adapter.AlbumBindingHolder
import com.pelvefen.music.adapter.AlbumTileHolder
import com.pelvefen.music.adapter.holder.SongHolder
import com.pelvefen.music.adapter.PlaceholderViewHolder
import com.pelvefen.music.click.AlbumsClickListener
import com.pelvefen.music.click.MoreClickListener
import com.pelvefen.music.databinding.ExpandableTextItemBinding
import com.pelvefen.music.databinding.MoreAlbumsItemBinding
import com.pelvefen.music.diff.ItemAnimator
import com.pelvefen.music.fragments.base.SongOverflowListener
import com.pelvefen.music.fragments.main.home.AlbumsRowAdapter
import com.pelvefen.music.fragments.main.home.HomeListAdapter
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.DetailSections
import com.pelvefen.music.models.MoreAlbums
import com.pelvefen.music.models.Song
import com.pelvefen.music.util.ViewUtils

class ArtistDetailAdapter(
    private val requestManager: RequestManager,
    listener: SectionAdapter.HeaderListener<Song>,
    private val overflowListener: SongOverflowListener<Song>,
    private val albumsListener: AlbumsClickListener,
    private val moreListener: MoreClickListener
): SectionAdapter<Song>(listener) {

    private var items: List<Any> = ArrayList()
    /**
     * Derived copies kept in step with items by setItems; selectedIndex stays -1 while the list
     * holds no song.
     */
    private var songs: ArrayList<Song> = ArrayList()
    private var selectedIndex = -1

    // HTML text shown in the expandable text row
    private var query: String? = null

    override fun bindContentHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        if (holder is SongHolder) {
            holder.bind(items[position] as Song, requestManager)
            holder.itemView.setOnClickListener {
                // Assumes the songs sit next to each other starting at selectedIndex. For example,
                // with items [SONGS_HEADER, s1, s2, FOOTER], selectedIndex is 1, so a tap at
                // position 2 passes index 1, which is s2.
                listener.onSongClick(getSongs(), holder.bindingAdapterPosition - getSelectedIndex(), holder)
            }
        }

        if (holder is AlbumTileHolder) {
            val title = holder.binding.title
            val layoutId = (items[position] as MoreAlbums).titleRes
            ViewUtils.setTitleRes(title, layoutId)
            // A fresh row adapter is built on every bind, so a recycled holder never shows another
            // artist's albums. setLimited(false) lets the row show its whole list.
            val adapter: HomeListAdapter<Album> = AlbumsRowAdapter(requestManager, albumsListener)
            adapter.setLimited(false)
            holder.binding.list.adapter = adapter
            adapter.submitList((items[position] as MoreAlbums).albums)
        }
    }

    fun getItems(): List<Any> {
        return items
    }

    fun getSongs(): ArrayList<Song> {
        return songs
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    fun setItems(items: List<Any>) {
        this.items = items
        songs = ArrayList(items.filterIsInstance<Song>())
        // songs[0] throws when there are no songs, and the catch turns that into -1.
        selectedIndex = try {
            this.items.indexOf(songs[0])
        } catch (e: Exception) {
            -1
        }
        notifyDataSetChanged()
    }

    fun setQuery(query: String?) {
        // The row count changes only when query switches between null and non-null. For example,
        // with 10 items and a query going from "a" to "b", only position 10 is redrawn.
        val rowChanged = (this.query == null) != (query == null)
        this.query = query
        // The text row follows the content rows; the whole list is rebound when it appears or goes.
        if (rowChanged) notifyDataSetChanged() else notifyItemChanged(items.size)
    }

    override fun bindExpandableText(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // With no query there is no text row, so nothing is bound.
        val query = this.query ?: return
        if (holder is AlbumBindingHolder) {
            // Legacy mode parses the query as HTML before it is shown in the title.
            holder.binding.title.setText(HtmlCompat.fromHtml(query, HtmlCompat.FROM_HTML_MODE_LEGACY))
            holder.binding.info.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun createExpandableTextHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ExpandableTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AlbumBindingHolder(binding)
    }

    override fun createContentHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        // These numbers must match the ones returned by getItemViewType. Type 555 (MoreAlbums)
        // falls through to the final else branch.
        if (viewType == 111) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.detail_footer, parent, false)
            holder = PlaceholderViewHolder(view)
        } else if (viewType == 777) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.detail_songs_header, parent, false)
            holder = PlaceholderViewHolder(view)

            holder.itemView.findViewById<View>(R.id.more).let {
                it.setOnClickListener { moreListener.onMoreClick() }
                // Visibility is decided from songs.size when the holder is created. For example, 5
                // songs hides the more button and 6 shows it.
                it.visibility = if (songs.size < 6) View.GONE else View.VISIBLE
            }
        } else if (viewType == 888) {
            val songHolder = SongHolder.create(parent)
            songHolder.itemView.setBackgroundResource(R.drawable.song_item_background)
            songHolder.binding.playButton.setOnClickListener {
                // The item is looked up by the holder's current position at tap time, not captured
                // at creation, so it follows any moves of the row.
                getItems()[songHolder.bindingAdapterPosition].let {
                    overflowListener.onOverflowClick(it as Song)
                }
            }
            holder = songHolder
        } else if (viewType == 999) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.detail_empty_space, parent, false)
            holder = PlaceholderViewHolder(view)
        } else {
            val binding = MoreAlbumsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = AlbumTileHolder(binding)
        }

        return holder
    }

    override fun getQueryCount(): Int {
        // This count is what puts the single text row after the content rows.
        return if (query != null) 1 else 0
    }

    override fun getHeaderCount(): Int {
        // With no header rows, adapter positions line up directly with indexes into items.
        return 0
    }

    override fun getContentItemCount(): Int {
        return items.size
    }

    /**
     * Anything that is not a section marker or MoreAlbums becomes 888 and is later cast to Song,
     * so items must hold only these kinds. Positions past the items are the text row.
     */
    override fun getItemViewType(position: Int): Int {
        // Checked first, so the text row never indexes past the end of items.
        return if (position >= items.size) {
            VIEW_TYPE_TEXT
        } else if (items[position] == DetailSections.FOOTER) {
            111
        } else if (items[position] == DetailSections.SONGS_HEADER) {
            777
        } else if (items[position] == DetailSections.EMPTY_SPACE) {
            999
        } else if (items[position] is MoreAlbums) {
            555
        } else {
            888
        }
    }

    override fun createDiffCallback(): DiffUtil.ItemCallback<Song> {
        // Supplies the Song item callback that the base adapter asks for.
        return ItemAnimator()
    }

    // Rows are bound by position in bindContentHolder
    override fun bindItem(holder: RecyclerView.ViewHolder, item: Song, position: Int, payloads: List<Any>) {}
}
