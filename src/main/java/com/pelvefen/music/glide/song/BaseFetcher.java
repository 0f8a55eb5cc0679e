/*
 * Base Glide fetcher for song artwork: subclasses supply getStream, getDataSource and getTag, and
 * this class delivers the stream or a failure to Glide. A null stream becomes an IOException
 * passed to onLoadFailed.
 */
package com.pelvefen.music.glide.song;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.pelvefen.music.models.Song;

import java.io.IOException;
import java.io.InputStream;

public abstract class BaseFetcher implements DataFetcher<InputStream> {
    private Song song;

    protected abstract InputStream getStream();

    public BaseFetcher(Song song) {
        super();
        Intrinsics.checkNotNullParameter(song, "song");
        this.song = song;
    }

    public final String getId() {
        // The id is the song's hashCode as decimal text, so songs with equal hashes share an id.
        return String.valueOf(this.song.hashCode());
    }

    protected final Song getSong() {
        return this.song;
    }

    protected final void setSong(Song song) {
        Intrinsics.checkNotNullParameter(song, "<set-?>");
        this.song = song;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public abstract com.bumptech.glide.load.DataSource getDataSource();

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        Intrinsics.checkNotNullParameter(priority, "priority");
        Intrinsics.checkNotNullParameter(callback, "callback");
        InputStream inputStream = getStream();
        if (inputStream != null) {
            callback.onDataReady(inputStream);
        } else {
            callback.onLoadFailed(new IOException("Forced Glide load failure. Can't load Album image"));
        }
    }

    @Override
    public void cleanup() {
        // Calls getStream again and closes the stream that call returns, if any; close errors are
        // ignored so cleanup never throws.
        InputStream stream = getStream();
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException iOException) {
            }
        }
    }

    @Override
    public void cancel() {
    }

    protected abstract String getTag();
}
