package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.pelvefen.music.R
import com.pelvefen.music.models.Song

/** A detail list's song row: the track number or the artwork, the title, the artist and the menu. */
class SongViewHolder(override val binding: TrackBinding, private val showTrackNumbers: Boolean) :
    BaseViewHolder(binding) {

    fun bindSong(song: Song, requestManager: RequestManager) {
        binding.title.text = song.title
        binding.subtitle.text = song.displayArtistName
        binding.trackNumber.visibility = if (showTrackNumbers) View.VISIBLE else View.GONE
        binding.icon.visibility = if (showTrackNumbers) View.GONE else View.VISIBLE
        if (!showTrackNumbers) {
            GlideLoader.load(requestManager, song, GlideLoader.DEFAULT_OPTIONS).into(binding.icon)
        }
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, showTrackNumbers: Boolean): SongViewHolder =
            SongViewHolder(TrackBinding.inflate(LayoutInflater.from(parent.context), parent, false), showTrackNumbers)
    }
}

/** The artist row of a detail list: the artist's picture and name. */
class ArtistViewHolder(override val binding: ArtistDescriptionBinding) : BaseViewHolder(binding)

/** The play and shuffle buttons row. */
class PlayControlsViewHolder(override val binding: MultiTypeHolder) : BaseViewHolder(binding)

/** The row of the two outlined buttons (play and shuffle) above a genre's sections. */
class DetailButtonsViewHolder(override val binding: DetailButtonsBinding) : BaseViewHolder(binding)

/** The "songs" header, with its see-all button (R.id.ALT). */
class SongsHeaderViewHolder(parent: ViewGroup, layoutId: Int) :
    BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

/** A "more albums" row: its header and the albums' own horizontal list, whose scroll is kept. */
class MoreAlbumsViewHolder(override val binding: AlbumsBinding) : StatefulRecyclerHolder(binding.root)

/** The header row with the artist's biography. */
class BioViewHolder(binding: BioBinding) : BaseViewHolder(binding)

/** A row whose nested list keeps its scroll in the item's StateStore. */
interface StatefulHolder {
    fun saveLayoutState()
}

/**
 * Multi-role scroll listener by kind; kind 3: once a nested list stops, its holder keeps its
 * scroll (StatefulHolder.saveLayoutState).
 */
class ScrollListener(private val kind: Int, private val target: Any) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (kind == 3 && newState == RecyclerView.SCROLL_STATE_IDLE) {
            (target as StatefulHolder).saveLayoutState()
        }
    }
}

/** Readies a row's artwork view: its picture is clipped to the view's rounded outline. */
fun ViewHelpers.Companion.prepareIcon(view: ImageView) {
    view.clipToOutline = true
}
