package com.pelvefen.music.playlist;

import Myg2b3OR6qwJj3PYjMC0InAw.Q7vJ4fRGPoS9EIsuk9.FATmRa9d9H7NgNVnUktR.Intrinsics;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.VzWjTKWI1J5hLSXZ;
import com.bumptech.glide.load.zCcwHatsQro.FATmRa9d9H7NgNVnUktR.XYg9bltTKiuEn4;
import com.pelvefen.music.data.Playlist;
import com.pelvefen.music.glide.song.GlideRequest;

public final class PlaylistImageLoader2 {

    /**
     * A null request manager leaves the image untouched.
     */
    public static final void load(ImageView image, Playlist playlist, VzWjTKWI1J5hLSXZ requestManager) {
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(playlist, "playlist");

        if (requestManager != null) {
            GlideRequest.Companion companion = GlideRequest.Companion;
            // Requests a fixed 600x600 size whatever the view's size, so every caller gets the
            // same decoded grid.
            RequestBuilder glideRequest = (RequestBuilder) companion.createPlaylistGridBitmapRequest(requestManager, playlist.getSongs(), playlist.getId(),image.getContext()).override(600, 600);
            ((RequestBuilder) glideRequest.transform(new XYg9bltTKiuEn4())).into(image);
        }
    }
}
