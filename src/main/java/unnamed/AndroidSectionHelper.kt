package unnamed

import android.view.View
import android.widget.TextView
import com.pelvefen.music.R
import com.pelvefen.music.models.DetailSection

/** Binds the disc separators of a detail list, whose sections are items. */
class AndroidSectionHelper(private val items: List<DetailSection>) {
    fun bindSeparator(header: DetailSection.DiscSeparator, view: View) {
        val title = view.findViewById<TextView>(R.id.disc_title)
        title.text = view.context.getString(R.string.detail_disc, header.discNo)
    }
}
