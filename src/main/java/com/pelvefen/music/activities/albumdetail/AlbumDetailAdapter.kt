/*
 * Feeds a RecyclerView for an album screen from one mixed list of rows: a description, section
 * markers, songs and a block of further albums, plus an optional text row after them. setItems
 * stores that list, pulls out the songs and the description and records where the first song sits.
 * getItemViewType picks a view type for each row from its class or marker, createItemHolder
 * inflates the matching holder, and bindContentHolder or bindTextHolder fill it. Song taps and
 * menu taps turn adapter positions into song indices through firstSongPosition, so that value must
 * match the current list. setQuery decides whether the trailing text row exists.
 */
package com.pelvefen.music.activities.albumdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.pelvefen.music.R
import com.pelvefen.music.adapter.BaseListAdapter
import com.pelvefen.music.adapter.holder.ExpandableTextHolder
import com.pelvefen.music.adapter.holder.MoreAlbumsHolder
import com.pelvefen.music.adapter.holder.SongHolder
import com.pelvefen.music.adapter.holder.simple.PlaceholderViewHolder
import com.pelvefen.music.databinding.AlbumArtistBinding
import com.pelvefen.music.databinding.ExpandableTextItemBinding
import com.pelvefen.music.databinding.MoreAlbumsItemBinding
import com.pelvefen.music.diff.ItemAnimator as SongDiffCallback
import com.pelvefen.music.fragments.main.home.HomeListAdapter as BaseHomeAdapter
import com.pelvefen.music.fragments.main.home.AlbumsRowAdapter as HomeAlbumAdapter
import com.pelvefen.music.glide.song.GlideRequest
import com.pelvefen.music.click.AlbumsClickListener as AlbumListener
import com.pelvefen.music.listener.ArtistListener
import com.pelvefen.music.click.MoreClickListener as MoreListener
import com.pelvefen.music.listener.SongMenuListener
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Description
import com.pelvefen.music.models.DetailSections
import com.pelvefen.music.models.MoreAlbums
import com.pelvefen.music.models.Song
import com.pelvefen.music.util.ViewUtils

/**
 * Callbacks are kept for the rows that raise them: album taps go to the nested albums adapter,
 * artist taps to the description row, song menu taps and the header's more button to their
 * listeners, and song taps to the base class listener.
 */
class AlbumDetailAdapter(
    private val albumListener: AlbumListener,
    private val artistListener: ArtistListener,
    private val songMenuListener: SongMenuListener,
    private val requestManager: RequestManager,
    listener: BaseListAdapter.HeaderListener<Song>,
    private val moreListener: MoreListener
) : BaseListAdapter<Song>(listener) {

    /**
     * Taken from the list in setItems and shown by the description row.
     */
    private var description: Description? = null
    /**
     * When non-null, one text row follows the items, and its content is parsed as HTML in
     * bindTextHolder.
     */
    private var query: String? = null
    /**
     * Holds only the Song entries of items, in order; song taps and menu taps index into it.
     */
    private var songs = ArrayList<Song>()
    private var items: List<Any> = ArrayList()
    /**
     * Appended after a fixed string in the text row's title; setPrefix does not notify, so the new
     * prefix shows on the next bind of that row.
     */
    private var prefix = ""
    /**
     * Index in items of the first song, used to turn an adapter position into a songs index.
     * Example: items [description, header, A, B] gives 2, so a tap at position 3 opens songs[1].
     * The arithmetic holds only while the songs sit together in items.
     */
    var firstSongPosition = -1
        private set

    override fun bindContentHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Each row kind is checked by holder type and then filled; song rows show the track number
        // in place of artwork.
        if (holder is SongHolder) {
            val songHolder = holder as SongHolder

            songHolder.bind(items[position] as Song, null)
            ViewUtils.hide(songHolder.binding.image)
            ViewUtils.show(songHolder.binding.trackNumber)
            songHolder.binding.trackNumber.text = (items[position] as Song).trackNumber.toString()
            // The position is read when the tap happens rather than captured at bind, so the song
            // index follows later moves.
            songHolder.itemView.setOnClickListener {
                listener.onSongClick(
                    songs,
                    songHolder.adapterPosition - firstSongPosition,
                    songHolder
                )
            }
        } else if (holder is ArtistViewHolder) {
            holder.bindArtist(requestManager, description);
        }
        // The more button shows only with six or more songs: 5 songs hide it, 6 show it.
        if (holder is PlaceholderViewHolder && items[position] == DetailSections.SONGS_HEADER) {
            holder.itemView.findViewById<View>(R.id.more).visibility =
                if (songs.size >= 6) View.VISIBLE else View.GONE
        }
        if (holder is MoreAlbumsHolder) {
            val binding = holder.binding

            holder.binding.title.text = holder.itemView.context.getString(
                R.string.fq,
                (description?.title ?: null)
            )

            // The nested adapter is built once per holder and kept across rebinds; later binds
            // only submit the new album list.
            if (binding.list.adapter == null) {
                val homeAdapter: BaseHomeAdapter<Album> = HomeAlbumAdapter(
                    requestManager,
                    albumListener
                )

                homeAdapter.setLimited(false)

                binding.list.adapter = homeAdapter
            }

            val adapter = binding.list.adapter as BaseHomeAdapter<Album>
            adapter.submitList((items[position] as MoreAlbums).albums)
        }

    }

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: Song,
        position: Int,
        payloads: List<Any>
    ) {

    }

    fun getDescription(): Description? {
        return description
    }

    fun setPrefix(prefix: String) {
        this.prefix = prefix
    }

    override fun bindTextHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        if (holder is ExpandableTextHolder) {
            // The title joins a fixed string with the current prefix, separated by a space.
            val item = holder.itemView.context.getString(R.string.a2) + " " + prefix
            val textViewHolder = holder as ExpandableTextHolder
            textViewHolder.binding.title.text = item
            textViewHolder.binding.description.text =
                HtmlCompat.fromHtml(query!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    override fun bindEmptyHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {

    }


    fun getSongs(): ArrayList<Song> {
        return songs
    }

    override fun getDataItemCount(): Int {
        return items.size
    }

    fun getQuery(): String? = query

    fun setQuery(query: String?) {
        // The footer count flips only when query moves between null and non-null, for example from
        // null to a string; swapping one string for another keeps the count.
        val footerChanged = (this.query == null) != (query == null)
        this.query = query
        // The text row after the items is refreshed, or the whole list when it appears or goes.
        if (footerChanged) notifyDataSetChanged() else notifyItemChanged(items.size)
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch inflates the layout for one view type from getItemViewType; the header's
        // more button and the song menu get their listeners here, once per holder.
        return if (viewType == 111) {
            val binding = AlbumArtistBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            val artistListener = this.artistListener
            ArtistViewHolder(binding, artistListener)
        } else if (viewType == 222) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.d_, parent, false)
            val holder = PlaceholderViewHolder(itemView)
            val moreButton = holder.itemView.findViewById<View>(R.id.more)

            moreButton.setOnClickListener { moreListener.onMoreClick() }

            holder
        }else if (viewType == 333) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.cj, parent, false)
            PlaceholderViewHolder(itemView)
        }else if (viewType == 777) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.cn, parent, false)
            PlaceholderViewHolder(itemView)
        } else if (viewType == 666) {
            val holder = SongHolder.create(parent)
            holder.itemView.setBackgroundResource(R.drawable.nn)
            // Looks up the song at tap time from the holder's current position minus
            // firstSongPosition.
            holder.binding.menu.setOnClickListener {
                songMenuListener.onSongMenuClick(
                    songs[holder.adapterPosition - firstSongPosition]
                )
            }
            holder
        } else {
            val binding = MoreAlbumsItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            MoreAlbumsHolder(binding)
        }
    }

    override fun createDescriptionHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =
            ExpandableTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ExpandableTextHolder(binding);
    }

    override fun createDiffCallback(): DiffUtil.ItemCallback<Song> {
        return SongDiffCallback()
    }

    /**
     * View types: 111 description, 222 songs header, 555 more albums, 333 footer, 777 empty space,
     * 666 song, and the text row past the items; createItemHolder sends 555 through its final else.
     */
    override fun getItemViewType(position: Int): Int {
        // Positions past the list belong to the text row that getFooterCount adds when a query is
        // set.
        if (position >= items.size) {
            return VIEW_TYPE_TEXT
        }
        if (items[position] is Description) {
            return 111
        }
        if (items[position] == (DetailSections.SONGS_HEADER)) {
            return 222
        }
        if (items[position] is MoreAlbums) {
            return 555
        }
        if (items[position] == (DetailSections.FOOTER)) {
            return 333;
        }
        if (items[position] == (DetailSections.EMPTY_SPACE)) {
            return 777;
        }
        // Anything not matched above, which means the Song entries, becomes a song row.
        return 666
    }

    override fun getHeaderCount(): Int {
        return 0
    }

    override fun getFooterCount(): Int {
        // One text row when a query is set, none otherwise.
        return if (query != null) 1 else 0
    }

    fun setItems(items: List<Any>) {
        this.items = items
        // songs is replaced with a new list, so a reference taken earlier from getSongs keeps the
        // old songs.
        songs = ArrayList(items.filterIsInstance<Song>())
        // The first Description in the list becomes the description row's data.
        description = items.filterIsInstance<Description>()[0]
        // Stays -1 when the list holds no songs
        var position = -1
        try {
            // indexOf matches by equality, so this finds the first entry equal to songs[0].
            position = this.items.indexOf(songs[0])
        } catch (e: Exception) {
        }
        firstSongPosition = position
        // A full refresh is used because the row count and the kind of every row may change.
        notifyDataSetChanged()
    }

    class ArtistViewHolder(binding: AlbumArtistBinding, artistListener: ArtistListener) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: AlbumArtistBinding

        private val artistListener: ArtistListener

        init {
            this.binding = binding
            this.artistListener = artistListener
        }

        /**
         * Does nothing when description is null, leaving the views as they were last bound.
         */
        fun bindArtist(requestManager: RequestManager, description: Description?) {
            if (description != null) {
                // The artist name opens the artist, passing the title and this holder.
                this.binding.artistName.setOnClickListener {
                    artistListener.onArtistClick(
                        description.title,  this)
                }
                // The image's transition name is built from the title, so a title X gives
                // artist_id_X.
                this.binding.image.transitionName = "artist_id_" + description.title

                GlideRequest.createArtistBitmapRequest(requestManager,description.title,itemView.context).into(binding.image)
                binding.title.text =
                    itemView.resources.getString(R.string.bh, description.title)

                binding.subtitle.text = description.subtitle


            }

        }
    }
}
