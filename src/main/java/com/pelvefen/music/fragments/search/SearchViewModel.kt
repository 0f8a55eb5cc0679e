/*
 * Holds the search screen's state across views: a category filter, the live query text and the
 * suggestions derived from both. The fragment sets queryFlow and picks filters. submitQuery
 * launches a coroutine in viewModelScope for each query that is non-empty after trimming.
 */
package com.pelvefen.music.fragments.search

import android.app.Application

import com.pelvefen.music.R

import androidx.lifecycle.AndroidViewModel
import unnamed.CoroutineLauncher
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import unnamed.MutableSettingLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import androidx.lifecycle.SavedStateHandle as QuickSlotBinding
import unnamed.SearchQueryCoroutine
import unnamed.SearchRepository
import unnamed.SearchResultsBuilder
import unnamed.SearchType
import unnamed.SubmitQueryCoroutine
import androidx.lifecycle.viewModelScope

class SearchViewModel(
    application: Application,
    val repository: SearchRepository,
    val savedStateHandle: QuickSlotBinding
) : AndroidViewModel(application) {

    /**
     * Starts at ALL and feeds both searchResults and suggestionState, so one filter change affects
     * both.
     */
    val categoryFilter = MutableSettingLiveData(SearchType.ALL)

    val searchResults = SearchResultsBuilder(
        categoryFilter,
        repository.source
    )

    val queryFlow = MutableStateFlow("")

    /**
     * Recomputed from each new queryFlow value and each picked filter; starts from the empty string.
     */
    val suggestionState = (
        CoroutineLauncher.distinct<Any?>(
            CoroutineLauncher.mapLatest<String, Any?>(queryFlow.combine(categoryFilter.asFlow()) { query, _ -> query }, SearchQueryCoroutine(4, null, this))
        )
    ).asLiveData()

    /**
     * Read by SearchFragment to check the matching chip when its view is created.
     */
    var selectedChipId: Int = R.id.chip_all
    var pageIndex: Int = 0

    fun submitQuery(query: String) {
        // For example "  rock " is submitted as "rock"; input of only whitespace returns without
        // launching anything.
        val trimmed = query.trim()
        if (trimmed.isEmpty()) return
        CoroutineLauncher.launch(
            viewModelScope,
            null, null,
            SubmitQueryCoroutine(this, trimmed, null, 0),
            3
        )
    }
}
