/*
 * Acts as a listener whose job is chosen by `kind`, fixed at construction: 0 draws a
 * `SearchUiState` into the fragment's list and suggestion panel, 1 zeroes the slide animator's
 * offset, and any other value starts a search for a `SuggestionQueryRow`'s query. It also listens
 * to a chip group, saving the picked chip id and category filter on the fragment's
 * `searchViewModel`. All state lives on the `SearchFragment`: its binding, cached panel views,
 * animator, adapter `homeState` and first-history flag.
 */
package unnamed

import kotlinx.coroutines.launch

import android.view.View
import android.widget.TextView
import com.pelvefen.music.R
import com.pelvefen.music.fragments.search.SearchFragment
import com.pelvefen.music.models.SuggestionQueryRow
import app.codec.NPFog
import androidx.lifecycle.viewModelScope
import com.google.android.material.chip.ChipGroup

class SearchFragmentCallback(
    private val fragment: SearchFragment,
    private val kind: Int,
) : Function1<Any?, Unit>, ChipGroup.OnCheckedStateChangeListener {
    /** A filter chip was picked: the screen keeps it, filters by it and starts the list afresh. */
    override fun onCheckedChanged(group: ChipGroup, checkedIds: MutableList<Int>) {
        // With no chip checked, it returns here and leaves the saved selection and filter as they
        // were; with several, only the first id counts.
        val chipId = checkedIds.firstOrNull() ?: return
        fragment.searchViewModel.selectedChipId = chipId
        // Any id outside the four listed chips maps to `SearchType.ALL`.
        fragment.searchViewModel.categoryFilter.value = when (chipId) {
            R.id.chip_songs -> SearchType.SONGS
            R.id.chip_albums -> SearchType.ALBUMS
            R.id.chip_artists -> SearchType.ARTISTS
            R.id.chip_genres -> SearchType.GENRES
            else -> SearchType.ALL
        }
        invoke(checkedIds)
    }

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> { // renders the search UI state
                val state = value as SearchUiState
                // Every state but `SuggestionsLoaded` hides the suggestion panel, but only once it
                // is inflated, so that hiding it never inflates the stub.
                if (state !is SuggestionsLoaded) {
                    val binding = fragment.binding as SearchBinding
                    if (binding.suggestionsStub.isInitialized()) {
                        binding.suggestionsStub.view.visibility = View.GONE
                    }
                }
                when (state) {
                    IdleState -> Unit
                    SearchEmptyState -> {
                        // No suggestions to show and no query: animation is turned off, the offset
                        // is reset and the list is emptied.
                        fragment.applyItemAnimator(null)
                        fragment.slideItemAnimator.setOffset(0.0f)
                        (fragment.adapter.homeState as HomeState).update(null, null)
                    }
                    is SuggestionsLoaded -> {
                        fragment.applyItemAnimator(null)
                        fragment.slideItemAnimator.setOffset(0.0f)
                        (fragment.adapter.homeState as HomeState).update(null, null)
                        val binding = fragment.binding as SearchBinding
                        // Only the first `SuggestionsLoaded` inflates the stub and caches its
                        // views on the fragment; after that the panel is just made visible again.
                        if (binding.suggestionsStub.isInitialized()) {
                            binding.suggestionsStub.view.visibility = View.VISIBLE
                        } else {
                            binding.suggestionsStub.viewStub!!.inflate()
                            val inflated = (fragment.binding as SearchBinding).suggestionsStub.view as View
                            fragment.suggestionHeader = inflated.findViewById(NPFog.d(R.id.success_wash_tertiary))
                            fragment.emptyLabel = inflated.findViewById(NPFog.d(R.id.success_headline))
                            fragment.chipsLabel = inflated.findViewById(NPFog.d(R.id.spark1))
                            fragment.chipGroup = inflated.findViewById(NPFog.d(R.id.spark4))
                        }
                        // The header is filled from the text now in the search input, not from the
                        // state.
                        fragment.suggestionHeader?.text = fragment.getString(NPFog.d(2132019084), fragment.getSearchInput().text.toString())
                        val items = (state as SuggestionsLoaded).items
                        val chipGroup = fragment.chipGroup
                        // If the chip group was never found, the labels and chips are left
                        // untouched.
                        if (chipGroup != null) {
                            // With 0 items only the empty label shows; with 3 items the chips
                            // label and group show and the empty label is gone.
                            fragment.emptyLabel?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                            fragment.chipsLabel?.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
                            chipGroup.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
                            // Old chips are cleared first so chips from earlier suggestions do not
                            // pile up.
                            chipGroup.removeAllViews()
                            for (item in items) {
                                val chip = fragment.layoutInflater.inflate(R.layout.e5, chipGroup, false) as TextView
                                chip.text = item.display
                                // Each chip's click listener holds its own row.
                                chip.setOnClickListener(ActionClickListener(fragment, 29, item))
                                chipGroup.addView(chip)
                            }
                        }
                    }
                    is ResultsLoaded -> {
                        // Results are shown without item animation and with a zero offset.
                        fragment.applyItemAnimator(null)
                        fragment.slideItemAnimator.setOffset(0.0f)
                        val items = state.items
                        (fragment.adapter.homeState as HomeState).update(items, CommitCallback(fragment, 0))
                    }
                    is HistoryLoaded -> {
                        val items = state.items
                        // The first history load clears the list and then fills it with the slide
                        // animator on, so the items animate in; the flag is cleared here, so only
                        // that first load gets this path.
                        if (fragment.isFirstHistoryLoad) {
                            fragment.isFirstHistoryLoad = false
                            val animator = fragment.slideItemAnimator
                            fragment.applyItemAnimator(animator)
                            (fragment.adapter.homeState as HomeState).update(null, null)
                            (fragment.adapter.homeState as HomeState).update(items, null)
                        } else {
                            // Later history loads turn animation off and pass a commit callback to
                            // the update.
                            fragment.applyItemAnimator(null)
                            (fragment.adapter.homeState as HomeState).update(items, CommitCallback(fragment, 1))
                        }
                    }
                }
            }
            1 -> { // resets the slide animation offset
                fragment.slideItemAnimator.setOffset(0.0f)
            }
            else -> { // searches for the row's query
                val item = value as SuggestionQueryRow
                val vm = fragment.viewModel
                // Launched in `viewModelScope`, the search is tied to the view model's lifetime
                // rather than to the fragment's.
                vm.viewModelScope.launch { SearchQueryCoroutine(vm, item.query, null, 1).invoke(null) }
            }
        }
    }
}
