package com.pelvefen.music.fragments.settings.search

import android.content.Context

import unnamed.BaseViewModel
import unnamed.CoroutineUtils
import unnamed.EmptyResults
import unnamed.FlowSupport
import unnamed.FrameworkSupport
import unnamed.IconProvider
import unnamed.LazyValue
import unnamed.MappedFlow
import unnamed.SearchLambda
import unnamed.SharingModes

class SettingsSearchController(val context: Context, val dataSource: IconProvider) : BaseViewModel() {
	val query = FlowSupport.mutableStateOf("")
	val items = LazyValue(SearchLambda(0, this))
	/**
	 * Shared eagerly in the view model scope, so results exist from creation. The initial value
	 * reads items, which builds the lazy list at construction.
	 */
	val results = CoroutineUtils.toStateFlow(
		MappedFlow(query, this, 6),
		FrameworkSupport.viewModelScopeOf(this),
		SharingModes.EAGERLY,
		EmptyResults(items.value as List<*>)
	)
}
