package com.pelvefen.music.glide.artist

import android.content.Context
import java.io.InputStream
import unnamed.ml0
import unnamed.nl0
import unnamed.om0

class Factory(val context: Context) : nl0<ArtistImage, InputStream> {
    override fun build(multiFactory: om0): ml0<ArtistImage, InputStream> {
        // Each build call creates a new loader bound to the stored context.
        return ArtistImageLoader(context)
    }

    /**
     * Nothing here needs releasing.
     */
    override fun teardown() {}

    companion object
}
