/*
 * Compares songs by track number ascending via compareValues, nulls first; SongSorter makes it the
 * second key of ALBUM_NAME, ordering tracks within one album name.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

final class TrackNumberComparator<T> implements Comparator<Song> {
    public static final TrackNumberComparator INSTANCE = new TrackNumberComparator();

    TrackNumberComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song a, Song b) {
        return ComparisonsKt.compareValues(a.getTrackNumber(), b.getTrackNumber());
    }
}
