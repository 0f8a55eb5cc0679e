package com.pelvefen.music.fragments.settings.search

import android.content.Context

import androidx.lifecycle.ViewModel
import unnamed.CoroutineUtils
import unnamed.EmptyResults
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.viewModelScope
import unnamed.IconProvider
import unnamed.MappedFlow
import unnamed.SearchLambda
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class SettingsSearchController(val context: Context, val dataSource: IconProvider) : ViewModel() {
	val query = MutableStateFlow("")
	val items = lazy(SearchLambda(0, this))
	/**
	 * Shared eagerly in the view model scope, so results exist from creation. The initial value
	 * reads items, which builds the lazy list at construction.
	 */
	val results = MappedFlow(query, this, 6).stateIn(
		viewModelScope,
		SharingStarted.Eagerly,
		EmptyResults(items.value as List<*>)
	)

	/** Set when something asks the page to open its search; cleared once the page has opened it. */
	val searchRequested = MutableStateFlow<Boolean?>(null)

	/** The search bar's top, in the page's coordinates. */
	val searchTop = MutableStateFlow(0)

	fun updateQuery(text: String) {
		query.value = text
	}

	fun setSearchTop(top: Int) {
		searchTop.value = top
	}

	fun onSearchConsumed() {
		searchRequested.value = null
	}
}
