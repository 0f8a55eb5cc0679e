/*
 * Shows the donation screen inside a bottom sheet run by a BottomSheetOverlay controller, and
 * binds the donate cards to DonateViewModel. onCreate builds the controller, wires the window
 * insets into it, then observes the view model: item lists fill every DonateCardView, billing
 * params launch the billing flow, and a successful purchase shows a toast and a confetti burst.
 * The controller is lateinit, so back presses and onDestroy rely on onCreate having already
 * assigned it. onStop saves instance state by hand on Android Q and above while the activity is
 * not finishing.
 */
package com.pelvefen.music.activities.donate

import android.app.ActivityOptions
import android.app.Instrumentation
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.pelvefen.music.EventObserver
import com.pelvefen.music.R
import com.pelvefen.music.async.Resource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelvefen.music.bottomsheet.BottomSheetOverlay as BottomSheetController
import unnamed.AppUtils2.Companion.shiftColorLightness
import com.pelvefen.music.databinding.ActivityDonateBinding as DonateBottomSheetBindingBase
import com.pelvefen.music.util.DeviceUtils
import com.pelvefen.music.insets.FeatureLauncher
import com.pelvefen.music.insets.dpToPx
import com.pelvefen.music.widget.DonateCardView
import kotlin.math.roundToInt
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class DonateActivity : AppCompatActivity() {

    lateinit var binding: DonateBottomSheetBindingBase

    private lateinit var controller: BottomSheetController

    private lateinit var viewModel: DonateViewModel

    /**
     * super is never called, so back does not finish the activity directly; it only calls
     * setCollapsed(false) on the controller.
     */
    override fun onBackPressed() {
        controller.setCollapsed(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_donate)

        binding.includeDonateCards.donateInfo.setOnClickListener {
            FeatureLauncher.showDonateInfo(this)
        }

        controller =
            BottomSheetController(
                binding.content,
                this,
                binding.overlayView,
                dpToPx(10f, this).roundToInt(),
                !DeviceUtils.isTablet(this),
                BottomSheetBehavior.from(binding.bottomSheet),
                binding.bottomSheet.background as GradientDrawable,
                0.6f
            )

        // Each inset pass copies the top system-window inset into controller.maxOffset. The insets
        // are returned unconsumed, so child views still receive them.
        binding.rootLayout.setOnApplyWindowInsetsListener { _, insets ->
            controller.maxOffset = insets.systemWindowInsetTop
            insets
        }

        // The colors are read once here, so the confetti keeps the palette of the theme active at
        // creation.
        val confettiColors = donateColors()

        window.navigationBarColor = Color.TRANSPARENT

        viewModel = ViewModelProvider(this).get(DonateViewModel::class.java)

        viewModel.purchaseResult.observe(this, EventObserver { result ->
            if (result is Resource.Success) {
                Toast.makeText(this, "Thank you for your donation :)", Toast.LENGTH_SHORT).show()

                // The emitter spans x from -50 to width+50 at y = -50, just above the top edge
                // (width 1080 gives -50..1130). Particles fly in any direction, fade, and live
                // 2000 ms. streamFor emits 250 per second for 4000 ms.
                binding.konfetti.build().apply {
                    addColors(confettiColors)
                    setSpeed(4f, 7f)
                    setDirection(0.0, 359.0)
                    setFadeOutEnabled(true)
                    setTimeToLive(2000L)
                    addShapes(Shape.Square, Shape.Circle)
                    addSizes(Size(12))
                    setPosition(
                        -50f,
                        binding.konfetti.width.toFloat() + 50f,
                        -50f,
                        -50f
                    )
                }.streamFor(250, 4000L)
            }
        })

        viewModel.billingFlowParams.observe(this, EventObserver { params ->
            viewModel.billing.launchBillingFlow(this, params)
        })

        // Only cards with a non-null tag get the view model as listener, but every DonateCardView
        // is bound with data below.
        binding.includeDonateCards.donateParent.children
            .filter { it is DonateCardView && it.tag != null }
            .forEach { (it as DonateCardView).listener = viewModel }

        // Loading and any other state fall into the empty else branch. An error shows only the
        // exception's toString.
        viewModel.donateItems.observe(this) { items ->
            when (items) {
                is Resource.Success -> {
                    binding.includeDonateCards.donateParent.children
                        .filter { it is DonateCardView }
                        .forEach { (it as DonateCardView).bindItems(items.data) }
                }
                is Resource.Error -> Toast.makeText(this, items.exception.toString(), Toast.LENGTH_SHORT).show()
                else -> {}
            }
        }
    }

    /**
     * The seven theme colors are used as-is when is_dark is true. Otherwise each one goes through
     * shiftColorLightness with 15f.
     */
    fun donateColors(): List<Int> {
        val colors = listOf(
            ContextCompat.getColor(this, R.color.purple300),
            ContextCompat.getColor(this, R.color.color_star),
            ContextCompat.getColor(this, R.color.color_love),
            ContextCompat.getColor(this, R.color.color_coffee),
            ContextCompat.getColor(this, R.color.color_meal),
            ContextCompat.getColor(this, R.color.color_pizza),
            ContextCompat.getColor(this, R.color.color_movie)
        )

        return if (!resources.getBoolean(R.bool.is_dark)) {
            colors.map { shiftColorLightness(it, 15f) }
        } else {
            colors
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the controller is cleared last.
        controller.clearActivity()
    }

    override fun onStop() {
        if (!isFinishing) {
            // Only on API 29+ and only when the activity is not finishing, onSaveInstanceState is
            // invoked with a new empty Bundle before super.onStop.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Instrumentation().callActivityOnSaveInstanceState(this, Bundle())
            }
        }
        super.onStop()
    }

    companion object {

        /**
         * The caller's activity is passed to makeSceneTransitionAnimation.
         * overridePendingTransition(0, 0) then sets both the enter and exit window animations to
         * none.
         */
        fun start(activity: AppCompatActivity) {
            activity.startActivity(
                Intent(activity, DonateActivity::class.java),
                ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
            )
            activity.overridePendingTransition(0, 0)
        }
    }
}
