/*
 * Compares songs by artist name ascending, null names first via compareValues; SongSorter applies
 * it first for ALBUM_NAME, so it only settles songs with equal album and track.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

final class ArtistNameFirstComparator<T> implements Comparator<Song> {
    public static final ArtistNameFirstComparator INSTANCE = new ArtistNameFirstComparator();

    ArtistNameFirstComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song it, Song it2) {
        return ComparisonsKt.compareValues(it.getArtistName(), it2.getArtistName());
    }
}
