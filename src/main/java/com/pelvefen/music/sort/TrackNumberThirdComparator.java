/*
 * Compares songs by track number ascending via compareValues, nulls first; SongSorter makes it the
 * second key of TRACK_NUMBER, ordering tracks within the same disc.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

final class TrackNumberThirdComparator<T> implements Comparator<Song> {
    public static final TrackNumberThirdComparator INSTANCE = new TrackNumberThirdComparator();

    TrackNumberThirdComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song it, Song it2) {
        return ComparisonsKt.compareValues(it.getTrackNumber(), it2.getTrackNumber());
    }
}
