/*
 * Compares songs by artist name ascending, null names first via compareValues; SongSorter applies
 * it first for DATE_ADDED, so it breaks ties left by date, title and album.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

final class ArtistNameThirdComparator<T> implements Comparator<Song> {
    public static final ArtistNameThirdComparator INSTANCE = new ArtistNameThirdComparator();

    ArtistNameThirdComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song it, Song it2) {
        return ComparisonsKt.compareValues(it.getArtistName(), it2.getArtistName());
    }
}
