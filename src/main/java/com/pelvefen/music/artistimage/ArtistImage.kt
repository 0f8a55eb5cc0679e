/*
 * Loads an artist's bitmap into an ImageView through Glide at 600 by 600, and tags the view with a
 * per-artist transition name.
 */
package com.pelvefen.music.artistimage

import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.pelvefen.music.glide.IgnoreErrorBitmapImageViewTarget
import com.pelvefen.music.glide.song.GlideRequest
import com.pelvefen.music.models.Artist

fun ImageView.loadArtistImage(name: String, requestManager: RequestManager) {
    GlideRequest.createArtistBitmapRequest(requestManager, name, context)
        .override(600, 600)
        .into(IgnoreErrorBitmapImageViewTarget(this))
}

fun ImageView.setArtistImage(artist: Artist?, requestManager: RequestManager?) {
    // Does nothing when either argument is null, leaving the image and transition name as they
    // were.
    if (artist != null && requestManager != null) {
        // Set artist image transition name.
        transitionName = "artist_id_${artist.actualName}"

        loadArtistImage(artist.actualName, requestManager)
    }
}
