/*
 * Compares songs by album name ascending, null names first via compareValues; in the DATE_ADDED
 * order SongSorter ranks it third, after date added and title.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

final class AlbumNameFifthComparator<T> implements Comparator<Song> {
    public static final AlbumNameFifthComparator INSTANCE = new AlbumNameFifthComparator();

    AlbumNameFifthComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song it, Song it2) {
        return ComparisonsKt.compareValues(it.getAlbumName(), it2.getAlbumName());
    }
}
