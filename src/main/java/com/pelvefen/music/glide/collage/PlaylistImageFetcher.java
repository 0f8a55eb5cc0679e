/*
 * Builds a single collage image stream for a CollageImage model, as a Glide data fetcher. loadData
 * finds the albums of the model's songs and collects up to ten album-art streams. It merges them
 * either as a grid or through an arrangement step, then passes the result to Glide's callback. Low
 * memory or an OutOfMemoryError gives null data instead of a failure. No art at all, or a null
 * merge, is reported as a load failure.
 */
package com.pelvefen.music.glide.collage;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.pelvefen.music.library.ArtistFilter;
import com.pelvefen.music.models.Album;
import com.pelvefen.music.insets.AlbumArtLoader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class PlaylistImageFetcher implements DataFetcher<InputStream> {
    private final CollageImage model;
    private final Context context;
    /**
     * Chooses the merge path in loadData: mergeImagesForGrid when true, and arrangeImages followed
     * by mergeImages when false.
     */
    private final boolean showForGrid;

    private FileInputStream stream;

    public PlaylistImageFetcher(CollageImage collageImage, Context context, boolean showForGrid) {
        Intrinsics.checkNotNullParameter(collageImage, "model");
        Intrinsics.checkNotNullParameter(context, "context");
        this.model = collageImage;
        this.context = context;
        this.showForGrid = showForGrid;
    }

    // Default-argument constructor: bit 4 of the mask means showForGrid was left out
    public PlaylistImageFetcher(CollageImage collageImage, Context context, boolean showForGrid, int mask,
            DefaultConstructorMarker marker) {
        // With a mask of 4, showForGrid becomes false whatever value was passed. With a mask of 0,
        // the passed value is kept.
        this(collageImage, context, (mask & 4) != 0 ? false : showForGrid);
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public void cleanup() {
        // Reads the field once, so the null check and close act on the same reference.
        FileInputStream stream = this.stream;
        if (stream != null) {
            // A failing close is ignored, and cleanup returns normally.
            try {
                stream.close();
            } catch (IOException e) {}
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        Intrinsics.checkNotNullParameter(priority, "priority");
        Intrinsics.checkNotNullParameter(callback, "callback");
        InputStream mergedInputStream;
        // Low-memory devices get no collage. onDataReady(null) ends the load with empty data
        // rather than an error.
        if (CollageImageUtil.INSTANCE.isLowMemoryRamDevice(this.context)) {
            callback.onDataReady(null);
            return;
        }
        // Albums are derived from the model's songs. Only albums whose loader returns a non-null
        // art stream add to the list below.
        ArrayList<Album> albums = ArtistFilter.albumsOf$default(ArtistFilter.INSTANCE, model.getSongs(), false, 2, null);
        ArrayList<InputStream> streams = new ArrayList<>();
        try {
            // keeps the IOException handler below reachable for the Java compiler
            if (false) {
                throw (IOException) null;
            }
            Iterator<Album> albumIterator = albums.iterator();
            while (true) {
                if (albumIterator.hasNext()) {
                    InputStream stream = AlbumArtLoader.LOADER.getAlbumArtStream(this.context, albumIterator.next().getId());
                    if (stream != null) {
                        streams.add(stream);
                    }
                    // The check runs after each album, so the loop stops once ten streams are
                    // held. For example, with 15 albums that all have art, the tenth add makes the
                    // size 10 and breaks. Albums without art don't count toward the cap.
                    if (streams.size() > 9) {
                        break;
                    }
                } else {
                    break;
                }
            }
        } catch (OutOfMemoryError error) {
            callback.onDataReady(null);
            return;
        } catch (IOException exception) {
            callback.onLoadFailed(exception);
            return;
        }
        // Reached when there are no songs or no album returned art.
        if (streams.isEmpty()) {
            callback.onLoadFailed(new Exception());
            return;
        }
        if (this.showForGrid) {
            mergedInputStream = CollageImageUtil.INSTANCE.mergeImagesForGrid(streams, this.context);
        } else {
            mergedInputStream = CollageImageUtil.INSTANCE.mergeImages(CollageImageUtil.INSTANCE.arrangeImages(streams), this.context);
        }
        // A null merge result is reported as a failure rather than as empty data.
        if (mergedInputStream != null) {
            callback.onDataReady(mergedInputStream);
        } else {
            callback.onLoadFailed(new Exception());
        }
    }

    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
        return com.bumptech.glide.load.DataSource.LOCAL;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
