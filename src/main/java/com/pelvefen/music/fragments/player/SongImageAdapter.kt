/*
 * Shows one artwork image per song in a RecyclerView list. Each row is inflated from the layout id
 * passed in, and its image view is found once when the holder is created. On each bind, the song's
 * drawable request from GlideRequest is loaded into that view.
 */
package com.pelvefen.music.fragments.player

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.pelvefen.music.R
import com.pelvefen.music.blur.transformation.BlurTransformation
import com.pelvefen.music.glide.IgnoreErrorDrawableImageViewTarget
import com.pelvefen.music.glide.song.GlideRequest
import com.pelvefen.music.models.Song

class SongImageAdapter(
    private val requestManager: RequestManager,
    context: Context,
    private val songsList: List<Song>,
    private val layoutId: Int
) : RecyclerView.Adapter<SongImageAdapter.SongImageViewHolder>() {

    init {
        // Lazily built artwork transformation; the delegate is not retained
        lazy {
            MultiTransformation<Bitmap>(
                CenterCrop(),
                GranularRoundedCorners(10f, 10f, 10f, 10f),
                BlurTransformation(context, 15f, 15))
        }
    }

    override fun getItemCount(): Int {
        // The item count follows the size of songsList, so a bound position is always a valid
        // index as long as the list does not change under the adapter.
        return songsList.size
    }

    override fun onBindViewHolder(holder: SongImageViewHolder, position: Int) {
        val song = songsList[position]
        // The context comes from the bound row's view, not from the constructor's context.
        GlideRequest.createSongDrawableRequest(
            requestManager,
            song,
            holder.itemView.context
        ).into(IgnoreErrorDrawableImageViewTarget(holder.image))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongImageViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the layout's params are applied.
        return SongImageViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    class SongImageViewHolder(private val binding: View) : RecyclerView.ViewHolder(binding) {
        /**
         * Any layout passed as layoutId must contain a view with id R.id.image, or this lookup
         * fails when the holder is created.
         */
        val image: ImageView = binding.findViewById(R.id.image)
    }
}
