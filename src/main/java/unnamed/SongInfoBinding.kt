package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/**
 * Binding of the song details sheet (layout bi), built by SongInfoFragment from the views it looks
 * up: the header, the spec strip, the file and tag values and the artwork card.
 */
class SongInfoBinding(
    private val rootView: NestedScrollView,
    @JvmField val albumArt: ShapeableImageView,
    @JvmField val artworkCardGroup: LinearLayout,
    @JvmField val artworkDimValue: TextView,
    @JvmField val artworkFormatValue: TextView,
    @JvmField val artworkSizeValue: TextView,
    @JvmField val dragHandle: View,
    @JvmField val extraTagsContainer: LinearLayout,
    @JvmField val formatExtraContainer: LinearLayout,
    @JvmField val hiresBadge: TextView,
    @JvmField val songSubtitle: TextView,
    @JvmField val songTitle: TextView,
    @JvmField val specChanLabel: TextView,
    @JvmField val specChanValue: TextView,
    @JvmField val specDepthValue: TextView,
    @JvmField val specFormatValue: TextView,
    @JvmField val specRateValue: TextView,
    @JvmField val tileChan: LinearLayout,
    @JvmField val tileDepth: LinearLayout,
    @JvmField val tileFormat: LinearLayout,
    @JvmField val tileRate: LinearLayout,
    @JvmField val valAlbum: TextView,
    @JvmField val valAlbumArtist: TextView,
    @JvmField val valArtist: TextView,
    @JvmField val valBitrate: TextView,
    @JvmField val valComposer: TextView,
    @JvmField val valDateAdded: TextView,
    @JvmField val valDateModified: TextView,
    @JvmField val valDisc: TextView,
    @JvmField val valFileName: TextView,
    @JvmField val valGenre: TextView,
    @JvmField val valLength: TextView,
    @JvmField val valPath: TextView,
    @JvmField val valSamplerate: TextView,
    @JvmField val valSize: TextView,
    @JvmField val valTrack: TextView,
    @JvmField val valYear: TextView,
) : ViewBinding {
    override fun getRoot(): NestedScrollView = rootView
}
