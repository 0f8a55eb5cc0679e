package com.pelvefen.music.fragments.stats

import unnamed.BaseViewModel
import unnamed.CoroutineUtils
import unnamed.EmptyStats
import unnamed.FlowSupport
import unnamed.FrameworkSupport
import unnamed.SharingModes
import unnamed.StatsLambda
import unnamed.StatsRange
import unnamed.VariantHolder

class ListeningStatsViewModel(val repository: VariantHolder) : BaseViewModel() {
	/**
	 * Stats start for MONTH until the range is changed.
	 */
	val range = FlowSupport.mutableStateOf(StatsRange.MONTH)
	/**
	 * mapLatest cancels work for the old range when the range changes. With LAZILY, nothing starts
	 * until the first collector, and EmptyStats is shown meanwhile.
	 */
	val stats = CoroutineUtils.toStateFlow(
		CoroutineUtils.mapLatest(range, StatsLambda(2, null, this)),
		FrameworkSupport.viewModelScopeOf(this),
		SharingModes.LAZILY,
		EmptyStats.INSTANCE
	)
}
