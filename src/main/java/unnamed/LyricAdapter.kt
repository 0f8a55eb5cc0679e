package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.R
import com.pelvefen.music.lyrics.widgets.LyricLineView
import com.pelvefen.music.lyrics.widgets.LyricsView

/** The rows of the line-by-line lyrics view: one LyricLineView a line. */
class LyricAdapter(private val lyricsView: LyricsView) : RecyclerView.Adapter<LyricAdapter.Holder>() {

    /** Every holder made, so the view can reach the rows on screen. */
    val holders: MutableSet<Holder> = LinkedHashSet()

    class Holder(itemView: View, val lyricsView: LyricsView) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.lyric_line)
    }

    override fun getItemCount(): Int = LyricsView.getDataOf(lyricsView).size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.lyric_line_row, parent, false)
        return Holder(view, lyricsView).also { holders.add(it) }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val line = LyricsView.getDataOf(lyricsView)[position]
        val view = holder.textView as LyricLineView
        view.setLyricLine(line)
        val active = position in lyricsView.activeIndices
        view.setCurrent(active)
        if (active) view.setCurrentProgress(lyricsView.currentProgress)
        val scale = if (active) lyricsView.selectedScale else lyricsView.unselectedScale
        view.scaleX = scale
        view.scaleY = scale
    }
}

/** The lyrics rows' item animator. */
class LyricItemAnimator : DefaultItemAnimator()

/** Marks when the user drags the lyrics, so the view holds off its own scrolling. */
class LyricScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            (recyclerView as? LyricsView)?.lastScrollTime = System.currentTimeMillis()
        }
    }
}
