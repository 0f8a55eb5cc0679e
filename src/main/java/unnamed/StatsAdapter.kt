package unnamed

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.pelvefen.music.R
import com.pelvefen.music.fragments.stats.ListeningStatsFragment

/**
 * The rows of the listening-stats screen for one snapshot: the summary (time listened, plays,
 * songs), the most played songs with their artwork, and the most played artists in the chart
 * colours.
 */
class StatsAdapter(private val fragment: ListeningStatsFragment) : RecyclerView.Adapter<BaseViewHolder>() {

    private var rows: List<Any> = emptyList()

    fun submit(stats: StatsSnapshot) {
        rows = buildList {
            add(stats)
            addAll(stats.topSongs)
            stats.topArtists.forEachIndexed { index, artist -> add(index to artist) }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        is StatsSnapshot -> TYPE_SUMMARY
        is SongPlays -> TYPE_SONG
        else -> TYPE_ARTIST
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        val pad = DimenUtils.dpToPixelsInt(16f, context)
        val row = LinearLayout(context).apply {
            orientation = if (viewType == TYPE_SUMMARY) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(pad, pad / 2, pad, pad / 2)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        if (viewType == TYPE_SONG) {
            val size = DimenUtils.dpToPixelsInt(48f, context)
            row.addView(ShapeableImageView(context), LinearLayout.LayoutParams(size, size))
        }
        row.addView(TextView(context).apply { setPadding(pad / 2, 0, 0, 0) })
        if (viewType == TYPE_SUMMARY) row.addView(TextView(context))
        return BaseViewHolder(row)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val row = holder.itemView as LinearLayout
        val context = row.context
        when (val item = rows[position]) {
            is StatsSnapshot -> {
                (row.getChildAt(0) as TextView).apply {
                    text = fragment.formatDuration(item.totalMinutes)
                    setTextColor(fragment.accentColor)
                }
                (row.getChildAt(1) as TextView).apply {
                    text = context.resources.getQuantityString(R.plurals.stats_plays, item.plays, item.plays, item.songCount)
                    setTextColor(fragment.secondaryColor)
                }
            }
            is SongPlays -> {
                fragment.loadArtwork(row.getChildAt(0) as ShapeableImageView, item.song, DimenUtils.dpToPixels(8f, context))
                (row.getChildAt(1) as TextView).text =
                    context.resources.getQuantityString(R.plurals.stats_song_plays, item.plays, item.song.title, item.plays)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val pair = item as Pair<Int, ArtistPlays>
                val (index, artist) = pair
                (row.getChildAt(0) as TextView).apply {
                    text = context.resources.getQuantityString(R.plurals.stats_song_plays, artist.plays, artist.name, artist.plays)
                    setTextColor(fragment.chartColors[index % fragment.chartColors.size])
                }
            }
        }
    }

    companion object {
        private const val TYPE_SUMMARY = 0
        private const val TYPE_SONG = 1
        private const val TYPE_ARTIST = 2
    }
}
