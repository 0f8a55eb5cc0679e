/*
 * A bottom-sheet fragment that shows a premium purchase screen and gets its dependencies through
 * Hilt's FragmentComponentManager. At attach it wraps the host context and injects a DonateHelper
 * once. onCreateView inflates the layout, checks that every required child view exists and keeps a
 * PaletteViewBinding. onViewCreated paints the hero and button backgrounds, wires the click
 * listeners and launches two coroutine jobs that read product state from the billing data source.
 * onStart and onStop run and pause the animated drawables, and onDestroyView drops the view
 * references, so binding is non-null only between view creation and view destruction.
 */
package com.pelvefen.music.dialogs.bottomsheet.premium

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Animatable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import com.google.android.flexbox.FlexboxLayout
import com.pelvefen.music.R

import nl.dionsegijn.konfetti.KonfettiView

import app.codec.NPFog

import unnamed.AccentBackgroundDrawable
import unnamed.AppComponent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvefen.music.billing.BillingDataSource
import dagger.hilt.internal.GeneratedComponent
import unnamed.createRadialGlow
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import unnamed.CoroutineLauncher
import unnamed.DialogClickListener
import unnamed.DonateHelper
import androidx.lifecycle.lifecycleScope
import unnamed.LoadProductJob
import unnamed.NoOpClickListener
import unnamed.PaletteViewBinding
import unnamed.ProductAction
import unnamed.ProductTransform
import unnamed.ShimmerDrawable
import unnamed.DimenUtils
import androidx.viewbinding.ViewBindings as ViewLookup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.color.MaterialColors

/**
 * Implements GeneratedComponentManager so that Hilt can ask this fragment for its component
 * through generatedComponent.
 */
class PremiumDialog
    : BottomSheetDialogFragment, GeneratedComponentManager<Any> {
    // Set in onCreateView and cleared in onDestroyView; onViewCreated, onStart and onStop
    // dereference it with !!, so they must only run while the view exists.
    var binding: PaletteViewBinding? = null
    // Top layer of the hero background, created in onViewCreated and kept here so that onStart and
    // onStop can control it; it is null outside the view's lifetime, which is why those calls use
    // ?.
    private var shimmer: ShimmerDrawable? = null
    // Built once from the host context by initContextWrapper; getContext hands out this wrapper
    // instead of the raw host context.
    var contextWrapper: ContextWrapper? = null

    // Holds the FragmentGetContextFix flag; getContext returns the wrapper after detach (when
    // super.getContext() is null) only if this is true.
    private var contextAvailable = false
    // Volatile so that the unlocked null check in generatedComponent sees a manager published
    // under the lock.
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val lock = Any()
    // Both onAttach overloads call inject, so this flag keeps billingConfig from being fetched
    // twice.
    private var injected = false
    /** Whether premium is bought, as the sheet last heard. */
    var isPremium = false
    /** Set by a buy tap, so that the purchase it starts is greeted with confetti. */
    var playConfetti = false

    constructor() : super()


    // Returns the same style that onCreateDialog passes to BottomSheetDialog.
    override fun getTheme(): Int {
        return R.style.nl
    }

    // skipCollapsed makes a downward drag hide the sheet instead of stopping at the collapsed
    // height, and the window behind is dimmed to 0.7.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.nl)
        dialog.behavior.skipCollapsed = true
        dialog.window?.setDimAmount(0.7f)
        return dialog
    }

    // Only the first call creates the wrapper; later calls keep it, so onAttach can compare a
    // re-attach against the activity found in the existing wrapper.
    fun initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    // Double-checked locking: the lock is taken only while the manager is still null, so at most
    // one FragmentComponentManager is created even if two threads race here.
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    // Before attach this returns null; after attach it returns the Hilt wrapper, so lookups
    // through getContext resolve against this fragment's component.
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextAvailable) {
            return null
        }
        initContextWrapper()
        return contextWrapper
    }

    // View models requested by this fragment are created by Hilt's factory, which wraps the
    // default factory.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    // Casts the component to AppComponent and pulls DonateHelper from its injector provider; a
    // component of any other type would throw ClassCastException here.
    fun inject() {
        if (!injected) {
            injected = true
            this.billingConfig = (generatedComponent() as GeneratedComponent as AppComponent)
                .injector.donateHelperProvider.get() as DonateHelper
        }
    }

    // If a wrapper already exists, checkState throws IllegalStateException unless it belongs to
    // the same activity, which stops the fragment from being reused across activities.
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments " +
                "should not be retained."
        )
        initContextWrapper()
        inject()
    }

    // Same setup as the Activity overload without the re-attach check; the shared guards make
    // running both harmless.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        inject()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the dialog adds the view to its sheet itself.
        val root = inflater.inflate(
            NPFog.d(2131559507),
            container, false
        )
        // id of the child being looked up; reported if that child is missing
        var missingId = R.id.buy
        // Each lookup that fails jumps out of run with missingId naming that child, and control
        // then falls through to the throw below. For example, a missing card_decoder_title leaves
        // missingId = R.id.card_decoder_title. Lookups whose results are discarded still enforce
        // that the layout contains those views.
        run {
            val buy = ViewLookup.findChildViewById(root, R.id.buy) as LinearLayout? ?: return@run
            missingId = R.id.buy_container
            ViewLookup.findChildViewById(root, R.id.buy_container) as FrameLayout? ?: return@run
            missingId = R.id.buy_glow
            val buyGlow = ViewLookup.findChildViewById<View>(root, R.id.buy_glow) ?: return@run
            missingId = R.id.buy_icon
            ViewLookup.findChildViewById(root, R.id.buy_icon) as ImageView? ?: return@run
            missingId = R.id.buy_label
            val buyLabel = ViewLookup.findChildViewById(root, R.id.buy_label) as TextView? ?: return@run
            missingId = R.id.card_amoled
            ViewLookup.findChildViewById(root, R.id.card_amoled) as ConstraintLayout? ?: return@run
            missingId = R.id.card_amoled_title
            ViewLookup.findChildViewById(root, R.id.card_amoled_title) as TextView? ?: return@run
            missingId = R.id.card_artists
            ViewLookup.findChildViewById(root, R.id.card_artists) as ConstraintLayout? ?: return@run
            missingId = R.id.card_artists_title
            ViewLookup.findChildViewById(root, R.id.card_artists_title) as TextView? ?: return@run
            missingId = R.id.card_autoeq
            ViewLookup.findChildViewById(root, R.id.card_autoeq) as ConstraintLayout? ?: return@run
            missingId = R.id.card_autoeq_title
            ViewLookup.findChildViewById(root, R.id.card_autoeq_title) as TextView? ?: return@run
            missingId = R.id.card_crossfade
            ViewLookup.findChildViewById(root, R.id.card_crossfade) as ConstraintLayout? ?: return@run
            missingId = R.id.card_crossfade_title
            ViewLookup.findChildViewById(root, R.id.card_crossfade_title) as TextView? ?: return@run
            missingId = R.id.card_decoder
            ViewLookup.findChildViewById(root, R.id.card_decoder) as ConstraintLayout? ?: return@run
            missingId = R.id.card_decoder_title
            ViewLookup.findChildViewById(root, R.id.card_decoder_title) as TextView? ?: return@run
            missingId = R.id.card_eq_title
            ViewLookup.findChildViewById(root, R.id.card_eq_title) as TextView? ?: return@run
            missingId = R.id.card_equalizer
            ViewLookup.findChildViewById(root, R.id.card_equalizer) as ConstraintLayout? ?: return@run
            missingId = R.id.card_material_you
            ViewLookup.findChildViewById(root, R.id.card_material_you) as ConstraintLayout? ?: return@run
            missingId = R.id.card_metadata
            ViewLookup.findChildViewById(root, R.id.card_metadata) as ConstraintLayout? ?: return@run
            missingId = R.id.card_metadata_art
            ViewLookup.findChildViewById(root, R.id.card_metadata_art) as ImageView? ?: return@run
            missingId = R.id.card_metadata_bar
            ViewLookup.findChildViewById<View>(root, R.id.card_metadata_bar) ?: return@run
            missingId = R.id.card_metadata_chip
            ViewLookup.findChildViewById(root, R.id.card_metadata_chip) as TextView? ?: return@run
            missingId = R.id.card_metadata_title
            ViewLookup.findChildViewById(root, R.id.card_metadata_title) as TextView? ?: return@run
            missingId = R.id.card_mu_title
            ViewLookup.findChildViewById(root, R.id.card_mu_title) as TextView? ?: return@run
            missingId = R.id.cr_folders_icon
            ViewLookup.findChildViewById(root, R.id.cr_folders_icon) as FrameLayout? ?: return@run
            missingId = R.id.cr_folders_title
            ViewLookup.findChildViewById(root, R.id.cr_folders_title) as TextView? ?: return@run
            missingId = R.id.cr_genres_icon
            ViewLookup.findChildViewById(root, R.id.cr_genres_icon) as FrameLayout? ?: return@run
            missingId = R.id.cr_genres_title
            ViewLookup.findChildViewById(root, R.id.cr_genres_title) as TextView? ?: return@run
            missingId = R.id.cr_support_icon
            ViewLookup.findChildViewById(root, R.id.cr_support_icon) as FrameLayout? ?: return@run
            missingId = R.id.cr_support_title
            ViewLookup.findChildViewById(root, R.id.cr_support_title) as TextView? ?: return@run
            missingId = R.id.cr_themes_icon
            ViewLookup.findChildViewById(root, R.id.cr_themes_icon) as FrameLayout? ?: return@run
            missingId = R.id.cr_themes_title
            ViewLookup.findChildViewById(root, R.id.cr_themes_title) as TextView? ?: return@run
            missingId = R.id.grid_guide
            ViewLookup.findChildViewById(root, R.id.grid_guide) as Guideline? ?: return@run
            missingId = R.id.hero
            val hero = ViewLookup.findChildViewById(root, R.id.hero) as ConstraintLayout? ?: return@run
            missingId = R.id.hero_app_name
            ViewLookup.findChildViewById(root, R.id.hero_app_name) as TextView? ?: return@run
            missingId = R.id.hero_plus
            ViewLookup.findChildViewById(root, R.id.hero_plus) as TextView? ?: return@run
            missingId = R.id.konfetti
            val konfetti = ViewLookup.findChildViewById(root, R.id.konfetti) as KonfettiView? ?: return@run
            missingId = R.id.price
            val price = ViewLookup.findChildViewById(root, R.id.price) as TextView? ?: return@run
            missingId = R.id.price_eyebrow
            ViewLookup.findChildViewById(root, R.id.price_eyebrow) as TextView? ?: return@run
            missingId = R.id.restore
            val restore = ViewLookup.findChildViewById(root, R.id.restore) as TextView? ?: return@run
            missingId = R.id.terms
            val terms = ViewLookup.findChildViewById(root, R.id.terms) as TextView? ?: return@run
            missingId = R.id.trust_chips
            ViewLookup.findChildViewById(root, R.id.trust_chips) as FlexboxLayout? ?: return@run

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            binding = PaletteViewBinding( root as FrameLayout,
                buy, buyGlow,
                buyLabel, hero, konfetti, price,
                restore,  terms)
            // run is inline, so this return leaves onCreateView itself and skips the throw.
            return root
        }
        // getResourceName yields the full "package:id/name" form, so the exception names the exact
        // missing child.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // Dropping the binding and the shimmer keeps the fragment from holding destroyed views while
    // it stays alive.
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        shimmer = null
    }

    // The inflater handed to onCreateView is cloned around a Hilt wrapper, so inflated views get a
    // context tied to this fragment's component.
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                layoutInflater,
                this
            )
        )
    }

    // Starts the greenSums background only if that drawable implements Animatable, then starts the
    // hero shimmer.
    override fun onStart() {
        super.onStart()
        ((binding!!.greenSums as View).background as? Animatable)?.start()
        shimmer?.start()
    }

    // Stops both animations before super.onStop(), while binding is still set; the shimmer is
    // paused by clearing running rather than by a stop call.
    override fun onStop() {
        ((binding!!.greenSums as View).background as? Animatable)?.stop()
        shimmer?.running = false
        super.onStop()
    }

    // Assigned in inject during onAttach; onViewCreated reads it, and any read before attach
    // throws UninitializedPropertyAccessException.
    lateinit var billingConfig: DonateHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // hero background: base drawable, two gradient layers and the shimmer layer
        val hero = binding!!.palette as ConstraintLayout
        val context = requireContext()
        val heroPhoto = context.getDrawable(NPFog.d(2131232066))!!
        // With a default of 0, an attribute that the theme does not resolve gives a transparent
        // color instead of an error.
        val primary = MaterialColors.getColor(
            context,
            R.attr.colorPrimary, 0
        )
        val tertiary = MaterialColors.getColor(
            context,
            R.attr.ie, 0
        )
        // The two glows are made the same way and differ in tint (primary vs tertiary) and in
        // their numeric arguments.
        val wash = createRadialGlow(
            context, primary, 0.22f, 220.0f, 0.16f, 0.92f
        )
        val blobs = createRadialGlow(
            context, tertiary, 0.18f, 200.0f, 0.9f, 0.12f
        )
        // The shimmer receives both theme colors and the screen density.
        shimmer = ShimmerDrawable(primary, context.resources.displayMetrics.density, tertiary)
        // LayerDrawable draws in array order, so the photo sits at the bottom and the shimmer
        // paints over both glows.
        hero.background = LayerDrawable(arrayOf(heroPhoto, wash, blobs, shimmer!!))

        // glow behind the buy button
        val badge = binding!!.greenSums as View
        // Each of the four sizes is given in dp and converted to pixels for the current screen
        // before it reaches the drawable.
        val badgeContext = requireContext()
        val accent = MaterialColors.getColor(badgeContext, R.attr.colorPrimary, 0)
        badge.background = AccentBackgroundDrawable(
            accent,
            DimenUtils.dpToPixels(6.0f, badgeContext),
            DimenUtils.dpToPixels(13.0f, badgeContext),
            DimenUtils.dpToPixels(28.0f, badgeContext),
            DimenUtils.dpToPixels(16.0f, badgeContext)
        )

        (binding!!.redSums as View).setOnClickListener(DialogClickListener(this, 0))
        (binding!!.cubes as View).setOnClickListener(DialogClickListener(this, 1))
        (binding!!.auxView as View).setOnClickListener(NoOpClickListener(8))

        // Looks up this helper's key in productMap; the !! throws NullPointerException if the data
        // source has no entry for that key.
        val config = billingConfig
        val product = (config.source as BillingDataSource).productMap.get(config.key)!!
        val productAction = ProductAction(1, product)
        // The job runs in the fragment's lifecycleScope, so it is cancelled when the fragment's
        // lifecycle is destroyed.
        CoroutineLauncher.launch(
            lifecycleScope, null, null,
            LoadProductJob(this, productAction, null, this, 22), 3
        )

        // Same pattern as the job above, reading skuStateMap with the same key and wrapping the
        // value in a ProductTransform instead of a ProductAction.
        val inkConfig = billingConfig
        val inkProduct = (inkConfig.source as BillingDataSource).skuStateMap.get(inkConfig.key)!!
        val productTransform = ProductTransform(1, inkProduct)
        CoroutineLauncher.launch(
            lifecycleScope, null, null,
            LoadProductJob(this, productTransform, null, this, 23), 3
        )
    }

}
