package com.pelvefen.music.artistimage

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.pelvefen.music.models.Artist

/** An artist cell: binds the artist's name, its image and the whole item, gives its image view, and shows the selection state. */
abstract class BaseArtistHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun setSelected(isSelected: Boolean)
    abstract fun bindArtist(artist: Artist)
    abstract fun setItemActivated(isActivated: Boolean)
    abstract fun setFiles(files: List<Artist>)
    abstract fun bindItem(item: Artist, requestManager: RequestManager?)
    abstract fun getImageView(): ImageView
    open fun bindImage(artist: Artist, requestManager: RequestManager?) = getImageView().setArtistImage(artist, requestManager)
}
