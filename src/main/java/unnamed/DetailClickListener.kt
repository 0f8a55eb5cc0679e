package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.models.DetailSection

/** The activity a view's context stands for, through the context wrappers around it. */
internal fun mainActivityOf(context: Context): MainActivity {
    var current = context
    while (current !is MainActivity && current is ContextWrapper) {
        current = current.baseContext
    }
    return current as MainActivity
}

/**
 * The clicks of a detail list's rows, by what the adapter hands with itself: 1 and 3 play every
 * song, 2 and 4 shuffle them, 5 is the songs header's see-all; an ArtistViewHolder opens the
 * artist of its row.
 */
class DetailClickListener(private val adapter: DetailSectionAdapter, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (target) {
            1, 3 -> adapter.primarySupplier.invoke()
            2, 4 -> adapter.secondarySupplier.invoke()
            5 -> adapter.mainContent.onShowAllSongs()
            is ArtistViewHolder -> {
                val position = target.bindingAdapterPosition
                val section = adapter.items.getOrNull(position) as? DetailSection.ArtistDescription ?: return
                mainActivityOf(v.context).navigator.goToArtistByName(section.title)
            }
        }
    }
}

/** Multi-role click by caseId; case 10: the see-all of a "more albums" section. */
class ClickAction(private val listener: Any, private val caseId: Int, private val section: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseId) {
            10 -> (listener as DetailSectionListener).onMoreAlbumsClick(section as DetailSection.MoreAlbums)
        }
    }
}

/** Multi-role adapter click by caseId; case 19: a song row's menu button opens the song's menu. */
class AdapterAction(private val caseId: Int, private val adapter: PendingCallback<*>) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseId) {
            19 -> {
                var parent = v.parent
                while (parent != null && parent !is RecyclerView) {
                    parent = parent.parent
                }
                val holder = (parent as? RecyclerView)?.findContainingViewHolder(v) ?: return
                val song = adapter.songAt(holder) ?: return
                mainActivityOf(v.context).navigator.showMediaItemMenu(song)
            }
        }
    }
}
