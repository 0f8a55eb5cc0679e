/*
 * Base ViewModel for list screens: subclasses supply a sortable item source and a LiveData of
 * loaded results, and getSortableItems exposes that source through a final method that subclasses
 * cannot override.
 */
package com.pelvefen.music.fragments.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.pelvefen.music.domain.base.Result;
import com.pelvefen.music.sort.Sortable;

import java.util.List;

public abstract class BaseListViewModel<T> extends AndroidViewModel {

    public BaseListViewModel(Application application) {
        super(application);
    }

    public abstract Sortable<T> getItemsSource();

    public abstract LiveData<Result<? extends List<? extends T>>> getItemsLiveData();

    public final Sortable<T> getSortableItems() {
        return getItemsSource();
    }
}
