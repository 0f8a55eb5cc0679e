/*
 * Shows recently played songs as home list rows whose divider and text colours follow each song's
 * album artwork. Each bind first restores default colours, then the base adapter calls the
 * holder's bind, which sets the song on the data binding and starts an image request for a bitmap
 * with its palette. When the request delivers, the target recolours the row and shows the bitmap.
 * Clicking a row plays the adapter's item list starting at that row through the queue manager.
 */
package com.pelvefen.music.fragments.main.home

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.ImageViewTarget
import com.pelvefen.music.R
import com.pelvefen.music.databinding.RecentSongItemBinding as RecentSongsItemBinding
import com.pelvefen.music.diff.ItemAnimator
import com.pelvefen.music.glide.notification.BitmapPalette
import com.pelvefen.music.glide.song.GlideRequest
import com.pelvefen.music.listeners.SongClickListener
import com.pelvefen.music.models.Song
import unnamed.QueueManager

class RecentSongsAdapter(
    requestManager: RequestManager,
    listener: SongClickListener
) : HomeListAdapter<Song>(requestManager) {

    override fun onBindViewHolder(holder: HomeViewHolder<Song>, position: Int) {
        // Reset to the default colours until the artwork palette is loaded
        val binding = (holder as SongViewHolder).binding
        binding.divider.setBackgroundColor(holder.itemView.resources.getColor(R.color.colorBackground))
        binding.titleText.setTextColor(holder.itemView.resources.getColor(R.color.colorPrimaryText))
        binding.subtitleText.setTextColor(Color.parseColor("#b3e8eaed"))
        // The reset runs before the base bind because rows are recycled, and the previous song's
        // palette colours would otherwise stay until the new artwork arrives, or for good if the
        // load fails.
        super.onBindViewHolder(holder, position)
    }

    override fun createItemCallback(): ItemAnimator {
        return ItemAnimator()
    }

    class SongViewHolder constructor(val binding: RecentSongsItemBinding) :
        HomeListAdapter.HomeViewHolder<Song>(binding.root) {
        override fun bind(requestManager: RequestManager, item: Song) {
            binding.setSong(item)
            // Applies the song to the views at once, so the text is current before the
            // asynchronous artwork request starts.
            binding.executePendingBindings()
            GlideRequest.createRequest(
                requestManager.`as`(BitmapPalette::class.java),
                item,
                binding.albumArt.context
            ).into(object : ImageViewTarget<BitmapPalette>(binding.albumArt) {

                // Left empty, so a failed load keeps the default colours set in onBindViewHolder
                // and does not change the image view.
                override fun onLoadFailed(errorDrawable: Drawable?) {}

                override fun setResource(resource: BitmapPalette?) {
                    // A null resource leaves the row unchanged.
                    resource?.apply {
                        binding.divider.setBackgroundColor(backgroundColor)
                        binding.titleText.setTextColor(primaryTextColor)
                        binding.subtitleText.setTextColor(secondaryTextColor)
                        binding.albumArt.setImageBitmap(bitmap)
                    }
                }
            })
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SongViewHolder {
        val binding = RecentSongsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SongViewHolder(binding).apply {
            // Play the list starting at the clicked song
            itemView.setOnClickListener {
                // The position is read at click time, so it matches the row's current place; when
                // items is null the click does nothing.
                items?.let { QueueManager.play(it, adapterPosition, true) }
            }
        }
    }
}
