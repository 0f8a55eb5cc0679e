package unnamed

import android.os.Parcelable
import com.pelvefen.music.models.DetailSection

/** The clicks on a detail page's sections (DetailSectionAdapter); a page overrides the ones its sections have. */
interface DetailSectionListener {
    /** The row at position of sections was clicked. */
    fun onSectionClick(sections: ArrayList<DetailSection>, position: Int, viewHolder: BaseViewHolder) {}

    /** The header's play button: item is what the header shows. */
    fun onPlayClick(parcelable: Parcelable) {}

    /** "See all" of a "more albums" row. */
    fun onMoreAlbumsClick(moreAlbumsSection: DetailSection.MoreAlbums) {}

    /** The header itself. */
    fun onHeaderClick() {}
}
