/*
 * Fetches a song's artwork stream for Glide. It first asks AlbumArtLoader for the album's art by
 * album id, then falls back to a stream from the song's file path. If both give null, BaseFetcher
 * reports a failed load.
 */
package com.pelvefen.music.glide.song;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.pelvefen.music.models.Song;
import com.pelvefen.music.insets.AlbumArtLoader;

import java.io.InputStream;

public final class MediaStoreFetcher extends BaseFetcher {
    private final boolean isAndroidQ;
    private String tag = "MediaStoreFetcher";
    private final Context applicationContext;

    public MediaStoreFetcher(Context context, Song song, boolean isAndroidQ) {
        super(song);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(song, "song");
        this.isAndroidQ = isAndroidQ;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        this.applicationContext = applicationContext;
    }

    @Override
    protected String getTag() {
        return this.tag;
    }

    /**
     * Replaces the tag that getTag returns.
     */
    public void setTag(String tag) {
        Intrinsics.checkNotNullParameter(tag, "<set-?>");
        this.tag = tag;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
        return com.bumptech.glide.load.DataSource.LOCAL;
    }

    @Override
    protected InputStream getStream() {
        InputStream inputStream = AlbumArtLoader.LOADER.getAlbumArtStream(applicationContext, getSong().getAlbumId());
        if (inputStream == null) {
            // fall back to the song file itself
            inputStream = AlbumArtLoader.LOADER.getFileStream(getSong().getPath());
        }
        return inputStream;
    }
}
