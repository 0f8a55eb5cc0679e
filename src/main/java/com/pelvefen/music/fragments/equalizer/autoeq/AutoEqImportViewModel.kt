/*
 * Keeps the URL text and the import load status for the AutoEq import screen and merges them into
 * one UI state through AutoEqImportStates.forCatalog. The catalog loading sequence runs inside a
 * collector of the repository catalog, so it runs again on each catalog emission, not only once at
 * creation.
 */
package com.pelvefen.music.fragments.equalizer.autoeq

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.AutoEqImportStates
import unnamed.AutoEqImportStatus
import unnamed.AutoEqRepository
import unnamed.TargetWrapper
import unnamed.catalog
import unnamed.fetchCatalog
import unnamed.isBundledCacheStale
import unnamed.loadFromDisk
import unnamed.startLoading

class AutoEqImportViewModel(
    val repository: AutoEqRepository,
    private val importer: TargetWrapper,
) : ViewModel() {

    /**
     * Text typed into the URL field; it is one of the two inputs to uiState.
     */
    val urlText = MutableStateFlow("")

    /**
     * Import status, starting at Loading; any change re-runs the mapping in uiState.
     */
    val loadState = MutableStateFlow(AutoEqImportStatus.Loading)

    /**
     * Re-emits whenever loadState or urlText changes.
     */
    val uiState =
        combine(urlText, loadState) { text, state ->
            text to state
        }
            .mapLatest { (text, state) ->
                AutoEqImportStates.forCatalog(text, state)
            }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                AutoEqImportStates.Default,
            )

    /**
     * Seeded from catalog.value so the first read is already correct before any collector has
     * subscribed.
     */
    val hasCatalog =
        repository.catalog
            .map { it != null }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                repository.catalog.value != null,
            )

    init {
        // Runs in viewModelScope, so collection stops when the ViewModel is cleared.
        viewModelScope.launch {
            repository.catalog
                .collect {
                    // Steps run in order for each catalog value: start loading, read from disk,
                    // then decide about the network.
                    repository.startLoading()
                    repository.loadFromDisk()
                    if (repository.isBundledCacheStale()) {
                        // A network fetch happens only when the bundled cache reports itself
                        // stale.
                        repository.fetchCatalog()
                    }
                }
        }
    }

}
