/*
 * Orders songs by album name ascending with Kotlin compareValues, nulls first; SongSorter applies
 * it as the middle key of the YEAR order, below year and above artist.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

final class AlbumNameComparator<T> implements Comparator<Song> {
    public static final AlbumNameComparator INSTANCE = new AlbumNameComparator();

    AlbumNameComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song it, Song it2) {
        return ComparisonsKt.compareValues(it.getAlbumName(), it2.getAlbumName());
    }
}
