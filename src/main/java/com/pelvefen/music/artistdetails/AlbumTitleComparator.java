/*
 * Orders albums by title, handing the two titles to the shared string comparison in
 * ComparatorUtils; one shared instance serves all callers.
 */
package com.pelvefen.music.artistdetails;

import com.pelvefen.music.models.Album;
import com.pelvefen.music.sort.ComparatorUtils;

import java.util.Comparator;

final class AlbumTitleComparator<T> implements Comparator<Album> {
    public static final AlbumTitleComparator INSTANCE = new AlbumTitleComparator<Album>();
    @Override
    public final int compare(Album album, Album album1) {
        // The result comes only from the titles, so albums with equal titles compare as 0.
        return ComparatorUtils.INSTANCE.compareStrings(album.getTitle(), album1.getTitle());
    }
}
