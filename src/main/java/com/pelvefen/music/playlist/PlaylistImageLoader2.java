/*
 * Loads a playlist's grid artwork, built by Glide from its songs and id, into an ImageView at 600
 * by 600 pixels with a center crop.
 */
package com.pelvefen.music.playlist;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pelvefen.music.data.Playlist;
import com.pelvefen.music.glide.song.GlideRequest;

public final class PlaylistImageLoader2 {

    public static final void load(ImageView image, Playlist playlist, RequestManager requestManager) {
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(playlist, "playlist");

        // With a null request manager nothing is loaded and the view keeps its current content;
        // image and playlist must still be non-null.
        if (requestManager != null) {
            RequestBuilder<Bitmap> glideRequest = GlideRequest.Companion.createPlaylistGridBitmapRequest(requestManager, playlist.getSongs(), playlist.getId(),image.getContext()).override(600, 600);
            glideRequest.transform(new CenterCrop()).into(image);
        }
    }
}
