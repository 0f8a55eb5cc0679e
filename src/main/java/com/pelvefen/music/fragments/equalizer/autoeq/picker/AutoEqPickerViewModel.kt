/*
 * Backs the AutoEq headphone picker sheet. It loads the catalog once at creation, mirrors every
 * catalog emission into entries, and derives the filtered list and initial matches from the search
 * text, chip, load state and catalog. These feed the single state flow the sheet renders. Picking
 * a row only stages it in pending; applySelection turns the staged entry into the repository's
 * selected profile.
 */
package com.pelvefen.music.fragments.equalizer.autoeq.picker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvefen.music.autoeq.AutoEqEntry
import com.pelvefen.music.autoeq.AutoEqProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.AutoEqPickerState
import unnamed.AutoEqRepository
import unnamed.catalog
import unnamed.fetchCatalog
import unnamed.isBundledCacheStale
import unnamed.isBundledLoaded
import unnamed.loadBundledCatalog
import unnamed.loadError
import unnamed.loadFromDisk
import unnamed.startLoading
import unnamed.PickerChip
import unnamed.PickerItem
import unnamed.PickerState
import unnamed.PickerUiState
import unnamed.filterResults
import unnamed.pickerRows
import unnamed.selectInitialMatches

class AutoEqPickerViewModel(
    val repository: AutoEqRepository,
) : ViewModel() {

    /**
     * Private and writable only through setQuery; exposed read-only as searchTextFlow.
     */
    private val searchText = MutableStateFlow("")

    /**
     * Starts on the All chip; written only by setChip.
     */
    private val filter = MutableStateFlow(PickerChip.All)

    val loadState = MutableStateFlow(AutoEqPickerState.Loading)

    /**
     * Rebuilt by the second init coroutine from catalog.profiles, one PickerItem per profile;
     * empty while the catalog is null.
     */
    val entries = MutableStateFlow<List<PickerItem>>(emptyList())

    /** The headphone picked in the sheet; Apply hands it to the repository. */
    private val pending = MutableStateFlow<AutoEqEntry?>(null)

    /** Why the catalog could not be read, or null. */
    private val error = MutableStateFlow<String?>(null)

    val searchTextFlow: StateFlow<String> = searchText.asStateFlow()
    val filterFlow: StateFlow<PickerChip> = filter.asStateFlow()

    /**
     * The initial value true matches the Loading start of loadState, so the sheet shows loading
     * before anyone subscribes.
     */
    val isLoading: StateFlow<Boolean> =
        loadState
            .map { it == AutoEqPickerState.Loading }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), true)

    val isIdle: StateFlow<Boolean> =
        loadState
            .map { it == AutoEqPickerState.Idle }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    /**
     * Recomputed from the current items and catalog each time either changes.
     */
    val matches: StateFlow<PickerState> =
        combine(
            entries,
            repository.catalog,
            ::selectInitialMatches,
        )
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), PickerState(0, true))

    /**
     * flowOn moves the combine and filterResults onto the Default dispatcher, so filtering a large
     * catalog stays off the main thread; stateIn collects on viewModelScope.
     */
    val filtered: StateFlow<List<PickerItem>> =
        combine(
            loadState,
            entries,
            searchText,
            filter,
            repository.catalog,
            ::filterResults,
        )
            .flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    init {
        viewModelScope.launch {
            // Loading state is raised before either load path runs.
            repository.startLoading()

            // If the bundled catalog is already loaded it is loaded again from the bundle;
            // otherwise the disk copy is read, and the network fetch runs only when the bundled
            // cache is stale.
            if (repository.isBundledLoaded) {
                repository.loadBundledCatalog()
            } else {
                repository.loadFromDisk()
                if (repository.isBundledCacheStale()) {
                    repository.fetchCatalog()
                }
            }
            // The catalog read (or found missing or damaged) ends the loading.
            error.value = repository.loadError
            // error is written before loadState, so the emission caused by Idle already carries
            // the final error value into state.
            loadState.value = AutoEqPickerState.Idle
        }
        viewModelScope.launch {
            // Separate coroutine: it keeps collecting for the ViewModel's lifetime while the first
            // one ends after one pass.
            repository.catalog.collect { catalog -> entries.value = catalog?.profiles.orEmpty().map(::PickerItem) }
        }
    }

    /** What the picker sheet renders. */
    val state: StateFlow<PickerUiState> =
        combine(loadState, filtered, matches, filter, pending) { load, items, match, chip, chosen ->
            val loading = load == AutoEqPickerState.Loading
            // searchText.value and error.value are read as snapshots, not as combine inputs; a new
            // query still shows up because it changes filtered, and the error shows up because the
            // Idle change follows it.
            PickerUiState(pickerRows(loading, items, match, chosen, searchText.value), loading, error.value, chip, chosen)
        }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), PickerUiState(emptyList(), true, null, PickerChip.All, null))

    fun setQuery(query: String) {
        searchText.value = query
    }

    fun setChip(chip: PickerChip) {
        filter.value = chip
    }

    /**
     * Only stages the entry; nothing reaches the repository until applySelection.
     */
    fun select(entry: AutoEqEntry) {
        pending.value = entry
    }

    /** The picked headphone becomes the profile the service applies. */
    fun applySelection() {
        // Without a staged entry this is a no-op; a staged entry stays set after applying.
        val entry = pending.value ?: return
        // Copies label, preamp, filters, source and form from the entry into a new AutoEqProfile.
        repository.selectProfile(AutoEqProfile(entry.label, entry.preampDb, entry.filters, entry.source, entry.form))
    }

    companion object {
        // Picks the item for the profile by name; with several candidates prefers the one
        // whose source and filter count also match, otherwise the first candidate.
        @JvmStatic
        fun findMatch(items: List<PickerItem>, profile: AutoEqProfile): PickerItem? {
            // Labels are compared with exact, case-sensitive string equality.
            val candidates = items.filter { it.entry.label == profile.label }
            if (candidates.isEmpty()) return null
            if (candidates.size == 1) return candidates.first()
            // Example: two items share the profile's label; the first has another source, the
            // second has the same source and the same filter count as the profile, so the second
            // is returned. If neither matches, the first is returned.
            val exact = candidates.firstOrNull {
                val entry = it.entry
                entry.source == profile.source && entry.filters.size == profile.filters.size
            }
            return exact ?: candidates.first()
        }
    }
}
