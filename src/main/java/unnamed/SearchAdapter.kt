package unnamed

import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.pelvefen.music.R
import com.pelvefen.music.fragments.search.SearchFragment
import com.pelvefen.music.glide.audiocover.AudioFileCover
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Artist
import com.pelvefen.music.models.Genre
import com.pelvefen.music.models.Playlist
import com.pelvefen.music.models.SearchHeader
import com.pelvefen.music.models.Song
import com.pelvefen.music.models.SuggestionQueryRow

/**
 * The search screen's list: section headers with their counts, then songs, albums, artists,
 * genres and playlists, or the recent searches. A tap opens the row the way a suggestion of its
 * kind opens (SearchFragment.openSuggestion); a long press opens an item's menu (menuCallback).
 * The text matching the query is shown in the highlight colour.
 */
class SearchAdapter(
    private val glide: RequestManager,
    private val stateCallback: SearchFragmentCallback,
    private val songCallback: SearchFragmentCallback,
    private val albumCallback: SearchFragmentCallback,
    private val artistCallback: SearchFragmentCallback,
    private val navigator: Any?,
    private val highlight: ForegroundColorSpan,
    private val fragment: SearchFragment,
    private val selectCallback: SearchFragmentCallback,
    private val menuCallback: ActionCallback,
    private val itemFilter: Any?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemSource {

    @JvmField
    val homeState: HomeState = AsyncListDiffer(this, DIFF)

    override fun getItemCount(): Int = homeState.currentList.size

    override fun getItemViewType(position: Int): Int = if (homeState.currentList[position] is SearchHeader) HEADER else ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val padding = DimenUtils.dpToPixelsInt(12f, context)
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.setPadding(padding, padding / 2, padding, padding / 2)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val size = DimenUtils.dpToPixelsInt(if (viewType == HEADER) 24f else 48f, context)
        row.addView(ImageView(context), LinearLayout.LayoutParams(size, size).apply { marginEnd = padding })
        val texts = LinearLayout(context)
        texts.orientation = LinearLayout.VERTICAL
        texts.addView(TextView(context).apply { textSize = if (viewType == HEADER) 14f else 16f })
        texts.addView(TextView(context).apply { textSize = 13f })
        row.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = homeState.currentList[position]
        val row = holder.itemView as LinearLayout
        val image = row.getChildAt(0) as ImageView
        val texts = row.getChildAt(1) as LinearLayout
        val title = texts.getChildAt(0) as TextView
        val subtitle = texts.getChildAt(1) as TextView
        val resources = row.resources
        row.setOnClickListener(null)
        row.setOnLongClickListener(null)
        if (item is SearchHeader) {
            image.setImageResource(item.drawableId)
            title.text = resources.getQuantityString(item.stringId, item.count, item.count)
            subtitle.text = null
            return
        }
        val query = fragment.searchViewModel.queryFlow.value
        title.text = highlighted(titleOf(item), query)
        subtitle.text = subtitleOf(item)
        val song = coverSong(item)
        if (song != null) {
            glide.load(AudioFileCover(song.path)).placeholder(R.drawable.header_cover_placeholder)
                .error(R.drawable.header_cover_placeholder).into(image)
        } else {
            glide.clear(image)
            image.setImageResource(if (item is SuggestionQueryRow) item.kind.iconRes else R.drawable.header_cover_placeholder)
        }
        row.setOnClickListener { suggestionOf(item)?.let { fragment.openSuggestion(it) } }
        if (item is Parcelable) {
            row.setOnLongClickListener {
                menuCallback.invoke(item)
                true
            }
        }
    }

    private fun highlighted(text: String, query: String): CharSequence {
        val start = if (query.isEmpty()) -1 else text.indexOf(query, ignoreCase = true)
        if (start < 0) return text
        return SpannableString(text).apply {
            setSpan(ForegroundColorSpan(highlight.foregroundColor), start, start + query.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    companion object {
        private const val HEADER = 0
        private const val ROW = 1

        fun titleOf(item: Any?): String = when (item) {
            is Song -> item.title
            is Album -> item.title
            is Artist -> item.actualName
            is Genre -> item.name
            is Playlist -> item.name
            is SuggestionQueryRow -> item.display
            else -> item.toString()
        }

        fun subtitleOf(item: Any?): String? = when (item) {
            is Song -> item.artistName
            is Album -> item.albumArtist.ifEmpty { item.artistName }
            is SuggestionQueryRow -> item.displayAlbumArtist
            else -> null
        }

        fun coverSong(item: Any?): Song? = when (item) {
            is Song -> item
            is Album -> item.songs.firstOrNull()
            is Artist -> item.songs.firstOrNull() ?: item.albums.firstOrNull()?.songs?.firstOrNull()
            else -> null
        }

        /** The suggestion a row opens as. */
        fun suggestionOf(item: Any?): SuggestionQueryRow? = when (item) {
            is SuggestionQueryRow -> item
            is Song -> SuggestionQueryRow(item.title, SuggestionQueryRow.Kind.SONG)
            is Album -> SuggestionQueryRow(item.title, SuggestionQueryRow.Kind.ALBUM, item.albumArtist)
            is Artist -> SuggestionQueryRow(item.actualName, SuggestionQueryRow.Kind.ARTIST)
            is Genre -> SuggestionQueryRow(item.name, SuggestionQueryRow.Kind.GENRE)
            is Playlist -> SuggestionQueryRow(item.name, SuggestionQueryRow.Kind.PLAYLIST, playlistId = item.id)
            else -> null
        }

        private val DIFF = object : DiffUtil.ItemCallback<Any?>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

            @Suppress("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
