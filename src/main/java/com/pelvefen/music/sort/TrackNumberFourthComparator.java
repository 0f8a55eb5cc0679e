/*
 * Compares songs by track number ascending via compareValues, null numbers first; in the
 * ALBUM_ARTIST_NAME order SongSorter ranks it third, after album artist and artist name.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

final class TrackNumberFourthComparator<T> implements Comparator<Song> {
    public static final TrackNumberFourthComparator INSTANCE = new TrackNumberFourthComparator();

    TrackNumberFourthComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song it, Song it2) {
        return ComparisonsKt.compareValues(it.getTrackNumber(), it2.getTrackNumber());
    }
}
