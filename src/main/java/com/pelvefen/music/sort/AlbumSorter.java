/*
 * Sorts an album list in place by one of five keys chosen by an integer option, then reverses it
 * when the inherited isAscending flag is false. An option of -1 falls back to the inherited
 * getSortOption, and the class gives its SortManager base a default option and the two preference
 * key strings.
 */
package com.pelvefen.music.sort;

import android.content.Context;

import com.pelvefen.music.models.Album;
import com.pelvefen.music.sort.SortOptions.AlbumSortOption;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Comparator;

public final class AlbumSorter extends SortManager<Album> {
    @Override
    public int getDefaultSortOption() {
        return AlbumSortOption.NAME.getSortValue();
    }

    @Override
    public ArrayList<Album> sortItems(ArrayList<Album> items, int sortOption) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        // -1 means: use the saved sort option
        int sortOrder;
        if (sortOption == -1) {
            sortOrder = this.getSortOption();
        } else {
            sortOrder = sortOption;
        }

        Comparator comparator;
        // An option matching none of the five values leaves the order untouched, though the
        // reversal below still applies.
        if (sortOrder == AlbumSortOption.NAME.getSortValue()) {
            // Kotlin's compareValues puts null titles first and otherwise uses String.compareTo,
            // not locale collation.
            comparator = (Comparator<Album>) (album, album2) -> ComparisonsKt.compareValues(album.getTitle(), album2.getTitle());
            CollectionsKt.sortWith(items, comparator);
        } else if (sortOrder == AlbumSortOption.ARTIST_NAME.getSortValue()) {
            comparator = (Comparator<Album>) (album, album2) -> ComparisonsKt.compareValues(album.getAlbumArtist(), album2.getAlbumArtist());
            CollectionsKt.sortWith(items, comparator);
        } else if (sortOrder == AlbumSortOption.YEAR.getSortValue()) {
            // The arguments are swapped so newer years come first: years 1999 and 2005 sort to
            // 2005, 1999, and the reversal for a non-ascending order turns that back into 1999,
            // 2005.
            comparator = (Comparator<Album>) (album, album2) -> ComparisonsKt.compareValues(album2.getYear(), album.getYear());
            CollectionsKt.sortWith(items, comparator);
        } else if (sortOrder == AlbumSortOption.SONG_COUNT.getSortValue()) {
            comparator = SongCountComparator.INSTANCE;
            CollectionsKt.sortWith(items, comparator);
        } else if (sortOrder == AlbumSortOption.DATE_ADDED.getSortValue()) {
            comparator = (Comparator<Album>) (album, album2) -> ComparisonsKt.compareValues(album2.getDateAdded(), album.getDateAdded());
            CollectionsKt.sortWith(items, comparator);
        }

        if (!this.isAscending()) {
            CollectionsKt.reverse(items);
        }

        // The list that was passed in is returned, already reordered.
        return items;
    }

    @Override
    public String getPreferenceKey() {
        return "key_albums_sort_order_0";
    }

    @Override
    public String getAscendingPreferenceKey() {
        return "key_albums_sort_order_asc_0";
    }

    public AlbumSorter(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
