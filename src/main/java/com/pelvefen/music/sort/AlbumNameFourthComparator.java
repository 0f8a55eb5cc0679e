/*
 * Compares songs by album name ascending, null names first via compareValues; SongSorter applies
 * it last for ALBUM_NAME, making it that order's primary key.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

final class AlbumNameFourthComparator<T> implements Comparator<Song> {
    public static final AlbumNameFourthComparator INSTANCE = new AlbumNameFourthComparator();

    AlbumNameFourthComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song it, Song it2) {
        return ComparisonsKt.compareValues(it.getAlbumName(), it2.getAlbumName());
    }
}
