/*
 * Shows search results in a two-column grid, together with a suggestion list that follows the text
 * of a search field owned by the parent MainFragment. onViewCreated builds the item animator,
 * adapter, decorations and chip listener. Later, observeSuggestions attaches the text watcher and
 * the suggestion observer a single time, and onDestroyView detaches the watcher and clears the
 * flag so the next view can attach again. Tapped suggestions go through openSuggestion: it either
 * fills the field and submits the query, or submits the query, hides the keyboard and opens a
 * detail screen.
 */
package com.pelvefen.music.fragments.search

import android.content.Context
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.google.android.material.chip.ChipGroup
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivityViewModel
import com.pelvefen.music.fragments.main.main.MainFragment
import com.pelvefen.music.models.SuggestionQueryRow

import dagger.hilt.android.AndroidEntryPoint

import unnamed.ActionCallback
import unnamed.ActionHandler
import unnamed.BaseFragment
import unnamed.DimenUtils
import unnamed.DividerFilter
import unnamed.ItemFilter
import unnamed.ItemSource
import unnamed.ListDividerDecoration
import unnamed.ListItemAnimator
import unnamed.ListWrapper
import unnamed.MathUtils
import unnamed.QueryWatcher
import unnamed.ResultsScrollListener
import unnamed.SearchAdapter
import unnamed.SearchBinding
import unnamed.SearchFragmentCallback
import unnamed.SeekRequest
import unnamed.SlideItemAnimator
import unnamed.SpacingDecoration

@AndroidEntryPoint
class SearchFragment : unnamed.HiltInjectedSearchFragment() {
    companion object {
        private const val SEEK_SPEED = 200L
        private const val SEEK_DELAY = 200L
    }

    /**
     * Scoped to this fragment, so its state (chip id, query) outlives each view; mainViewModel is
     * shared with the hosting activity.
     */
    val searchViewModel: SearchViewModel by viewModels()
    private val mainViewModel: MainActivityViewModel by activityViewModels()

    /** The names SearchFragmentCallback reads the view model and the item animator under. */
    val viewModel: SearchViewModel
        get() = searchViewModel
    val slideItemAnimator: SlideItemAnimator
        get() = itemAnimator

    /** The suggestions panel's views, looked up when it is first inflated. */
    var suggestionHeader: TextView? = null
    var emptyLabel: TextView? = null
    var chipsLabel: TextView? = null
    var chipGroup: ChipGroup? = null
    var isFirstHistoryLoad = true


    lateinit var adapter: SearchAdapter
    lateinit var itemAnimator: SlideItemAnimator

    var queryWatcher: QueryWatcher? = null
    var isListening = false
    var isRestored = false

    lateinit var primaryText: TextView
    lateinit var secondaryText: TextView
    lateinit var tertiaryText: TextView
    lateinit var filterChips: ChipGroup

    /**
     * Resolved on every access: it throws unless the parent is a MainFragment whose
     * expandableSearchBinding is non-null, so callers must run only while that parent binding
     * exists.
     */
    val searchEditText: EditText
        get() = (parentFragment!! as MainFragment).expandableSearchBinding!!.searchBar.editText

    override val itemDecorationBase: ItemSource
        get() = adapter

    /**
     * Built when the fragment is constructed and handed to the adapter in onViewCreated; each
     * holds a reference to this fragment.
     */
    val titleCallback = SearchFragmentCallback(this, 0)
    val subtitleCallback = SearchFragmentCallback(this, 2)
    val tertiaryCallback = SearchFragmentCallback(this, 3)
    val bgCallback = SearchFragmentCallback(this, 4)
    val selectCallback = SearchFragmentCallback(this, 5)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        queryWatcher = QueryWatcher(3, this)
        itemAnimator = SlideItemAnimator(
            requireContext(),
            SEEK_SPEED,
            SEEK_DELAY,
            SeekRequest(25)
        )
        // The cast relies on the results list already having a GridLayoutManager; a different
        // manager throws here.
        val grid = binding.results.layoutManager as GridLayoutManager
        grid.spanCount = 2
        grid.spanSizeLookup =
            ListWrapper(
                this,
                1
            )

        // Watches the activity's settingState through viewLifecycleOwner, so the handler stops
        // with this view.
        MathUtils.observeOnce(
            mainViewModel.settingState,
            viewLifecycleOwner,
            ActionHandler(ActionCallback(this, 1), 25)
        )
        val glide = Glide.with(this)
        val navigator = MathUtils.navigatorFor(this)
        val ta = requireContext().theme.obtainStyledAttributes(intArrayOf(com.pelvefen.music.R.attr.colorPrimary))
        // Falls back to black when the theme colour cannot be read
        val colorPrimary = try {
            // An attribute missing from the theme returns the default -1, which as an ARGB int is
            // opaque white; only an exception reaches the black value below.
            ta.getColor(0, -1)
        } catch (e: Exception) {
            0xFF000000.toInt()
        }
        // The colour is read before recycling, since a recycled TypedArray must not be used again.
        ta.recycle()
        val primaryColor = ForegroundColorSpan(colorPrimary)

        adapter = SearchAdapter(
            glide,
            titleCallback,
            subtitleCallback,
            tertiaryCallback,
            bgCallback,
            navigator,
            primaryColor,
            this,
            selectCallback,
            ActionCallback(this, 2),
            ItemFilter(27, this)
        )

        binding.results.adapter = adapter
        // The list starts with no item animator; applyItemAnimator installs one later.
        binding.results.itemAnimator = null

        binding.results.addItemDecoration(
            ListDividerDecoration(
                requireContext(),
                0,
                0,
                null,
                DividerFilter(4),
                126
            )
        )

        binding.results.addItemDecoration(SpacingDecoration(
            resources.getDimensionPixelSize(R.dimen.za),
            DimenUtils.dpToPixels(12f, requireContext())
        ))

        val chipGroup = binding.searchBar.chips
        val savedChipId = searchViewModel.selectedChipId
        // The saved chip is checked before the listener is set, so restoring it does not fire the
        // listener.
        chipGroup.check(savedChipId)
        chipGroup.setOnCheckedStateChangeListener(SearchFragmentCallback(this, 1))

        binding.results.addOnScrollListener(ResultsScrollListener(3, this))
    }

    fun hideKeyboard() {
        // Focus is cleared first, then the input method is hidden using the field's own window
        // token.
        searchEditText.clearFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchEditText.windowToken, 0)
    }

    /**
     * RECENT and SONG fill the field, put the cursor at the end and push the raw query into
     * queryFlow before submitting display. The other kinds submit display, hide the keyboard and
     * navigate using query.
     */
    fun openSuggestion(suggestion: SuggestionQueryRow) {
        when (suggestion.kind) {
            SuggestionQueryRow.Kind.RECENT -> {
                searchEditText.setText(suggestion.query)
                searchEditText.setSelection(suggestion.query.length)
                // Setting queryFlow directly makes suggestionState recompute for this query;
                // submitQuery gets display, which may differ from query.
                searchViewModel.queryFlow.value = suggestion.query
                searchViewModel.submitQuery(suggestion.display)
            }

            SuggestionQueryRow.Kind.SONG -> {
                searchEditText.setText(suggestion.query)
                searchEditText.setSelection(suggestion.query.length)
                searchViewModel.queryFlow.value = suggestion.query
                searchViewModel.submitQuery(suggestion.display)
            }

            SuggestionQueryRow.Kind.ARTIST -> {
                searchViewModel.submitQuery(suggestion.display)
                hideKeyboard()
                MathUtils.mainNavigator(this).goToArtistDetail(suggestion.query)
            }

            SuggestionQueryRow.Kind.ALBUM -> {
                searchViewModel.submitQuery(suggestion.display)
                hideKeyboard()
                // A null albumArtist is passed as an empty string.
                MathUtils.mainNavigator(this).goToAlbumDetailByName(suggestion.query, suggestion.albumArtist ?: "")
            }

            SuggestionQueryRow.Kind.GENRE -> {
                searchViewModel.submitQuery(suggestion.display)
                hideKeyboard()
                MathUtils.mainNavigator(this).goToGenreDetail(suggestion.query)
            }

            SuggestionQueryRow.Kind.PLAYLIST -> {
                // With a null playlistId nothing happens at all: no submit, no keyboard change, no
                // navigation.
                suggestion.playlistId?.let {
                    searchViewModel.submitQuery(suggestion.display)
                    hideKeyboard()
                    MathUtils.mainNavigator(this).goToPlaylistDetail(it, false)
                }
            }
        }
    }

    fun getSearchInput(): EditText = searchEditText

    /** The search view opened for the first time: the field's text starts driving the screen. */
    fun prepare() {
        observeSuggestions()
    }

    /** A suggestion chip was tapped. */
    fun applySuggestion(suggestion: SuggestionQueryRow) {
        openSuggestion(suggestion)
    }

    fun applyItemAnimator(animator: ListItemAnimator?) {
        // The animator is assigned only when it differs from the current one, so repeated calls
        // with the same animator leave the list untouched.
        if (binding.results.itemAnimator != animator)
            binding.results.itemAnimator = animator
    }

    // Registers the text watcher and the suggestion observer only once per view
    fun observeSuggestions() {
        if (isListening) return
        isListening = true
        
        // Unlike the observer below, the watcher is not tied to a lifecycle, which is why
        // onDestroyView must remove it.
        searchEditText.addTextChangedListener(queryWatcher)
        
        // Observed with viewLifecycleOwner, so this observer is dropped automatically when the
        // view is destroyed.
        searchViewModel.suggestionState.observe(viewLifecycleOwner, ActionHandler(ActionCallback(this, 0), 25))
    }

    override fun onDestroyView() {
        // This runs before super while the parent binding is still reachable. Resetting
        // isListening lets observeSuggestions register again on the next view; without it the new
        // field would get no watcher.
        searchEditText.removeTextChangedListener(queryWatcher)
        isListening = false
        super.onDestroyView()
    }
}
