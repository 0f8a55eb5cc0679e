/*
 * Orders albums by title through ComparatorUtils, comparing titles exactly as AlbumTitleComparator
 * does; the artist details builder uses it for the appearances section.
 */
package com.pelvefen.music.artistdetails;

import com.pelvefen.music.models.Album;
import com.pelvefen.music.sort.ComparatorUtils;

import java.util.Comparator;

final class AlbumTitleSortComparator<T> implements Comparator<Album> {
    public static final AlbumTitleSortComparator INSTANCE = new AlbumTitleSortComparator<Album>();
    @Override
    public final int compare(Album album, Album album1) {
        return ComparatorUtils.INSTANCE.compareStrings(album.getTitle(), album1.getTitle());
    }
}
