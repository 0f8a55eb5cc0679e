/*
 * Shows search results as one mixed list of section headers, songs, albums, artists and playlists,
 * all kept as Any in a single list. getItemViewType maps each item's class to a ViewType,
 * onCreateViewHolder turns that number into a holder, and the payload overload of onBindViewHolder
 * fills the holder, wires clicks to SearchItemListener and colours the part of the text that
 * matches the current query. The items list is shared state: positions, click handlers and
 * getItemCount all read it, while setItems and addItems replace its contents and also hand the new
 * list to asyncDiffer.
 */
package com.pelvefen.music.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.pelvefen.music.R
import com.pelvefen.music.album.holder.AlbumItemHolder
import com.pelvefen.music.album.holder.AlbumListItemHolder
import com.pelvefen.music.adapter.holder.ArtistItemHolder
import com.pelvefen.music.adapter.holder.ArtistListItemHolder
import com.pelvefen.music.adapter.holder.placeholder.PlaceholderViewHolder
import com.pelvefen.music.adapter.holder.SongItemHolder
import com.pelvefen.music.databinding.PlaylistItemBinding
import com.pelvefen.music.databinding.ItemSearchSectionHeaderBinding
import com.pelvefen.music.databinding.ItemArtistListBinding
import com.pelvefen.music.diff.AlbumDiffCallback
import com.pelvefen.music.diff.ArtistDiffCallback
import com.pelvefen.music.diff.ItemAnimator
import com.pelvefen.music.diff.SubscriptionItemDiffCallback
import com.pelvefen.music.fragments.search.SearchQueryProvider
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Artist
import com.pelvefen.music.models.Genre
import com.pelvefen.music.models.SearchHeader
import com.pelvefen.music.models.Song
import com.pelvefen.music.playlists.Playlist
import com.pelvefen.music.playback.MusicPlayer

class SearchResultsAdapter(
    private val requestManager: RequestManager,
    private val listener: SearchItemListener,
    private val colorSpan: ForegroundColorSpan,
    private val searchQueryListener: SearchQueryProvider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * The numbers are what getItemViewType returns and onCreateViewHolder compares against, so
     * each must stay unique. GENRE has no branch of its own in onCreateViewHolder and so gets the
     * placeholder holder.
     */
    enum class ViewType(val value: Int) {
        SEARCH_HEADER(1),
        SONG(2),
        ALBUM(3),
        ARTIST(4),
        GENRE(5),
        PLAYLIST(6),
    }
    /**
     * Holds the rows currently shown; every position passed to the adapter indexes into this list.
     */
    val items = ArrayList<Any>()
    val diffCallback: DiffUtil.ItemCallback<Any> = SearchDiffCallback()
    /**
     * Built only on first use, receiving this adapter and diffCallback.
     */
    private val asyncDiffer by lazy { LazyListDiffer(diffCallback, this, 0) }

    /**
     * Copies only the Song entries into a new list, so the index passed on is the song's place
     * among songs, not its adapter position. For items [header, songA, album, songB], removing
     * songB passes index 1. Equality uses Song.equals, and only the first match is sent.
     */
    private fun removeSong(song: Song) {
        val songs = items.asSequence().filterIsInstance<Song>().toMutableList()

        for (i in 0 until songs.size) {
            if (song == songs[i]) {
                MusicPlayer.removeItem(songs, i, true)
                break
            }
        }
    }

    // Returns the match start, -1 when the query is not found, or null when the query is empty.
    private fun highlightQuery(text: String, textView: TextView): Int? {
        // With an empty query the view keeps whatever text the holder set, and callers get null
        // rather than -1.
        if(searchQueryListener.query.isEmpty()) return null
        val wordtoSpan: Spannable = SpannableString.valueOf(text)
        // The match ignores case. For query "lo" and text "Hello", start is 3, end is 5, and the
        // span covers the final "lo".
        val start = wordtoSpan.indexOf(searchQueryListener.query, startIndex = 0, ignoreCase = true)
        if (start != -1) {
            val end: Int = start + searchQueryListener.query.length
            wordtoSpan.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // The TextView is only replaced when there is a match; on -1 it keeps the text set by
            // the holder's own bind.
            textView.text = wordtoSpan
        }
        return start
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ViewType.SEARCH_HEADER.value)
            SearchHeaderViewHolder(
                ItemSearchSectionHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        else if (viewType == ViewType.SONG.value) {
            SongItemHolder.create(parent)
        } else if (viewType == ViewType.ALBUM.value) {
            AlbumListItemHolder.create(parent)
        } else if (viewType == ViewType.ARTIST.value) {
            ArtistItemHolder(
                ItemArtistListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == ViewType.PLAYLIST.value) {
            PlaylistItemHolder(
                PlaylistItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else{
            // Reached for any view type not listed above, including GENRE.
            PlaceholderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.dc, parent, false)
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is not a header, song, album, artist or genre is reported as PLAYLIST, so
        // Playlist entries and unknown types share that view type.
        return when (items[position]) {
            is SearchHeader -> ViewType.SEARCH_HEADER
            is Song -> ViewType.SONG
            is Album -> ViewType.ALBUM
            is Artist -> ViewType.ARTIST
            is Genre -> ViewType.GENRE
            else -> {
                ViewType.PLAYLIST
            }
        }.value
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    /**
     * All binding happens here, because RecyclerView calls this overload and the two-argument one
     * is left empty. A payload known from SearchDiffCallback triggers a partial rebind; anything
     * else, including an empty list, runs a full bind with click wiring.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // The Song payload comes from getChangePayload. Playlist payloads and the fresh Any() used
        // for other types match none of these checks, so those rows fall through to the full bind
        // below.
        if (payloads.contains(ItemAnimator.changePayloadMarker)) {
            Log.e("CHANGED", (items[position] as Song).title)
            (holder as SongItemHolder).bind(items[position] as Song)
        }
        else if(payloads.contains(AlbumDiffCallback.changePayloadMarker)) {
            (holder as AlbumItemHolder).bind(items[position] as Album)
        }
        else if(payloads.contains(ArtistDiffCallback.changePayloadMarker)) {
            (holder as ArtistListItemHolder).bind(items[position] as Artist)
        }
        else{
            when (holder) {
                is SearchHeaderViewHolder -> {
                    holder.bind(items[position] as SearchHeader)
                }
                is SongItemHolder -> {
                    // Listeners are set again on every full bind, so each one replaces the
                    // listener from the holder's previous item.
                    holder.binding.menu.setOnClickListener {
                        // The position is read at click time, so the click acts on whatever item
                        // the row shows now; both bounds are checked.
                        if(holder.adapterPosition in 0 until items.size)
                            listener.onSongClick(items[holder.adapterPosition] as Song)
                    }
                    val song = items[position] as Song
                    holder.bindWithGlide(song, requestManager)
                    // The title is highlighted first, and the artist name only when the title has
                    // no match. A null result for an empty query skips both.
                    var start = highlightQuery(song.title, holder.binding.title)
                    if(start == -1) {
                        highlightQuery(song.artistName, holder.binding.subtitle)
                    }
                    // A tap on the row body hands the song to removeSong, while the menu button
                    // opens it through the listener.
                    holder.itemView.setOnClickListener {
                        if(holder.adapterPosition in 0 until items.size)
                            removeSong(items[holder.adapterPosition] as Song)
                    }
                }
                is AlbumListItemHolder -> {
                    holder.binding.menu.setOnClickListener {
                        if(holder.adapterPosition in 0 until items.size)
                            listener.onAlbumClick(items[holder.adapterPosition] as Album)
                    }
                    val album = items[position] as Album
                    holder.bindWithGlide(items[position] as Album, requestManager)
                    highlightQuery(album.title, holder.binding.title)
                    holder.itemView.setOnClickListener {
                        if(holder.adapterPosition in 0 until items.size)
                            listener.onAlbumMenuClick(items[holder.adapterPosition] as Album, holder as AlbumItemHolder)
                    }
                }
                is ArtistItemHolder -> {
                    holder.binding.menu.setOnClickListener {
                        if(holder.adapterPosition in 0 until items.size)
                            listener.onArtistClick(items[holder.adapterPosition] as Artist)
                    }
                    val artist = items[position] as Artist
                    holder.bindWithGlide(artist, requestManager)
                    highlightQuery(artist.name, holder.binding.title)
                    holder.itemView.setOnClickListener {
                        if(holder.adapterPosition in 0 until items.size)
                            listener.onArtistMenuClick(items[holder.adapterPosition] as Artist, holder as ArtistItemHolder)
                    }
                }
                is PlaylistItemHolder -> {
                    holder.binding.menu.setOnClickListener {
                        if(holder.adapterPosition in 0 until items.size)
                            listener.onPlaylistClick(items[holder.adapterPosition] as Playlist)
                    }
                    val playlist = items[position] as Playlist
                    holder.bind(playlist, requestManager)
                    highlightQuery(playlist.title, holder.binding.title)
                    holder.itemView.setOnClickListener {
                        if(holder.adapterPosition in 0 until items.size)
                            listener.onPlaylistMenuClick(items[holder.adapterPosition] as Playlist)
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Replaces the list in one step without row notifications of its own; those are left to
     * asyncDiffer.
     */
    fun setItems(files: List<Any>) {
        items.clear()
        items.addAll(files)
        asyncDiffer.submitListDirect(files)
    }

    override fun getItemCount() = items.size

    class SearchHeaderViewHolder(private val binding: ItemSearchSectionHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(header: SearchHeader) {
            // The count is passed both to choose the plural form and as the format argument. A
            // count of 1 picks the "one" form and fills in 1.
            binding.title.text = binding.root.context.resources.getQuantityString(
                header.stringId,
                header.count,
                header.count
            )

            binding.albumArt.setImageResource(header.drawableId)
        }

    }

    class SearchDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Items of different classes are never the same, and this check is what keeps the
            // casts below from failing.
            if (oldItem::class.java != newItem::class.java)
                return false

            // Headers are matched by their string resource, so two headers with the same stringId
            // count as one row whose count may change.
            return when (newItem) {
                is SearchHeader -> newItem.stringId == (oldItem as SearchHeader).stringId
                is Album -> newItem.id == (oldItem as Album).id
                is Song -> newItem.id == (oldItem as Song).id
                is Artist -> newItem.id == (oldItem as Artist).id
                is Playlist -> newItem.id == (oldItem as Playlist).id
                is Genre -> newItem.id == (oldItem as Genre).id
                else -> {
                    false
                }
            }
        }

        /**
         * Only called for items that are the same but have different contents. The returned marker
         * tells onBindViewHolder which partial rebind to run.
         */
        override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
            return when (oldItem) {
                is Album -> {
                    AlbumDiffCallback.changePayloadMarker
                }
                is Song -> {
                    ItemAnimator.changePayloadMarker
                }
                is Artist -> {
                    ArtistDiffCallback.changePayloadMarker
                }
                is Playlist -> {
                    SubscriptionItemDiffCallback.changePayloadMarker
                }
                else -> {
                    // A new object equals no marker, so such rows get a full bind.
                    Any()
                }
            }
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Model types rely on their own equals. A header counts as unchanged when its count is
            // equal, even if other fields differ.
            return when (newItem) {
                is SearchHeader -> newItem.count == (oldItem as SearchHeader).count
                is Album, is Song, is Artist, is Playlist, is Genre -> newItem == oldItem
                else -> false
            }
        }
    }

    /**
     * Old rows are reported as removed and the new ones as inserted at the front. With 3 old and 5
     * new items this sends remove(0, 3) and then insert(0, 5).
     */
    fun addItems(value: List<Any>) {
        asyncDiffer.submitList(value)
        clearItems()
        items.addAll(value)
        notifyItemRangeInserted(0, items.size)
    }

    fun clearItems() {
        // The count must be read before clearing, or the removal range would be 0.
        val count = itemCount
        items.clear()
        notifyItemRangeRemoved(0, count)
    }

    /**
     * Implemented by the screen that hosts the list. The two holder-taking callbacks get the row's
     * holder as well as the item.
     */
    interface SearchItemListener {
        fun onSongClick(song: Song)
        fun onAlbumClick(album: Album)
        fun onAlbumMenuClick(album: Album, holder: AlbumItemHolder)
        fun onArtistClick(artist: Artist)
        fun onArtistMenuClick(artist: Artist, holder: ArtistItemHolder)
        fun onPlaylistClick(playlist: Playlist)
        fun onPlaylistMenuClick(playlist: Playlist)
    }
}
