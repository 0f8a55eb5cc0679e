package com.pelvefen.music.sort;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;

/**
 * Base of the list sorters: the sort type and direction a list screen keeps in the default
 * preferences, under the keys the subclass names.
 */
public abstract class BaseSongSorter<T> {
    private final SharedPreferences preferences;

    public BaseSongSorter(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public abstract int getDefaultSortType();

    public abstract String getSortOrderKey();

    public abstract String getSortAscendingKey();

    public abstract ArrayList<T> sortItems(ArrayList<T> items, int explicitSortValue);

    public final int getSavedSortType() {
        return preferences.getInt(getSortOrderKey(), getDefaultSortType());
    }

    public final boolean isSortAscending() {
        return preferences.getBoolean(getSortAscendingKey(), true);
    }
}
