package unnamed

import android.content.Context
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.pelvefen.music.R

/** layout/item_track_2 (R.layout.eg): a detail list's song row. */
class TrackBinding(private val rootView: View) : ViewBinding {
    @JvmField val trackNumber: TextView = rootView.findViewById(R.id.track_number)
    @JvmField val icon: ImageView = rootView.findViewById(R.id.track_icon)
    @JvmField val title: TextView = rootView.findViewById(R.id.track_title)
    @JvmField val subtitle: TextView = rootView.findViewById(R.id.track_subtitle)
    @JvmField val menu: View = rootView.findViewById(R.id.track_menu)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TrackBinding =
            TrackBinding(inflater.inflate(R.layout.eg, parent, attachToParent))
    }
}

/** layout/item_album_detail_artist (R.layout.cs): the artist row; the whole row is the container. */
class ArtistDescriptionBinding(private val rootView: View) : ViewBinding {
    @JvmField val container: View = rootView
    @JvmField val image: ImageView = rootView.findViewById(R.id.artist_image)
    @JvmField val name: TextView = rootView.findViewById(R.id.artist_name)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ArtistDescriptionBinding =
            ArtistDescriptionBinding(inflater.inflate(R.layout.cs, parent, attachToParent))
    }
}

/** R.layout.detail_buttons: the outlined play and shuffle buttons. */
class DetailButtonsBinding(private val rootView: View) : ViewBinding {
    @JvmField val cache: MaterialButton = rootView.findViewById(R.id.detail_play)
    @JvmField val listener: MaterialButton = rootView.findViewById(R.id.detail_shuffle)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): DetailButtonsBinding =
            DetailButtonsBinding(inflater.inflate(R.layout.detail_buttons, parent, false))
    }
}

/** layout/item_disc_seperator (R.layout.d5): the disc title between an album's discs. */
class DiscSeparatorBinding(private val rootView: View) : ViewBinding {
    @JvmField val title: TextView = rootView.findViewById(R.id.disc_title)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DiscSeparatorBinding =
            DiscSeparatorBinding(inflater.inflate(R.layout.d5, parent, attachToParent))
    }
}

/** layout/item_see_all_header (R.layout.e2): a section title with its see-all button. */
class SeeAllHeaderBinding(private val rootView: View) : ViewBinding {
    @JvmField val title: TextView = rootView.findViewById(R.id.header_title)
    @JvmField val seeAll: View = rootView.findViewById(R.id.ALT)

    override fun getRoot(): View = rootView
}

/** layout/detail_more_albums: a "more albums" row, its header over the albums' list. */
class AlbumsBinding(private val rootView: View) : ViewBinding {
    @JvmField val header: SeeAllHeaderBinding = SeeAllHeaderBinding(rootView.findViewById(R.id.albums_header))
    @JvmField val recycler: RecyclerView = rootView.findViewById(R.id.recycler_view)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AlbumsBinding =
            AlbumsBinding(inflater.inflate(R.layout.detail_more_albums, parent, attachToParent))
    }
}

/** layout/detail_bio: the biography header, its text folded to a few lines and its source link. */
class BioBinding(private val rootView: View) : ViewBinding {
    @JvmField val title: TextView = rootView.findViewById(R.id.bio_title)
    @JvmField val body: ExpandableTextView = rootView.findViewById(R.id.bio_body)
    @JvmField val link: TextView = rootView.findViewById(R.id.bio_link)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BioBinding =
            BioBinding(inflater.inflate(R.layout.detail_bio, parent, attachToParent))
    }
}

/**
 * A text folded to COLLAPSED_LINES while collapsed; a tap unfolds or folds it. collapsedStatus
 * and position record the state per list row, and the indicator follows it.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {
    var collapsedStatus: SparseBooleanArray? = null
    var position: Int = 0

    @JvmField
    val mExpandIndicatorController = ExpandIndicatorController(this)

    var collapsed: Boolean = true
        set(value) {
            field = value
            maxLines = if (value) COLLAPSED_LINES else Int.MAX_VALUE
        }

    init {
        setOnClickListener {
            collapsed = !collapsed
            collapsedStatus?.put(position, collapsed)
            mExpandIndicatorController.updateState(collapsed)
        }
    }

    /** Shows whether the text can be unfolded (a folded text ends with an ellipsis). */
    class ExpandIndicatorController(private val view: TextView) {
        fun updateState(collapsed: Boolean) {
            view.ellipsize = if (collapsed) android.text.TextUtils.TruncateAt.END else null
        }
    }

    companion object {
        const val COLLAPSED_LINES = 4
    }
}
