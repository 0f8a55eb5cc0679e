/*
 * Adapts songs for the home screen's recent-songs list: each row is inflated from a data-bound
 * layout, tapping it plays the whole current list from that row's position, and binding resets the
 * row to default colors before loading album art through Glide. The art is decoded together with a
 * palette, and when it arrives its colors replace the defaults on the divider, title and subtitle
 * so each row is tinted by its own cover.
 */
package com.pelvefen.music.fragments.main.home

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.ImageViewTarget
import com.pelvefen.music.R
import com.pelvefen.music.callbacks.HomeCallbacks
import com.pelvefen.music.databinding.RecentSongItemBinding as RecentSongsItemBinding
import com.pelvefen.music.diff.ItemAnimator as SongDiffCallback
import com.pelvefen.music.glide.GlideOptions
import com.pelvefen.music.glide.notification.BitmapPalette
import com.pelvefen.music.glide.notification.BitmapPaletteTranscoder
import com.pelvefen.music.glide.song.GlideRequest
import unnamed.QueueManager as AudioSessionProvider
import com.pelvefen.music.models.Song
import com.pelvefen.music.utils.asBitmapPalette

class SongsAdapter(requestManager: RequestManager, listener: HomeCallbacks) : BaseHomeAdapter<Song>(requestManager) {
    override fun getDiffCallback(): SongDiffCallback {
        return SongDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): SongViewHolder {
        val binding = RecentSongsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = SongViewHolder(binding)
        // The click starts nothing while items is null.
        holder.itemView.setOnClickListener {
            // holder.adapterPosition is evaluated when the click happens, not when the holder is
            // created, so a recycled holder uses its current binding.
            items?.let { songs -> AudioSessionProvider.playSongs(songs, holder.adapterPosition, true) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseHomeAdapter.BaseItemViewHolder<Song>) {
        (holder as SongViewHolder).binding.divider.setBackgroundColor(holder.itemView.resources.getColor(R.color.placeholder_background))
        holder.binding.titleText.setTextColor(holder.itemView.resources.getColor(R.color.grey200))
        holder.binding.subtitleText.setTextColor(Color.parseColor("#b3e8eaed"))
        super.onBindViewHolder(holder)
    }

    class SongViewHolder(val binding: RecentSongsItemBinding) : BaseHomeAdapter.BaseItemViewHolder<Song>(binding.root) {
        override fun bindItem(requestManager: RequestManager, item: Song) {
            binding.setSong(item)
            binding.executePendingBindings()
            // Requests the art as a BitmapPalette at 600 by 600, center-cropped to fill, with
            // palette processing enabled so the result carries its text and background colors.
            GlideRequest.createRequest(asBitmapPalette(requestManager), item, binding.albumArt.context)
                .apply(GlideOptions.option(BitmapPaletteTranscoder.PROCESS_BITMAP, true)).override(600, 600)
                .transform(CenterCrop()).into(object : ImageViewTarget<BitmapPalette>(binding.albumArt) {
                    override fun setResource(resource: BitmapPalette?) {
                        // A null resource leaves the defaults and the previous image in place.
                        if (resource != null) {
                            binding.divider.setBackgroundColor(resource.backgroundColor)
                            binding.titleText.setTextColor(resource.primaryTextColor)
                            binding.subtitleText.setTextColor(resource.secondaryTextColor)
                            binding.albumArt.setImageBitmap(resource.bitmap)
                        }
                    }

                    // Empty, so a failed load shows no error drawable and the row keeps its
                    // default colors.
                    override fun onLoadFailed(errorDrawable: Drawable?) {}
                })
        }
    }

}
