/*
 * Compares songs by artist name ascending, null names first via compareValues; in the
 * ALBUM_ARTIST_NAME order SongSorter ranks it second, directly below album artist.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

final class ArtistNameFourthComparator<T> implements Comparator<Song> {
    public static final ArtistNameFourthComparator INSTANCE = new ArtistNameFourthComparator();

    ArtistNameFourthComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song it, Song it2) {
        return ComparisonsKt.compareValues(it.getArtistName(), it2.getArtistName());
    }
}
