/*
 * Hosts a bottom sheet that holds a mini player and a full now-playing page, and cross-fades
 * between them as the sheet slides. onViewCreated wires LiveData observers for four things: expand
 * requests from the shared view model, now-playing theme changes (which swap the full-page child
 * fragment), queue-attached and inset changes (which recompute the mini player glow's side
 * margins), and back presses the activity did not consume. Slide and state events are applied to
 * the navigation bar and view alphas, then forwarded to the hosting activity. The fragment stores
 * itself on MainActivity while its view exists and clears that reference when the view is
 * destroyed.
 */
package com.pelvefen.music.fragments.player

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.bottomsheet.BottomSheetBehavior
import com.pelvefen.music.fragments.player.miniplayer.MiniPlayerFragment
import com.pelvefen.music.models.NowPlayingTheme
import unnamed.AlternateNowPlayingFragment
import unnamed.BaseFragment
import unnamed.BottomSheetCallback
import com.pelvefen.music.activities.main.MainActivityViewModel
import unnamed.BaseNowPlayingFragment
import androidx.core.graphics.ColorUtils
import unnamed.DebugLogger
import unnamed.DefaultNowPlayingFragment
import com.pelvefen.music.util.EdgeInsets
import unnamed.FragmentPlayerSheetBinding
import unnamed.GlowNowPlayingFragment
import unnamed.GradientNowPlayingFragment
import unnamed.Interpolation
import unnamed.LightSourceDrawable
import unnamed.MaterialYouNowPlayingFragment
import kotlin.math.roundToInt
import unnamed.PlayerSheetEvents
import unnamed.PlayerSheetViewModel
import unnamed.Preferences
import unnamed.PreferencesProvider
import unnamed.SheetHost
import unnamed.ThemePrefs
import unnamed.dpToPx
import androidx.core.view.isVisible
import unnamed.updateMargins

class PlayerSheetFragment : BaseFragment<FragmentPlayerSheetBinding>(R.layout.fragment_player_sheet),
    BottomSheetCallback,
    SheetHost.Listener {
    /**
     * Replaced on every theme change by updateNowPlayingTheme. onSlide reads its view, so slide
     * events must not arrive before onViewCreated has run.
     */
    lateinit var mainPlayer: BaseNowPlayingFragment<*>

    lateinit var prefs: Preferences

    /**
     * Set in onActivityCreated by casting the activity. That cast throws if a non-null activity
     * does not implement BottomSheetCallback.
     */
    var sheetCallback: BottomSheetCallback? = null

    /**
     * Both colors are captured once in onViewCreated. onSlide blends from the saved color toward
     * the contrast color, which has the same RGB and alpha 0.
     */
    var savedNavBarColor = 0
    var navBarContrastColor = 0

    lateinit var miniPlayer: MiniPlayerFragment

    var nowPlayingTheme = NowPlayingTheme.DEFAULT

    val viewModel: PlayerSheetViewModel by activityViewModels()

    val mainViewModel: MainActivityViewModel by activityViewModels()

    var edgeMargins = EdgeInsets.NONE


    /**
     * Both callback hooks go through playerSheet, so they need a live binding. Only while
     * registered does the sheet deliver onSlide and onStateChanged here.
     */
    override fun registerCallback() {
        playerSheet.setCallback(this)
    }


    override fun unregisterCallback() {
        playerSheet.setCallback(null)
    }

    fun expandSheet() {
        // Each call in this chain is null-checked, so this does nothing once the view is gone.
        binding?.playerSheet?.behavior?.setState(3)
    }


    override fun handleBackPress(): Boolean {
        // The result of collapse tells the host whether the back press was handled.
        return binding!!.playerSheet.collapse()
    }


    override fun onSlide(slideOffset: Float) {
        binding ?: return
        activity?.window?.navigationBarColor =
            Interpolation.blendColors(savedNavBarColor, navBarContrastColor, 0.3f, slideOffset)
        sheetCallback?.onSlide(slideOffset)

        // The mini player and its glow use the same curve, so they fade together. The full page
        // uses a later curve, which updateNowPlayingTheme repeats so a swapped page matches the
        // current position.
        setViewAlpha(miniPlayer.view, Interpolation.lerp(1F, 0F, 0F, 0.08f, slideOffset))
        setViewAlpha(binding!!.miniPlayerGlow, Interpolation.lerp(1F, 0F, 0F, 0.08f, slideOffset))

        setViewAlpha(mainPlayer.view, Interpolation.lerp(0F, 1F, 0.12f, 0.75f, slideOffset))
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // The hidden event is published before the activity's callback sees the new state.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            PlayerSheetEvents.onHidden()
        }

        sheetCallback?.onStateChanged(bottomSheet, newState)
    }

    /**
     * Visibility follows alpha: exactly 0 makes the view GONE, and any other value makes it
     * visible. A null view, such as a child whose view is not yet created, is ignored.
     */
    fun setViewAlpha(view: View?, alpha: Float) {
        view?.let {
            it.isVisible = alpha != 0F
        }
        view?.alpha = alpha
    }


    /**
     * Throws while binding is null, so use it only between view creation and destruction.
     */
    val playerSheet: PlayerSheet
        get() = binding!!.playerSheet

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        sheetCallback = activity as BottomSheetCallback?
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (requireActivity() as MainActivity).playerSheetFragment = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs the milliseconds elapsed since mainActivity.appCreateTime, as do the later log
        // calls.
        DebugLogger.log(
            this, "XXXXXXPLAYERSHEETFRAGMENT JUST AFTER ONVIEWCREATED" + (System.currentTimeMillis() - mainActivity.appCreateTime))
        prefs = PreferencesProvider.get(requireContext())

        (requireActivity() as MainActivity).playerSheetFragment = this

        viewModel.sheetExpanded.observe(viewLifecycleOwner) { expand: Boolean ->
            if (expand) expandSheet() else playerSheet.collapse()
        }
        // The current theme is applied once directly. The observer below then rereads ThemePrefs
        // on every emission and ignores the emitted value.
        nowPlayingTheme = ThemePrefs.getNowPlayingTheme()
        updateNowPlayingTheme()
        DebugLogger.log(this, "XXXXXXPLAYERSHEETFRAGMENT JUST AFTER updateNowPlayingFragment"+(System.currentTimeMillis() - mainActivity.appCreateTime))

        prefs.nowPlayingThemeLiveData().observe(
            viewLifecycleOwner
        ) { _ ->
            this.nowPlayingTheme =
                ThemePrefs.getNowPlayingTheme()
            updateNowPlayingTheme()
        }

        // The bottom padding keeps sheet content above the system bars and display cutout. The
        // insets are returned unconsumed so child views still receive them.
        binding!!.sheetContainer.setOnApplyWindowInsetsListener { _, insets ->
            binding!!.sheetContainer.updatePadding(
                bottom = insets.getInsets(
                    WindowInsets.Type.systemBars()
                        .or(WindowInsets.Type.displayCutout())
                )
                    .bottom
            )
            insets
        }

        // pColor falls back to white if the attribute is missing. It stays black only if getColor
        // throws.
        val ta = requireContext().theme.obtainStyledAttributes(intArrayOf(R.attr.colorPrimary))
        var pColor = Color.BLACK
        try {
            pColor = ta.getColor(0, Color.WHITE)
        } catch (ignored: Exception) {
        }
        ta.recycle()

        val lightSourceDrawable = LightSourceDrawable()
        lightSourceDrawable.lightSource.startRadius = 25F.dpToPx(requireContext())
        lightSourceDrawable.lightSource.endRadius = 135F.dpToPx(requireContext())

        val attrs =
            requireContext().theme.obtainStyledAttributes(intArrayOf(R.attr.colorSheetBackground))
        val colorS = try {
            attrs.getColor(0, Color.BLACK)
        } catch (ignored: Exception) {
            Color.BLACK
        }
        attrs.recycle()
        // The primary color at alpha 50/255 (about 20%) is composited over the sheet background,
        // so the glow is a faint tint of the background.
        val glowColor = ColorUtils.compositeColors(
            ColorUtils.setAlphaComponent(
                pColor,
                50
            ), colorS
        )
        if (lightSourceDrawable.color != glowColor) {
            lightSourceDrawable.color = glowColor
            lightSourceDrawable.invalidateSelf()
        }
        binding!!.miniPlayerGlow.background = lightSourceDrawable
        DebugLogger.log(this, "XXXXXXPLAYERSHEETFRAGMENT JUST AFTER LightSourceDrawable" +(System.currentTimeMillis() - mainActivity.appCreateTime))

        prefs.queueAttachedLiveData().observe(
            viewLifecycleOwner
        ) { queueIsAttached: Boolean ->
            updateMiniPlayerMargins()
        }
        // The mini player comes from the layout's child fragment, and the cast fails if that id
        // holds another type.
        miniPlayer =
            childFragmentManager.findFragmentById(R.id.mini_player_fragment) as MiniPlayerFragment
        savedNavBarColor = requireActivity().window?.navigationBarColor ?: 0
        // Fully transparent variant of the navigation bar color
        navBarContrastColor = ColorUtils.setAlphaComponent(savedNavBarColor, 0)

        // The empty listener makes the glow clickable, so taps on it are not passed to views
        // behind the sheet.
        binding!!.miniPlayerGlow.setOnClickListener { }

        mainViewModel.getInsets().observe(
            viewLifecycleOwner
        ) { insets: EdgeInsets ->
            edgeMargins = insets
            updateMiniPlayerMargins()
        }

        // Only a value of false re-dispatches the back press to the activity.
        mainViewModel.backPressConsumed.observe(
            viewLifecycleOwner
        ) { backPressedConsumed: Boolean? ->
            if (!backPressedConsumed!!) {
                requireActivity().onBackPressed()
            }
        }
        DebugLogger.log(this, "XXXXXXPLAYERSHEETFRAGMENT JUST AFTER END"+ (System.currentTimeMillis() - mainActivity.appCreateTime))
    }

    fun updateNowPlayingTheme() {
        // Posted so the relayout runs after the fragment swap below; the sheet is kept, as the
        // view may be gone by then (a theme change recreates the activity).
        val sheet = binding!!.playerSheet
        sheet.post {
            sheet.requestLayout()
        }
        DebugLogger.log(this, "UPDATING NOW PLAYING THEME")
        // GRADIENT and SIMPLE_COLOR share one page. Any theme not listed falls to
        // AlternateNowPlayingFragment.
        mainPlayer = when (nowPlayingTheme) {

            NowPlayingTheme.GLOW -> GlowNowPlayingFragment()
            NowPlayingTheme.DEFAULT -> DefaultNowPlayingFragment()
            NowPlayingTheme.GRADIENT, NowPlayingTheme.SIMPLE_COLOR -> GradientNowPlayingFragment()
            NowPlayingTheme.MATERIAL_YOU -> MaterialYouNowPlayingFragment()
            else -> AlternateNowPlayingFragment()
        }

        childFragmentManager
            .beginTransaction()
            .replace(R.id.main_player_fragment, mainPlayer)
            .commit()

        // Running the transaction now creates mainPlayer's view, so the alpha below applies to the
        // new page rather than a null view.
        childFragmentManager.executePendingTransactions()
        // The new page takes the fade of the sheet's current offset (hidden while collapsed).
        setViewAlpha(mainPlayer.view, Interpolation.lerp(0F, 1F, 0.12f, 0.75f, playerSheet.slideOffset()))
    }

    /**
     * Both sides get the same base inset plus their own edge inset. For example, with the queue
     * attached, a density of 2 and a left inset of 10px, the left margin is 96 + 10 = 106px.
     */
    fun updateMiniPlayerMargins() {
        val left =
            (if (prefs.isQueueAttached()) 48F else 8F).dpToPx(requireContext()).roundToInt()


        binding!!.miniPlayerGlow.updateMargins(
            left = left + edgeMargins.left,
            right = left + edgeMargins.right
        )
    }

    /**
     * Throws if the fragment is not attached to an activity, or if that activity is not a
     * MainActivity.
     */
    val mainActivity: MainActivity
        get() = requireActivity() as MainActivity

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
