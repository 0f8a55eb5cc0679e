package com.pelvefen.music.fragments.settings.search

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

import com.google.android.material.card.MaterialCardView
import com.pelvefen.music.R

import app.codec.NPFog

import unnamed.ViewHelpers as Dimensions

/**
 * Overlay that shows the settings search results in a card placed below
 * [anchorView] and dims the rest of the screen with a scrim.
 */
class SettingsSearchOverlay (
	context : Context,
	attrs : AttributeSet,
) : FrameLayout(context, attrs, 0) {
	
	val scrimView : SettingsSearchScrimView
	val panelScene : MaterialCardView
	val resultsView : MaxHeightRecyclerView
	
	/** Invoked when the overlay is dismissed. */
	var onDismiss : (() -> Unit)? = null
	
	/** The view the panel is anchored below. */
	var anchorView : View? = null
	
	/** Space kept free below the panel. */
	var bottomPadding = 0
	
	var expanded = false
		private set
	
	private var currentAnimator : AnimatorSet? = null

	/** True while the overlay animates out. */
	var isHiding = false
		private set

	@JvmName("setOnDismissListener")
	fun setOnDismiss(listener : () -> Unit) {
		onDismiss = listener
	}

	/** Shows the overlay with its panel below [anchor], and animates it in. */
	fun show(anchor : View) {
		isHiding = false
		anchorView = anchor
		expanded = true
		isVisible = true
		updatePanelPosition()
		animateIn(this)
	}

	/** Animates the panel and scrim out, then hides the overlay. */
	fun hide() {
		expanded = false
		isHiding = true
		panelScene.animate().alpha(0f)
			.setDuration(ENTER_DURATION_MS)
			.setInterpolator(EXIT_INTERPOLATOR)
			.start()
		scrimView.animate().alpha(0f)
			.setDuration(ENTER_DURATION_MS)
			.setInterpolator(EXIT_INTERPOLATOR)
			.withEndAction {
				isVisible = false
				isHiding = false
			}
			.start()
	}
	
	init {
		View.inflate(context, R.layout.view_settings_search_overlay, this)
		scrimView = findViewById(NPFog.d(2131365087))
		panelScene = findViewById(NPFog.d(2131365166))
		resultsView = findViewById(NPFog.d(2131365040))

		scrimView.scrimColor = context.getColor(NPFog.d(R.color.abc_color_highlight_material))
		
		// Tapping the scrim dismisses the overlay.
		scrimView.setOnClickListener { onDismiss?.invoke() }
		
		// Panel needs to be clickable so taps on it don't fall through to the
		// scrim and dismiss.
		panelScene.isClickable = true
		
		// Starts hidden; showing it and calling animateIn is left to the caller.
		isVisible = false
		
		// Insets changes can move the anchor inside the window, so the panel is placed again.
		// Insets are returned untouched so children still receive them.
		ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
			updatePanelPosition()
			insets
		}
	}
	
	/**
	 * Repositions the panel + scrim around [anchorView]'s current window bounds.
	 */
	fun updatePanelPosition() {
		// Without an anchor the panel and scrim keep their last position.
		val anchor = anchorView ?: return
		
		// Both locations are window coordinates, so subtracting the overlay's origin gives
		// positions local to this overlay. Example at density 2: anchor y 300, overlay y 100,
		// anchor height 56, toolbarH 20 gives panelTop 276.
		val anchorLoc = IntArray(2)
		anchor.getLocationInWindow(anchorLoc)
		val overlayLoc = IntArray(2)
		getLocationInWindow(overlayLoc)
		
		val toolbarH = Dimensions.dpToPx(10f, context)
		val panelTop = anchorLoc[1] - overlayLoc[1] + anchor.height + toolbarH
		val scrimLeft = anchorLoc[0] - overlayLoc[0]
		val scrimRight = scrimLeft + anchor.width
		val scrimCornerRadius = Dimensions.dpToPx(26f, context).toFloat()
		
		// The scrim cutout covers the anchor's own bounds.
		scrimView.apply {
			// The cutout's bottom is panelTop minus toolbarH, which is the anchor's bottom edge.
			touchBounds.set(
				scrimLeft.toFloat(),
				(anchorLoc[1] - overlayLoc[1]).toFloat(),
				scrimRight.toFloat(),
				(panelTop - toolbarH).toFloat(),
			)
			cornerRadius = scrimCornerRadius
			clipPath.reset()
			clipPath.addRoundRect(
				touchBounds,
				cornerRadius,
				cornerRadius,
				Path.Direction.CW
			)
			// A zero-size anchor gives an empty rect, and then no cutout is drawn.
			clipEnabled = !touchBounds.isEmpty
			invalidate()
		}
		
		panelScene.updateLayoutParams<ViewGroup.MarginLayoutParams> {
			topMargin = panelTop
		}
		
		// Results fill the space below the panel top, capped at 430dp.
		val bottomGap = Dimensions.dpToPx(16f, context)
		val maxOuter = Dimensions.dpToPx(430f, context)
		// Example at density 2: height 1600, panelTop 276, bottomPadding 100, gap 32 gives 1192,
		// capped to 860.
		val available = (height - panelTop - bottomPadding - bottomGap)
			.coerceAtMost(maxOuter)
		
		// Negative when the panel starts below the free space, so it is clamped to 0.
		resultsView.maxHeightPx = available.coerceAtLeast(0)
	}
	
	companion object {
		
		/** Easing of the enter animation. */
		val ENTER_INTERPOLATOR = PathInterpolator(0f, 0f, 0.2f, 1f)
		
		/** Easing of the exit animation. */
		val EXIT_INTERPOLATOR = PathInterpolator(.8f, 0f, 1f, 1f)
		
		private const val ENTER_DURATION_MS = 200L
		
		/**
		 * Animates the overlay into view: the card slides down from 16dp above
		 * its place while fading in, and the scrim fades in alongside.
		 */
		@JvmStatic
		fun animateIn(overlay: SettingsSearchOverlay) {
			// Card animation: slide down from -16dp + fade 0→1.
			val startTranslation = -Dimensions.dpToPx(16f, overlay.context).toFloat()
			val panelScene = overlay.panelScene
			panelScene.translationY = startTranslation
			panelScene.alpha = 0f
			val translateAnim = ValueAnimator.ofFloat(startTranslation, 0f).apply {
				duration = ENTER_DURATION_MS
				interpolator = ENTER_INTERPOLATOR
				addUpdateListener {
					panelScene.translationY = it.animatedValue as Float
					// Alpha follows the linear time fraction, while the translation follows the
					// eased value.
					panelScene.alpha = it.animatedFraction
				}
			}
			translateAnim.start()
			
			// Scrim alpha 0→1.
			val scrimView = overlay.scrimView
			// Reset to transparent first so every call fades in from 0.
			scrimView.alpha = 0f
			val scrimAnim = scrimView.animate()
				.alpha(1f)
				.setDuration(ENTER_DURATION_MS)
				.setInterpolator(ENTER_INTERPOLATOR)
			scrimAnim.start()
		}
	}
}
