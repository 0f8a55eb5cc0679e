package com.pelvefen.music.sort;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;

/**
 * Base of the list sorters: each names the preference keys its sort option and direction are
 * saved under, and sorts a list by a given option (-1: the saved one).
 */
public abstract class SortManager<T> {
    private final SharedPreferences preferences;

    public SortManager(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public abstract int getDefaultSortOption();

    public abstract String getPreferenceKey();

    public abstract String getAscendingPreferenceKey();

    public abstract ArrayList<T> sortItems(ArrayList<T> items, int sortOption);

    public int getSortOption() {
        return preferences.getInt(getPreferenceKey(), getDefaultSortOption());
    }

    public boolean isAscending() {
        return preferences.getBoolean(getAscendingPreferenceKey(), true);
    }

    public void setSortOption(int sortOption) {
        preferences.edit().putInt(getPreferenceKey(), sortOption).apply();
    }

    public void setAscending(boolean ascending) {
        preferences.edit().putBoolean(getAscendingPreferenceKey(), ascending).apply();
    }
}
