/*
 * Compares songs by track number ascending via compareValues, null numbers first; SongSorter makes
 * it the second key of ARTIST_NAME, ordering one artist's songs by track.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

final class TrackNumberSecondComparator<T> implements Comparator<Song> {
    public static final TrackNumberSecondComparator INSTANCE = new TrackNumberSecondComparator();

    TrackNumberSecondComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song it, Song it2) {
        return ComparisonsKt.compareValues(it.getTrackNumber(), it2.getTrackNumber());
    }
}
