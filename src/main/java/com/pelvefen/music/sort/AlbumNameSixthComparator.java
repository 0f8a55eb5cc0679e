/*
 * Compares songs by album name ascending, null names first via compareValues; SongSorter applies
 * it first for ALBUM_ARTIST_NAME, so it only breaks the final ties.
 */
package com.pelvefen.music.sort;

import com.pelvefen.music.models.Song;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

final class AlbumNameSixthComparator<T> implements Comparator<Song> {
    public static final AlbumNameSixthComparator INSTANCE = new AlbumNameSixthComparator();

    AlbumNameSixthComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Song it, Song it2) {
        return ComparisonsKt.compareValues(it.getAlbumName(), it2.getAlbumName());
    }
}
