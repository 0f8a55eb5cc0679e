/*
 * Compares songs by artist name ascending, null names first via compareValues; SongSorter makes it
 * the third key of the COMPOSER order, after composer and album.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

final class ArtistNameFifthComparator<T> implements Comparator<Song> {
    public static final ArtistNameFifthComparator INSTANCE = new ArtistNameFifthComparator();

    ArtistNameFifthComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song it, Song it2) {
        return ComparisonsKt.compareValues(it.getArtistName(), it2.getArtistName());
    }
}
