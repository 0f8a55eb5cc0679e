package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.ViewStubProxy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvefen.music.R
import com.pelvefen.music.glide.audiocover.AudioFileCover
import com.pelvefen.music.models.Song
import com.pelvefen.music.widget.expandablesearchbar.ExpandableSearchBar
import kotlinx.coroutines.launch

/**
 * Fills the main screen's header with the covers of the most recently added albums. The carousel
 * is inflated once the library has a song, and follows the library while the screen is started.
 */
class HeaderArtworkLoader(
    private val owner: LifecycleOwner,
    private val musicRepository: SongSourceHost,
    private val headerCarousel: ViewStubProxy,
    private val searchBar: ExpandableSearchBar,
) {
    private val adapter = CoverAdapter()

    init {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                musicRepository.songCache.collect { songs -> show(songs.orEmpty()) }
            }
        }
    }

    /** One song per album, newest first, at most twelve. */
    fun show(songs: List<Song>) {
        val albums = songs.sortedByDescending { it.dateAdded }.distinctBy { it.albumName to it.albumArtist }.take(12)
        if (albums.isEmpty() && !headerCarousel.isInflated) return
        if (!headerCarousel.isInflated) {
            val list = headerCarousel.viewStub!!.inflate() as RecyclerView
            list.layoutManager = LinearLayoutManager(list.context, RecyclerView.HORIZONTAL, false)
            list.adapter = adapter
        }
        headerCarousel.root.visibility = if (albums.isEmpty()) ViewGroup.GONE else ViewGroup.VISIBLE
        adapter.submit(albums)
    }

    private class CoverAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var songs: List<Song> = emptyList()

        fun submit(albums: List<Song>) {
            songs = albums
            @Suppress("NotifyDataSetChanged")
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = songs.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val size = parent.resources.getDimensionPixelSize(R.dimen.header_cover_size)
            val image = ImageView(parent.context)
            image.layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { marginEnd = size / 10 }
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.contentDescription = parent.context.getString(R.string.header_cover)
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = holder.itemView as ImageView
            Glide.with(image).load(AudioFileCover(songs[position].path))
                .placeholder(R.drawable.header_cover_placeholder)
                .error(R.drawable.header_cover_placeholder)
                .into(image)
        }
    }
}
