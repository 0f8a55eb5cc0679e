package unnamed

import android.view.View
import com.pelvefen.music.models.DetailSection

/**
 * A detail page's sections as its pinned disc header (StickyHeaderDecoration) reads them: the
 * adapter's rows and how a disc separator is bound.
 */
open class SectionListBase(@JvmField val items: List<DetailSection>) {
    private val helper = AndroidSectionHelper(items)

    fun bindSeparator(header: DetailSection.DiscSeparator, view: View) = helper.bindSeparator(header, view)
}

/** The album page's sections, for its pinned disc header (DetailSectionAdapter.sectionInfo). */
class DetailSectionAdapter2(items: List<DetailSection>) : SectionListBase(items)

/** The adapter's rows for the pinned disc header; follows the adapter's list as it changes. */
val DetailSectionAdapter.sectionInfo: DetailSectionAdapter2
    get() = DetailSectionAdapter2(items)

/** A list decoration of the app's own; its subclasses draw under the rows (onDraw). */
abstract class BaseItemDecoration : androidx.recyclerview.widget.RecyclerView.ItemDecoration()
