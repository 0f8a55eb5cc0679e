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

class SettingsSearchController(val context: Context, val dataSource: IconProvider) : ViewModel() {
	val query = MutableStateFlow("")
	val items = lazy(SearchLambda(0, this))
	/**
	 * Shared eagerly in the view model scope, so results exist from creation. The initial value
	 * reads items, which builds the lazy list at construction.
	 */
	val results = CoroutineUtils.toStateFlow(
		MappedFlow(query, this, 6),
		viewModelScope,
		SharingStarted.Eagerly,
		EmptyResults(items.value as List<*>)
	)
}
