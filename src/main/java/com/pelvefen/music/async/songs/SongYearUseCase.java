package com.pelvefen.music.async.songs;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.pelvefen.music.async.AsyncUseCase;
import com.pelvefen.music.async.Resource;
import com.pelvefen.music.models.Song;
import unnamed.BackgroundExecutor;

import java.io.File;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;

/**
 * Use case to get year of a song.
 */
public final class SongYearUseCase
        extends AsyncUseCase<Song, String> {

    /**
     * Triggers the use case to read the year of specified [Song].
     *
     * @param parameters [Song] whose year is to be found out.
     */
    @Override
    public void execute(Song parameters) {
        // Loading is set with setValue, so execute must be called on the main thread.
        getLiveData().setValue(Resource.Loading.INSTANCE);
        final class SongYearAction extends Lambda<Unit>
                implements Function0<Unit> {

            SongYearAction() {
                super(0);
            }

            public final void postYear() {
                // The result is always Success, even when the year is blank because it could not
                // be read.
                SongYearUseCase.this.getLiveData().postValue(new Resource.Success<>(readYear(parameters)));
            }

            @Override
            public Unit invoke() {
                postYear();
                return Unit.INSTANCE;
            }

        }
        BackgroundExecutor.execute(new SongYearAction());
    }

    /**
     * Gets the year a song was released.
     *
     * @param song [Song] whose year is to be fetched.
     *
     * @return the year as a [String].
     */
    public final String readYear(Song song) {

        String year = "";
        try {
            // A stored year of -1 or 0 counts as unknown, and only then is the YEAR tag read from
            // the file at getPath(); any failure in that read leaves the year blank.
            year = song.getYear() != -1
                    && song.getYear() != 0
                    ? String.valueOf(song.getYear())
                    : AudioFileIO
                        .read(new File(song.getPath()))
                        .getTagOrCreateDefault()
                        .getFirst(FieldKey.YEAR);

        } catch (@SuppressWarnings("EmptyCatchBlock") Exception ignored) {
            // leave year as default blank
        }

        // A blank string means the year is unknown.
        return year;
    }
}
