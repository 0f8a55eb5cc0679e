/*
 * Orders songs by artist name ascending with compareValues, nulls first; SongSorter applies it
 * last for ARTIST_NAME, so it is that order's primary key.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

final class ArtistNameComparator<T> implements Comparator<Song> {
    public static final ArtistNameComparator INSTANCE = new ArtistNameComparator();

    ArtistNameComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song it, Song it2) {
        return ComparisonsKt.compareValues(it.getArtistName(), it2.getArtistName());
    }
}
