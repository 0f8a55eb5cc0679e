package com.pelvefen.music.fragments.main.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.pelvefen.music.click.AlbumsClickListener
import com.pelvefen.music.databinding.ItemAlbumGridBinding
import com.pelvefen.music.models.Album

/** A row of album tiles; a tap passes the listener the album and its holder. */
class AlbumsRowAdapter(
    requestManager: RequestManager,
    private val listener: AlbumsClickListener
) : HomeListAdapter<Album>(requestManager) {

    override fun createItemCallback(): DiffUtil.ItemCallback<Album> = object : DiffUtil.ItemCallback<Album>() {
        override fun areItemsTheSame(oldItem: Album, newItem: Album) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Album, newItem: Album) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder<Album> {
        val holder = AlbumViewHolder(ItemAlbumGridBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                listener.onAlbumClick(helper.differ.currentList[position], holder)
            }
        }
        return holder
    }

    class AlbumViewHolder(val binding: ItemAlbumGridBinding) : HomeViewHolder<Album>(binding.root) {
        override fun bind(requestManager: RequestManager, item: Album) {
            binding.setAlbum(item)
            binding.setGlideRequest(requestManager)
            binding.executePendingBindings()
        }
    }
}
