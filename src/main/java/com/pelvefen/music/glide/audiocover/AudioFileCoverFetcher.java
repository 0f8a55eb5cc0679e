package com.pelvefen.music.glide.audiocover;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.pelvefen.music.insets.AlbumArtLoader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the cover of the audio file: the picture embedded in its tags, else the image in
 * its folder.
 */
public final class AudioFileCoverFetcher implements DataFetcher<InputStream> {
    private final AudioFileCover model;
    private InputStream stream;

    public AudioFileCoverFetcher(AudioFileCover model) {
        this.model = model;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        stream = AlbumArtLoader.LOADER.getFileStream(model.getFilePath());
        if (stream != null) {
            callback.onDataReady(stream);
        } else {
            callback.onLoadFailed(new FileNotFoundException("No cover for " + model.getFilePath()));
        }
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
