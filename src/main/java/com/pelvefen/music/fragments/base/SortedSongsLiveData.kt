/*
 * Mirrors a source LiveData of list results, posting a sorted copy of each successful list and
 * passing any other result through unchanged. Sorting runs on BackgroundExecutor, and values are
 * published with postValue. The latest unsorted emission is kept so that sortCurrentResult can
 * sort it again and post the new order.
 */
package com.pelvefen.music.fragments.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.pelvefen.music.domain.base.Result
import unnamed.BackgroundExecutor
import com.pelvefen.music.sort.SortManager as BaseSongSorter
import com.pelvefen.music.sort.SortController

class SortedSongsLiveData<T>(liveData: LiveData<Result<List<T>>>, override val sortManager: BaseSongSorter<T>) :
    MediatorLiveData<Result<List<T>>>(), SortController<T> {

    /**
     * Holds the latest unsorted emission, which is Loading until the source first emits, so
     * sortCurrentResult posts nothing before then.
     */
    private var result: Result<List<T>> = Result.Loading

    init {
        addSource(liveData) {
            BackgroundExecutor.execute {
                // Stored before sorting, so that any later re-sort starts from the source's data.
                result = it
                if (it is Result.Success) {
                    postValue(Result.Success(sortList(it.data)))
                } else {
                    postValue(it)
                }
            }
        }
    }

    fun sortList(list: List<T>): List<T> {
        // Hands the sorter a new ArrayList, so the list held in result is not the one passed in.
        return sortManager.sortItems(ArrayList(list), -1)
    }

    /**
     * If the list is successful, it will get the sorted list from sort manager
     */
    override fun sortCurrentResult() {
        BackgroundExecutor.execute {
            if (result is Result.Success) {
                sortList((result as Result.Success<List<T>>).data).apply {
                    postValue(Result.Success(this))
                }
            }
        }
    }


}
