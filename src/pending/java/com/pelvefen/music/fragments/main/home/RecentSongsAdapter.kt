package com.pelvefen.music.fragments.main.home

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.ImageViewTarget
import com.pelvefen.music.R
import com.pelvefen.music.databinding.RecentSongsItemBinding
import com.pelvefen.music.diff.ItemAnimator
import com.pelvefen.music.glide.notification.BitmapPalette
import com.pelvefen.music.glide.song.GlideRequest
import com.pelvefen.music.listeners.SongClickListener
import com.pelvefen.music.models.Song
import com.pelvefen.music.playback.MusicPlayer

class RecentSongsAdapter(
    requestManager: RequestManager,
    listener: SongClickListener
) : HomeListAdapter<Song>(requestManager) {

    override fun onBindViewHolder(holder: HomeViewHolder<Song>) {
        // Reset to the default colours until the artwork palette is loaded
        val binding = (holder as SongViewHolder).binding
        // Rows are recycled, so without this reset a row would keep the previous song's palette
        // colours, and would keep them for good if its artwork fails to load.
        binding.container.setBackgroundColor(holder.itemView.resources.getColor(R.color.colorBackground))
        binding.title.setTextColor(holder.itemView.resources.getColor(R.color.colorPrimaryText))
        // The colour is ARGB: alpha 0xB3 is 179 of 255, about 70% opaque.
        binding.subtitle.setTextColor(Color.parseColor("#b3e8eaed"))
        super.onBindViewHolder(holder)
    }

    override fun createItemCallback(): ItemAnimator {
        return ItemAnimator()
    }

    class SongViewHolder constructor(val binding: RecentSongsItemBinding) :
        HomeListAdapter.HomeViewHolder<Song>(binding.root) {
        override fun bind(requestManager: RequestManager, item: Song) {
            binding.song = item
            // Applies the song to the views now rather than on the next frame, so a recycled row
            // does not briefly show the old song.
            binding.executePendingBindings()
            GlideRequest.createRequest(
                requestManager.`as`(BitmapPalette::class.java),
                item,
                binding.image.context
            ).into(object : ImageViewTarget<BitmapPalette>(binding.image) {

                // Left empty, so a failed load keeps the default colours and sets no error
                // drawable.
                override fun onLoadFailed(errorDrawable: Drawable?) {}

                // A null resource changes nothing.
                override fun setResource(resource: BitmapPalette?) {
                    resource?.apply {
                        binding.container.setBackgroundColor(backgroundColor)
                        binding.title.setTextColor(primaryTextColor)
                        binding.subtitle.setTextColor(secondaryTextColor)
                        binding.image.setImageBitmap(bitmap)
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
                // A click is ignored while items is null.
                items?.let { MusicPlayer.play(it, adapterPosition, true) }
            }
        }
    }
}
