/*
 * Compares songs by artist name ascending, null names first via compareValues; SongSorter applies
 * it first for YEAR, making it the tiebreaker after year and album.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

final class ArtistNameSecondComparator<T> implements Comparator<Song> {
    public static final ArtistNameSecondComparator INSTANCE = new ArtistNameSecondComparator();

    ArtistNameSecondComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song it, Song it2) {
        return ComparisonsKt.compareValues(it.getArtistName(), it2.getArtistName());
    }
}
