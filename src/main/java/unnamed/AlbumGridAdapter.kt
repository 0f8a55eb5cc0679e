package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.NavController
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.pelvefen.music.R
import com.pelvefen.music.models.Album

/**
 * The albums of a "more albums" row, as covers with their titles. A tap opens the album's detail
 * screen. While stacked, the row shows the first ten albums only.
 */
class AlbumGridAdapter(
    private val requestManager: RequestManager,
    private val navController: NavController,
) : RecyclerView.Adapter<BaseViewHolder>() {
    var isStacked = false

    /** Every album of the section, also those a stacked row leaves out. */
    var albums: List<Album> = emptyList()

    private val differ = AsyncListDiffer(this, ItemDiffCallback<Album>(0))

    fun differ(): AsyncListDiffer<Album> = differ

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.detail_album_item, parent, false)
        )
        holder.itemView.setOnClickListener {
            val album = differ.currentList.getOrNull(holder.bindingAdapterPosition) ?: return@setOnClickListener
            val args = Bundle()
            args.putString("albumName", album.title)
            args.putString("albumArtistName", album.albumArtist)
            navController.navigate(R.id.action_go_to_albumDetail, args, NavOptionsFactory.detailOptions())
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val album = differ.currentList[position]
        holder.itemView.findViewById<TextView>(R.id.album_title).text = album.title
        holder.itemView.findViewById<TextView>(R.id.album_artist).text = album.displayArtistName
        val cover = holder.itemView.findViewById<ImageView>(R.id.album_cover)
        GlideLoader.load(requestManager, album.coverSong(), GlideLoader.DEFAULT_OPTIONS).into(cover)
    }
}
