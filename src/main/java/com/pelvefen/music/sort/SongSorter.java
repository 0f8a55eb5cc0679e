/*
 * Sorts a song list in place by one of the SongSortOption values, building multi-key orders by
 * applying several stable comparator passes from least to most significant key. Stored settings
 * are reached through the inherited getSortOption and isAscending; an explicit sort value bypasses
 * both, so the result stays in the comparators' own direction.
 */
package com.pelvefen.music.sort;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.util.Log;

import com.pelvefen.music.models.Song;

import java.util.ArrayList;

/**
 * Orders songs. The sort type and direction come from SortManager's saved settings unless the
 * caller passes an explicit sort value.
 */
public final class SongSorter extends SortManager<Song> {
    public SongSorter(Context context) {
        super(context);
    }

    @Override // com.pelvefen.music.sort.SortManager
    public int getDefaultSortOption() {
        // The title order is reported as the default sort option.
        return SortOptions.SongSortOption.NAME.getSortValue();
    }

    @Override // com.pelvefen.music.sort.SortManager
    public String getPreferenceKey() {
        // Distinct preference keys for the sort value and its direction; renaming either makes
        // previously saved choices unreadable.
        return "key_songs_sort_order_0";
    }

    @Override // com.pelvefen.music.sort.SortManager
    public String getAscendingPreferenceKey() {
        return "key_songs_sort_order_asc_0";
    }

    @Override // com.pelvefen.music.sort.SortManager
    public ArrayList<Song> sortItems(ArrayList<Song> items, int explicitSortValue) {
        // Logs the saved option even when an explicit value overrides it.
        Log.d("SORT VALUE", String.valueOf(getSortOption()));
        int sortValue = explicitSortValue;
        // -1 means no explicit value, so the saved option applies.
        if (sortValue == -1) {
            sortValue = getSortOption();
        }
        // Successive stable sorts: the last comparator applied is the primary key.
        if (sortValue == SortOptions.SongSortOption.NAME.getSortValue()) {
            CollectionsKt.sortWith(items, TitleThirdComparator.INSTANCE);
        } else if (sortValue == SortOptions.SongSortOption.ALBUM_NAME.getSortValue()) {
            // Example: songs (album X, track 2), (X, 1), (W, 5) end as (W, 5), (X, 1), (X, 2):
            // album first, track within an album, artist only on full ties.
            CollectionsKt.sortWith(items, ArtistNameFirstComparator.INSTANCE);
            CollectionsKt.sortWith(items, TrackNumberComparator.INSTANCE);
            CollectionsKt.sortWith(items, AlbumNameFourthComparator.INSTANCE);
        } else if (sortValue == SortOptions.SongSortOption.ARTIST_NAME.getSortValue()) {
            CollectionsKt.sortWith(items, AlbumNameThirdComparator.INSTANCE);
            CollectionsKt.sortWith(items, TrackNumberSecondComparator.INSTANCE);
            CollectionsKt.sortWith(items, ArtistNameComparator.INSTANCE);
        } else if (sortValue == SortOptions.SongSortOption.ALBUM_ARTIST_NAME.getSortValue()) {
            CollectionsKt.sortWith(items, AlbumNameSixthComparator.INSTANCE);
            CollectionsKt.sortWith(items, TrackNumberFourthComparator.INSTANCE);
            CollectionsKt.sortWith(items, ArtistNameFourthComparator.INSTANCE);
            CollectionsKt.sortWith(items, AlbumArtistComparator.INSTANCE);
        } else if (sortValue == SortOptions.SongSortOption.DATE_ADDED.getSortValue()) {
            CollectionsKt.sortWith(items, ArtistNameThirdComparator.INSTANCE);
            CollectionsKt.sortWith(items, AlbumNameFifthComparator.INSTANCE);
            CollectionsKt.sortWith(items, TitleComparator.INSTANCE);
            CollectionsKt.sortWith(items, DateAddedComparator.INSTANCE);
        } else if (sortValue == SortOptions.SongSortOption.DURATION.getSortValue()) {
            // Single-key orders: songs with equal duration keep their incoming relative order.
            CollectionsKt.sortWith(items, DurationComparator.INSTANCE);
        } else if (sortValue == SortOptions.SongSortOption.TRACK_NUMBER.getSortValue()) {
            // Disc number is the primary key here, then track number, then title compared with
            // String.compareTo.
            CollectionsKt.sortWith(items, TitleDirectComparator.INSTANCE);
            CollectionsKt.sortWith(items, TrackNumberThirdComparator.INSTANCE);
            CollectionsKt.sortWith(items, DiscNumberComparator.INSTANCE);
        } else if (sortValue == SortOptions.SongSortOption.YEAR.getSortValue()) {
            CollectionsKt.sortWith(items, ArtistNameSecondComparator.INSTANCE);
            CollectionsKt.sortWith(items, AlbumNameComparator.INSTANCE);
            CollectionsKt.sortWith(items, YearComparator.INSTANCE);
        } else if (sortValue == SortOptions.SongSortOption.COMPOSER.getSortValue()) {
            CollectionsKt.sortWith(items, TitleSecondComparator.INSTANCE);
            CollectionsKt.sortWith(items, ArtistNameFifthComparator.INSTANCE);
            CollectionsKt.sortWith(items, AlbumNameSecondComparator.INSTANCE);
            CollectionsKt.sortWith(items, ComposerComparator.INSTANCE);
        } else if (sortValue == SortOptions.SongSortOption.DATE_MODIFIED.getSortValue()) {
            CollectionsKt.sortWith(items, DateModifiedComparator.INSTANCE);
        }
        // Reversal happens only on the saved-settings path and flips the whole list, so tie order
        // flips too: descending ALBUM_NAME puts track 2 before track 1 within an album. An
        // unmatched sort value sorts nothing but may still be reversed.
        if (explicitSortValue == -1 && !isAscending()) {
            CollectionsKt.reverse(items);
        }
        // The same list object, now reordered, is returned.
        return items;
    }
}
