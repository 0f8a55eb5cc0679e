/*
 * Holds the chosen stats range, starting at MONTH, and derives the stats shown for it within
 * viewModelScope.
 */
package com.pelvefen.music.fragments.stats

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import unnamed.EmptyStats
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import unnamed.StatsLambda
import unnamed.StatsRange
import com.pelvefen.music.database.Database

class ListeningStatsViewModel(val repository: Database) : ViewModel() {
	val range = MutableStateFlow(StatsRange.MONTH)
	/**
	 * mapLatest cancels an unfinished computation when the range changes; sharing starts at the
	 * first collector, and EmptyStats.INSTANCE is the value until a result arrives.
	 */
	val stats = range.mapLatest(StatsLambda(2, null, this)).stateIn(
		viewModelScope,
		SharingStarted.Lazily,
		EmptyStats.INSTANCE
	)
}
