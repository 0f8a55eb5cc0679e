/*
 * Hosts the main screen of the app. It wires a search bar that expands into a lazily inflated
 * search view, a speed dial of playlist actions inflated on first use, the title text, cast menu
 * state and a queue sheet opened from the player. It also does its own Hilt plumbing: a wrapped
 * context, a lazily built component and one-time injection of the music repository in onAttach.
 * Views are set up in onViewCreated and unwired in onDestroyView, which removes the bottom
 * navigation listener, animators, cast listener and search bindings registered earlier. Back
 * presses go through one callback whose enabled state updateBackCallback recomputes from the
 * search view state and the search bar controller.
 */
package com.pelvefen.music.fragments.main.main

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.loadingindicator.LoadingIndicator
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.activities.main.MainActivityViewModel
import com.pelvefen.music.fabmenu.SpeedDialView
import com.pelvefen.music.fragments.search.SearchFragment
import com.pelvefen.music.widget.CustomViewStub
import com.pelvefen.music.widget.OtoBottomNavigationView
import com.pelvefen.music.widget.expandablesearchbar.ExpandableSearchBar
import java.lang.ref.WeakReference
import kotlin.math.min
import unnamed.ActionItemBuilder
import unnamed.ActionSelectedEvent
import unnamed.AudioSettingsState
import unnamed.BindingHelpers
import unnamed.BottomNavigationOffsetListener
import unnamed.CastState
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.flags.FragmentGetContextFix
import kotlin.math.roundToInt
import android.content.ContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import unnamed.FragmentComponentImpl
import unnamed.FragmentMainBinding
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.HeaderArtworkLoader
import unnamed.LayoutExpandableSearchViewBinding
import unnamed.LayoutSpeedDialBinding
import kotlinx.coroutines.Job
import unnamed.MainBackPressedCallback
import unnamed.MainFragmentGeneratedInjector
import unnamed.MainFragmentViewModel
import unnamed.MainInsetsCallback
import unnamed.MutableSettingLiveData
import unnamed.OnActionSelectedListener
import unnamed.SearchBarAnimator
import unnamed.SearchBarController
import com.google.android.gms.cast.framework.SessionManager
import unnamed.SettingsRepository
import unnamed.SongSourceHost
import dagger.hilt.internal.Preconditions
import unnamed.TargetWrapper
import com.pelvefen.music.widget.opensearchview.OpenSearchView.TransitionState
import unnamed.ViewGroupExtensions
import unnamed.ViewPagerFragment
import unnamed.QueueFragment
import unnamed.AudioCompatUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class MainFragment : ViewPagerFragment<FragmentMainBinding>(R.layout.c0), OnActionSelectedListener,
    AppBarLayout.OnOffsetChangedListener, BottomNavigationOffsetListener, GeneratedComponentManager<Any> {

    /**
     * Context wrapper built by ensureFragmentContext from the base context; getContext returns it
     * instead of the plain fragment context.
     */
    var fragmentContext: ContextWrapper? = null

    /**
     * Volatile so the double-checked locking in generatedComponent sees a fully built manager
     * without holding the lock.
     */
    @Volatile
    var generatedComponentManager: FragmentComponentManager? = null

    /**
     * Set in onViewCreated and cleared in onDestroyView; updateBackCallback treats null as not
     * active.
     */
    var searchBarController: SearchBarController? = null
    /**
     * Stays null until showSearch first inflates the search view stub, and is cleared again in
     * onDestroyView.
     */
    var expandableSearchBinding: LayoutExpandableSearchViewBinding? = null

    lateinit var musicRepository: SongSourceHost

    var loadingIndicator: LoadingIndicator? = null
    var job: Job? = null
    var sessionManager: SessionManager? = null

    /**
     * Taken from the FragmentGetContextFix flag; while true, getContext keeps returning the
     * wrapper even after the base context is gone.
     */
    var contextReady = false
    val componentLock: Any = Any()
    /**
     * Guards inject so the repository is looked up only once, even though both onAttach overloads
     * call it.
     */
    var injected = false

    private val mainFragmentViewModel: Lazy<MainFragmentViewModel> = viewModels()

    private val mainActivityViewModel: Lazy<MainActivityViewModel> = activityViewModels()

    val backPressedCallback: MainBackPressedCallback = MainBackPressedCallback(this)

    val pageChangeListener: TargetWrapper = TargetWrapper(this)

    /**
     * Reads the bottom navigation height once on first use and keeps that value afterwards, so
     * later height changes are not seen.
     */
    val lazyOffset: Lazy<Float> = lazy { bottomNavigationView.height.toFloat() }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
    }

    /**
     * Forwards the selected item to the view model's action events and reports false to the
     * caller.
     */
    override fun onNavigationItemSelected(
        audioSettingsState: AudioSettingsState,
    ): Boolean {
        fragmentViewModel.actionEvents.post(ActionSelectedEvent(audioSettingsState))
        return false
    }

    /**
     * Places the speed dial so its bottom edge sits at position, but never below the top of the
     * bottom navigation. Example: position 1800, navigation y 1700, dial height 240 with a bottom
     * margin of 40 gives y 1700 and a dial top of 1500.
     */
    override fun updateSpeedDialPosition(position: Float) {
        val coordinatorLayout = binding!!.speedDialStub

        // Until the speed dial is inflated, its height is not known
        val height = if (coordinatorLayout.isInflated()) {
            val speedDialHeight = speedDial.height

            val params = speedDial.layoutParams as? ViewGroup.MarginLayoutParams
            val bottomMargin = params?.bottomMargin ?: 0

            speedDialHeight - bottomMargin
        } else
            lazyOffset.value.roundToInt()

        // Clamping to the navigation bar's y keeps the dial above the bar when the caller passes
        // an offset past it.
        val y = min(position, bottomNavigationView.y)

        BindingHelpers.getStubView(binding!!.speedDialStub).setY(y - height)
    }

    /**
     * Reached through requireActivityNav, so it fails when the fragment has no activity.
     */
    val bottomNavigationView: OtoBottomNavigationView
        get() = requireActivityNav().bottomNavigationView

    /**
     * Reports HIDDEN while the search view has not been inflated yet.
     */
    val searchTransitionState: TransitionState
        get() =
            expandableSearchBinding
                ?.searchView
                ?.currentTransitionState
                ?: TransitionState.HIDDEN

    /**
     * Valid only after the speed dial stub is inflated; before that the non-null assertion throws.
     */
    val speedDial: SpeedDialView
        get() = (binding!!.speedDialStub.binding!! as LayoutSpeedDialBinding).speedDial

    val fragmentViewModel: MainFragmentViewModel
        get() =
            mainFragmentViewModel.value

    /**
     * The first call inflates the search view, links it to the search bar and prepares the child
     * SearchFragment. Later calls only show the view that already exists.
     */
    fun showSearch(animate: Boolean) {
        if (!binding!!.searchViewStub.isInflated()) {
            (binding!!.searchViewStub.viewStub as ViewStub?)?.inflate()

            val expandableSearchBinding =
                binding!!.searchViewStub.binding as LayoutExpandableSearchViewBinding

            expandableSearchBinding.searchView.apply {
                attach(this@MainFragment)
                setUpWithOpenSearchBar(this@MainFragment.binding!!.searchBar)

                // After inflation, a click on the bar shows the view directly instead of going
                // back through showSearch.
                this@MainFragment.binding!!.searchBar.setOnClickListener { show() }

                // Without animation the view is made visible at once, which is the path used when
                // restoring state and for the shortcut.
                if (animate)
                    show()
                else
                    setVisible(true)
            }

            this.expandableSearchBinding = expandableSearchBinding

            // The cast is unchecked, so this throws if the fragment under that id is missing or of
            // another type.
            val searchFragment: SearchFragment =
                childFragmentManager.findFragmentById(R.id.search_fragment) as SearchFragment

            searchFragment.prepare()
        } else {
            expandableSearchBinding?.searchView?.show()
        }
    }

    /**
     * Creates the wrapper only once; the flag is read at the same time and not updated afterwards.
     */
    fun ensureFragmentContext() {
        if (fragmentContext == null) {
            fragmentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    // Back handling is needed while the search view is open or the search bar controller wants it
    fun updateBackCallback() {
        // Example: with the search view HIDDEN and the controller inactive the callback is
        // disabled, so back goes to the activity; once the view is SHOWING it is enabled whatever
        // the controller reports.
        val enabled =
            if (searchTransitionState != TransitionState.SHOWN && searchTransitionState != TransitionState.SHOWING) {
                searchBarController?.isActive == true
            } else {
                true
            }
        backPressedCallback.isEnabled = enabled
    }

    /**
     * Showing inflates the dial on first use and adds its three playlist actions; hiding does
     * nothing while the dial was never inflated.
     */
    fun toggleSpeedDial(toggle: Boolean) {
        if (toggle) {
            if (!binding!!.speedDialStub.isInflated()) {
                val speedDialStub = binding!!.speedDialStub.viewStub as ViewStub
                speedDialStub.inflate()

                // The navigation y is captured now, and positioning waits for a post so the dial
                // has been measured first.
                val bottomNavY = bottomNavigationView.y
                val activity: MainActivity = requireActivityNav()
                val activityReference = WeakReference(activity)
                speedDial.post {
                    // Skip positioning when the activity is already gone
                    if (activityReference.get() != null) {
                        updateSpeedDialPosition(bottomNavY)
                    }
                }

                speedDial.addActionItem(
                    ActionItemBuilder(R.id.create_playlist, R.drawable.tj)
                        .apply { setLabel(R.string.f1) }
                        .create()
                )

                speedDial.addActionItem(
                    ActionItemBuilder(R.id.import_playlist, R.drawable.og)
                        .apply { setLabel(R.string.j8) }
                        .create()
                )

                speedDial.addActionItem(
                    ActionItemBuilder(R.id.external_playlist, R.drawable.no)
                        .apply { setLabel(R.string.h_) }
                        .create()
                )

                // Selections on the dial reach this fragment through the OnActionSelectedListener
                // interface.
                speedDial.setOnActionSelectedListener(this)
            }
            speedDial.show()
        } else if (binding!!.speedDialStub.isInflated()) {
            speedDial.hide()
        }
    }

    /**
     * Swaps the media route icon between its connected and disconnected drawables, and returns
     * quietly if the menu lacks the item.
     */
    fun initMediaRoute(isVisible: Boolean) {
        val mediaRouteItem = binding!!.searchBar.menu.findItem(R.id.media_route_menu_item) ?: return

        mediaRouteItem.setIcon(if (isVisible) R.drawable.mm else R.drawable.ml)
    }

    /**
     * Double-checked creation: the unlocked check skips the lock once the manager exists, and the
     * locked check stops two threads from both building one.
     */
    override fun generatedComponent(): Any {
        if (generatedComponentManager == null) {
            synchronized(componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = FragmentComponentManager(this)
                }
            }
        }
        return generatedComponentManager!!.generatedComponent()
    }

    /**
     * Returns null only while the base context is null and the flag in contextReady is off;
     * otherwise it hands out the wrapper, creating it when needed.
     */
    override fun getContext(): Context? {
        return if (super.getContext() == null && !contextReady) {
            null
        } else {
            ensureFragmentContext()
            return fragmentContext
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(
            this, super.defaultViewModelProviderFactory
        )

    /**
     * The repository comes from the singleton component's provider through a chain of casts, so it
     * is lateinit and unusable before onAttach runs.
     */
    fun inject() {
        if (!injected) {
            injected = true
            musicRepository =
                ((generatedComponent() as MainFragmentGeneratedInjector) as FragmentComponentImpl)
                    .singletonComponent.musicRepositoryProvider.get() as SongSourceHost
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = fragmentContext
        // Fails when a wrapper already exists for a different activity, which happens if the
        // fragment instance is reused across activities.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained."
        )
        ensureFragmentContext()
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureFragmentContext()
        inject()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A recreated view gets the search fragment back (with its view) before the search view it
        // sits in: that is inflated again here, before the saved view state shows or hides it.
        if (childFragmentManager.findFragmentById(R.id.search_fragment) != null) showSearch(false)
    }

    /**
     * Unwinds what onViewCreated and showSearch registered, before super releases the view.
     */
    override fun onDestroyView() {
        requireActivityNav().bottomNavListeners.remove(this)

        val searchBarAnimator: SearchBarAnimator = binding!!.searchBar.searchBarAnimator
        // Listeners are removed before cancel so the end and cancel callbacks do not run against a
        // destroyed view.
        searchBarAnimator.expandAnimator?.let {
            it.removeAllListeners()
            it.cancel()
        }
        searchBarAnimator.expandAnimator = null
        searchBarAnimator.collapseAnimator?.let {
            it.removeAllListeners()
            it.cancel()
        }
        searchBarAnimator.collapseAnimator = null
        searchBarAnimator.showAnimator?.let {
            it.removeAllListeners()
            it.cancel()
        }
        searchBarAnimator.showAnimator = null
        searchBarAnimator.hideAnimator?.let {
            it.removeAllListeners()
            it.cancel()
        }
        searchBarAnimator.hideAnimator = null

        (expandableSearchBinding?.searchView)?.setUpWithOpenSearchBar(null)

        expandableSearchBinding = null
        searchBarController = null

        binding!!.searchBar.setOnClickListener(null)
        bottomNavigationView.setOnItemSelectedListener(null)
        bottomNavigationView.setOnItemReselectedListener(null)

        // The page change listener is cast to the generic session listener type that the cast
        // session manager expects.
        sessionManager?.removeSessionManagerListener(pageChangeListener as com.google.android.gms.cast.framework.SessionManagerListener<com.google.android.gms.cast.framework.Session>)
        sessionManager = null

        // Stopping the job and dropping the indicator keeps them from touching the old view.
        job?.cancel(null)
        loadingIndicator = null

        super.onDestroyView()
    }

    /**
     * Cloning the inflater with the Hilt wrapper means views inflated for this fragment see the
     * fragment's context wrapper.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val baseInflater = super.onGetLayoutInflater(savedInstanceState)
        val clone = baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this))
        return clone
    }

    // Remembers the selected bottom navigation tab
    override fun onSaveInstanceState(outState: Bundle) {
        // The id goes into the view model's saved state under a fixed key rather than into
        // outState.
        fragmentViewModel.savedState.set("selected_bottom_nav_item_id", bottomNavigationView.selectedItemId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()

        // "Oto" gets the primary text colour, "Music" and "+" the accent colour;
        // without the "+" the last span is out of range and skipped
        binding!!.titleText.text =
            SpannableString(if (ViewGroupExtensions.isPlusEdition()) "Oto Music+" else "Oto Music").apply {
                // Each colour lookup falls back to black when the theme attribute cannot be read,
                // and each attribute array is recycled afterwards.
                try {
                    val primaryTextAttrs =
                        context.theme.obtainStyledAttributes(intArrayOf(android.R.attr.textColorPrimary))
                    var black = Color.BLACK
                    try {
                        black = primaryTextAttrs.getColor(0, Color.BLACK)
                    } catch (exception: Exception) {
                    }
                    primaryTextAttrs.recycle()
                    setSpan(ForegroundColorSpan(black), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    val accentAttrs =
                        context.theme.obtainStyledAttributes(intArrayOf(android.R.attr.colorPrimary))
                    var accent = Color.BLACK
                    try {
                        accent = accentAttrs.getColor(0, Color.BLACK)
                    } catch (exception: Exception) {
                    }
                    accentAttrs.recycle()
                    setSpan(ForegroundColorSpan(accent), 4, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    val plusAttrs =
                        context.theme.obtainStyledAttributes(intArrayOf(android.R.attr.colorPrimary))
                    var plusAccent = Color.BLACK
                    try {
                        plusAccent = plusAttrs.getColor(0, Color.BLACK)
                    } catch (exception: Exception) {
                    }
                    plusAttrs.recycle()
                    setSpan(ForegroundColorSpan(plusAccent), 9, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } catch (exception: IndexOutOfBoundsException) {
                }
            }

        binding!!.appBarLayout.addOnOffsetChangedListener(this)

        // The activity's view model decides when the speed dial appears, and each change is passed
        // to toggleSpeedDial.
        mainActivityViewModel.value.speedDialVisible.observe(viewLifecycleOwner) { visible ->
            toggleSpeedDial(visible)
        }

        // Paired with the removal in onDestroyView, so updateSpeedDialPosition receives navigation
        // offsets only while the view exists.
        requireActivityNav().bottomNavListeners.add(this)

        // The drawer's "Playing queue" (MainNavigator.openPlayingQueue) opens the queue sheet over
        // the pages; the sheet lays its scrim into this screen's coordinator, and back closes it.
        viewLifecycleOwner.lifecycleScope.launch {
            requireActivityNav().playerViewModel.openQueueEvent.flow.collect {
                // The check stops a repeated event from stacking a second queue sheet while one is
                // already open.
                if (childFragmentManager.findFragmentById(R.id.main_coordinator) !is QueueFragment) {
                    childFragmentManager.beginTransaction().add(R.id.main_coordinator, QueueFragment()).addToBackStack(null).commit()
                }
            }
        }

        binding!!.searchBar.setNavigationOnClickListener {
            requireActivityNav().openDrawer()
        }

        // Cast connection changes switch the media route icon through initMediaRoute.
        BindingHelpers.toLiveData(CastState.isConnected).observe(viewLifecycleOwner) { connected ->
            initMediaRoute(connected)
        }
        // The media-route item opens the cast sheet: the device picker, or the connected device.
        binding!!.searchBar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.media_route_menu_item) AudioCompatUtils.showCastSheet(childFragmentManager)
            true
        }

        binding!!.searchBar.setOnClickListener {
            showSearch(true)
        }

        //Search Bar Stuff
        val searchBar: ExpandableSearchBar = binding!!.searchBar
        val customViewStub: CustomViewStub = binding!!.customViewStub
        val appBarLayout: AppBarLayout = binding!!.appBarLayout
        val insetView: View = binding!!.insetView
        // The controller gets the bar, stub, app bar and inset view, and updateBackCallback reads
        // whether it is active.
        searchBarController =
            SearchBarController(this, searchBar, customViewStub, appBarLayout, insetView)

        val bar: ExpandableSearchBar = binding!!.searchBar
        // Only the first creation collapses the bar after layout; a recreated view shows the bar
        // text fully opaque straight away.
        if (fragmentViewModel.isFirstLaunch)
            bar.post(bar::collapse)
        else {
            bar.textView.alpha = 1f
        }

        HeaderArtworkLoader(
            viewLifecycleOwner,
            musicRepository,
            binding!!.headerCarousel,
            binding!!.searchBar
        )

        ViewGroupExtensions.applyInsets(binding!!.insetView, MainInsetsCallback())

        // Any settings change re-checks whether back handling should be on.
        val settingsFlow: MutableSettingLiveData<*> =
            (ViewGroupExtensions.getSettingsStore() as SettingsRepository).settingsFlow
        BindingHelpers.toLiveData(settingsFlow).observe(viewLifecycleOwner) {
            updateBackCallback()
        }

        (requireActivity().onBackPressedDispatcher)
            .addCallback(viewLifecycleOwner, backPressedCallback)

        // Cleared last, so every later view creation, for example after a configuration change,
        // takes the non-collapsing branch.
        fragmentViewModel.isFirstLaunch = false

        // The search shortcut opens search at once, without the show animation, once the screen
        // is up: the search fragment has its view only then.
        if (requireActivity().intent.action == "com.example.music.shortcuts.SEARCH") {
            // Clearing the action stops a recreated view from opening search again for the same
            // intent.
            requireActivity().intent.action = null
            view.post { showSearch(false) }
        }
    }

}
