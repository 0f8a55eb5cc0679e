package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.R

/**
 * The metadata sheet's list of sources: one row per source with its record (title, artist,
 * album, year), the selected one marked; a tap hands the source to [onPick].
 */
class MetadataListAdapter(private val onPick: (SourceOption) -> Unit) : RecyclerView.Adapter<BaseViewHolder>() {

    private var options: List<SourceOption> = emptyList()
    private var selected: SourceProvider? = null

    fun submit(options: List<SourceOption>, selected: SourceProvider?) {
        this.options = options
        this.selected = selected
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val pad = DimenUtils.dpToPixelsInt(12f, parent.context)
        val row = TextView(parent.context).apply {
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return BaseViewHolder(row)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val option = options[position]
        val result = option.result
        val row = holder.itemView as TextView
        val context = row.context
        val name = context.getString(
            when (option.key) {
                SourceProvider.ITUNES -> R.string.metadata_source_itunes
                SourceProvider.MUSICBRAINZ -> R.string.metadata_source_musicbrainz
                SourceProvider.LASTFM -> R.string.metadata_source_lastfm
            },
        )
        val details = listOfNotNull(result.title, result.artist, result.album, result.year).filter { it.isNotBlank() }
        row.text = name + "\n" + details.joinToString(" · ")
        row.isSelected = option.key == selected
        row.setBackgroundResource(if (option.key == selected) R.drawable.ip else R.drawable.io)
        row.setOnClickListener { onPick(option) }
    }
}
