package com.pelvefen.music.fragments.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.pelvefen.music.domain.base.Result
import com.pelvefen.music.sort.SortManager
import com.pelvefen.music.sort.Sortable
import com.pelvefen.music.AppExecutors

/**
 * Sorted data holder.
 * This live data holder will always post sorted (order by [SortManager])
 * data list when backend data are changed.
 *
 */
class SortedListLiveData<T>(liveData: LiveData<Result<List<T>>>,
                            override val sortManager: SortManager<T>) : MediatorLiveData<Result<out List<T>>>(), Sortable<T> {

    /**
     * Latest unsorted result from the source, kept so resort() can re-sort without new data
     * arriving.
     */
    private var currentResult: Result<out List<T>> = Result.Loading

    init {
        addSource(liveData) {
            AppExecutors.execute {
                currentResult = it

                if (it is Result.Success) {
                    postValue(Result.Success(sortList(it.data)))
                } else {
                    postValue(it)
                }
            }
        }
    }

    override fun resort() {
        AppExecutors.execute {
            // Before a Success arrives, resort() emits nothing and the last non-success value
            // stays.
            if (currentResult is Result.Success) {
                // Explicit cast: the mutable property cannot be smart-cast inside the lambda
                val list = sortList((currentResult as Result.Success<List<T>>).data)
                postValue(Result.Success(list))
            }
        }
    }

    fun sortList(list: List<T>): List<T> {
        // Sort a copy, so an in-place sort never reorders the list held by the source.
        return sortManager.sortItems(ArrayList(list), -1)
    }
}
