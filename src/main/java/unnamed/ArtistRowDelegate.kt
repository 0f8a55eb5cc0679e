package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.pelvefen.music.R
import com.pelvefen.music.models.Artist

/** Makes the artist picker's rows: the artist's name and a cover of its songs; a tap picks it. */
class ArtistRowDelegate(
    private val requestManager: RequestManager,
    private val onClick: (Artist) -> Unit,
) : ListItemAdapter(Artist::class.java) {
    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.select_list_row, parent, false))

    override fun bindViewHolder(viewHolder: BaseViewHolder, obj: Any) {
        val artist = obj as Artist
        val view = viewHolder.itemView
        view.findViewById<TextView>(R.id.title).text = artist.actualName
        val image = view.findViewById<ImageView>(R.id.image)
        image.visibility = View.VISIBLE
        val song = artist.safeGetFirstSong()
        if (song != null) requestManager.load(song).into(image) else requestManager.clear(image)
        view.setOnClickListener { onClick(artist) }
    }
}
