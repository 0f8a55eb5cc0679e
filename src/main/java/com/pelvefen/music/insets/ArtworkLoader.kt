package com.pelvefen.music.insets

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import com.bumptech.glide.Glide
import com.pelvefen.music.glide.song.GlideRequest
import com.pelvefen.music.models.Album

/** The older detail screens' shared element (setup); the tag editor's cover: the enter transition waits for it (prepare), and the album's art is loaded into it. */
object ArtworkLoader {
    fun prepare(activity: Activity, image: ImageView) {
        activity.postponeEnterTransition()
    }

    /** The opening screen's [view] grows from the tapped one: the container transform of the launchers' exit callback. */
    fun setup(activity: Activity, view: View) {
        activity.setEnterSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        activity.window.sharedElementEnterTransition = MaterialContainerTransform().addTarget(view)
    }

    fun loadAlbumArt(image: ImageView, album: Album) {
        GlideRequest.createSongBitmapRequest(Glide.with(image), album.coverSong(), image.context).into(image)
    }
}
