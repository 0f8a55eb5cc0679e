/*
 * Builds the settings home screen: a fixed list of grouped hub rows that open feature screens or
 * the about screen, plus a search field that opens a results overlay. Typed text and the search
 * bar's top position go to SettingsSearchController, and the fragment collects two of its flows:
 * one asks for the overlay to open, and the other supplies the rows shown in it. openSearch and
 * closeSearch keep the overlay's visibility, nested scrolling on the scroll view and the back
 * callback's enabled state in step, so Back closes search only while the overlay shows.
 */
package com.pelvefen.music.fragments.settings

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvefen.music.R
import com.pelvefen.music.fragments.settings.search.SettingsSearchController
import com.pelvefen.music.models.Feature
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.CardItem
import unnamed.CountHeaderItem
import unnamed.DashboardAdapter
import unnamed.FooterItem
import unnamed.NoResults
import unnamed.SearchResults
import unnamed.EyebrowItem
import unnamed.HubItem
import unnamed.HubTier
import unnamed.ImageTransform
import unnamed.ItemListener
import unnamed.MainContentFragment
import unnamed.PlaybackState
import unnamed.SettingsFeatureDirections
import unnamed.SettingsMainBinding
import unnamed.populateSettingRows
import unnamed.setupToolbar

@AndroidEntryPoint
class SettingsMainFragment : MainContentFragment<SettingsMainBinding>(R.layout.c1) {

    private val searchController: SettingsSearchController by viewModels()
    /**
     * Assigned in onViewCreated. The results collector submits its lists to this adapter's differ.
     */
    lateinit var searchAdapter: DashboardAdapter
    /**
     * Assigned in onViewCreated. openSearch and closeSearch toggle it, so they need it to be set
     * first.
     */
    lateinit var backCallback: OnBackPressedCallback

    override fun getPlaybackState(): PlaybackState? = null

    // What the Hilt-generated base of an @AndroidEntryPoint fragment gives: the activity's Hilt
    // factory, which builds the view models of the view-model component's map.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding

        // Eyebrows head each group, and rows appear in list order. Each hub takes its title,
        // subtitle and icon from a Feature picked by index from ImageTransform.features. The about
        // row is built by hand because it goes to a fixed destination rather than a feature
        // screen.
        b.hubContainer.populateSettingRows(listOf(
            EyebrowItem("eyebrow_look", R.string.v4),
            createHub("hub_theme", ImageTransform.features[0], HubTier.PRIMARY),
            createHub("hub_nowplaying", ImageTransform.features[1], HubTier.PRIMARY),
            createHub("hub_customization", ImageTransform.features[7], HubTier.PRIMARY),
            EyebrowItem("eyebrow_content", R.string.v3),
            createHub("hub_library", ImageTransform.features[2], HubTier.TERTIARY),
            createHub("hub_playlists", ImageTransform.features[5], HubTier.TERTIARY),
            createHub("hub_images", ImageTransform.features[3], HubTier.TERTIARY),
            EyebrowItem("eyebrow_playback", R.string.v5),
            createHub("hub_audio", ImageTransform.features[4], HubTier.PRIMARY),
            EyebrowItem("eyebrow_app", R.string.v2),
            createHub("hub_backup", ImageTransform.features[6], HubTier.MONO),
            HubItem("hub_about",
                R.string.a2,
                R.string.a3,
                R.drawable.oi,
                HubTier.MONO, { findNavController().navigate(R.id.aboutFragment) }),
        ), viewLifecycleOwner)

        b.toolbar.setupToolbar(requireActivity(), null)

        // Rows come from searchController.dataSource. One listener opens the library screen and
        // the other opens the player.
        searchAdapter = DashboardAdapter(
            viewLifecycleOwner,
            searchController.dataSource,
            ItemListener { findNavController().navigate(R.id.libraryFragment) },
            ItemListener { findNavController().navigate(R.id.playerFragment) }
        )
        b.searchOverlay.resultsView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = searchAdapter
            // No item animator, so each new result list is swapped in without change animations.
            itemAnimator = null
        }

        b.searchOverlay.setOnDismiss(::closeSearch)

        // A first tap on the unfocused field in touch mode only gives it focus, so this listener
        // opens the overlay then. Focus that arrives through key navigation is ignored. The click
        // listener below handles taps once the field already has focus.
        b.searchInput.setOnFocusChangeListener { _, hasFocus ->
            if (b.searchInput.isInTouchMode && hasFocus) openSearch()
        }

        b.searchInput.setOnClickListener { openSearch() }

        b.searchInput.doAfterTextChanged {
            // A null Editable is sent as an empty query.
            searchController.updateQuery(it?.toString().orEmpty())
        }

        b.searchBar.setOnClickListener { b.searchInput.requestFocus() }
        // Reports the bar's top offset again after every layout pass, so the controller always has
        // its current position.
        b.searchBar.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            searchController.setSearchTop(v.top)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            searchController.searchRequested.collect { requested ->
                if (requested == true) {
                    openSearch()
                    searchController.onSearchConsumed()
                }
            }
        }

        // The search's results become the overlay's rows, as unnamed.SearchCoroutine's first role
        // does (nothing launches that one).
        viewLifecycleOwner.lifecycleScope.launch {
            searchController.results.collect { result ->
                searchAdapter.differ.submitList(when (result) {
                    is SearchResults -> listOf(CountHeaderItem(result.total)) + result.items.map { CardItem(it) }
                    is NoResults -> listOf(FooterItem(result.query))
                    else -> emptyList()
                })
            }
        }

        // Registered unconditionally — enabled only while the overlay is visible.
        backCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                closeSearch()
            }
        }
        // Bound to the view's lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    /**
     * Clicking navigates to the feature screen and passes the Feature along as the destination
     * argument.
     */
    fun createHub(id: String, feature: Feature, tier: HubTier): HubItem =
        HubItem(
            id,
            title = feature.titleRes,
            description = feature.subtitleRes,
            icon = feature.iconRes,
            tier = tier,
            onClick = { findNavController().navigate(SettingsFeatureDirections(feature)) }
        )

    fun openSearch() {
        val b = binding
        val overlay = b.searchOverlay
        // Already open and not animating out.
        if (overlay.isVisible && !overlay.isHiding) return

        overlay.show(b.searchLayout)
        // Stops the scroll view from taking part in nested scrolling while the overlay covers it.
        b.scrollView.isNestedScrollingEnabled = false
        backCallback.isEnabled = true
    }

    /** Drop focus + hide keyboard; all real hiding is done by SettingsSearchOverlay. */
    fun closeSearch() {
        val b = binding
        val overlay = b.searchOverlay

        // Does nothing when the overlay is not visible.
        if (overlay.isVisible) {
            overlay.hide()
            b.scrollView.isNestedScrollingEnabled = true
            backCallback.isEnabled = false

            b.searchInput.clearFocus()
            // With no view, focus is still cleared, but the keyboard is left up because there is
            // no window token.
            val view = view ?: return
            requireContext().getSystemService(InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
