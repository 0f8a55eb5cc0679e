/*
 * Loads a song's artwork into an ImageView through Glide at two sizes: 600 by 600 for the full
 * version and 200 by 200 for the smaller one. Both are center-cropped, fade in with the
 * load_transition animation and are delivered to an IgnoreErrorBitmapImageViewTarget. Each builds
 * its request with GlideRequest.createSongBitmapRequest, using a request manager for the view's
 * context and a drawable resource. When either the song or the request manager is null, nothing is
 * requested and the view keeps what it showed before.
 */
package com.pelvefen.music.artistimage;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.pelvefen.music.R;
import com.pelvefen.music.glide.IgnoreErrorBitmapImageViewTarget;
import com.pelvefen.music.glide.song.GlideRequest;
import com.pelvefen.music.models.Song;

import kotlin.jvm.internal.Intrinsics;

public final class SongImageKt {

    // The request manager argument only gates loading; the request is built from Glide.with(context).
    public static final void loadSongImageFull(@NonNull ImageView imageView, @Nullable Song song, @Nullable RequestManager requestManager) {
        Intrinsics.checkNotNullParameter(imageView, "$this$setSongImageFull");
        if (song != null && requestManager != null) {
            // Here the size, transition and CenterCrop options are chained directly on the
            // request, whereas loadSongImage applies its size and crop through a separate
            // RequestOptions.
            GlideRequest.Companion.createSongBitmapRequest(Glide.with(imageView.getContext()), song, imageView.getContext(), R.drawable.ic_song_placeholder).override(600, 600).transition(GenericTransitionOptions.with(R.anim.load_transition)).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop()).into(new IgnoreErrorBitmapImageViewTarget(imageView));
        }
    }

    public static final void loadSongImage(@NonNull ImageView imageView, @Nullable Song song, @Nullable RequestManager requestManager, boolean isTrack) {
        Intrinsics.checkNotNullParameter(imageView, "$this$setSongImage");
        if (song != null && requestManager != null) {
            // isTrack chooses the drawable handed to the request: ic_track_placeholder when true,
            // ic_song_placeholder otherwise.
            int fallback = isTrack
                    ? R.drawable.ic_track_placeholder
                    : R.drawable.ic_song_placeholder;
            // override(200, 200) has Glide decode to that smaller square, and CenterCrop fills it
            // by trimming the longer side of the artwork.
            GlideRequest.Companion.createSongBitmapRequest(Glide.with(imageView.getContext()), song, imageView.getContext(), fallback).apply((new RequestOptions()).override(200, 200).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop())).transition(GenericTransitionOptions.with(R.anim.load_transition)).into(new IgnoreErrorBitmapImageViewTarget(imageView));
        }
    }
}
