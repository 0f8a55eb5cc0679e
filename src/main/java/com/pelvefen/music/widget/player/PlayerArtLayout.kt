/*
 * Sizes the frame that holds the now-playing artwork so the art leaves room for the controls
 * around it. In portrait with the keepSquare attribute set, it measures normally and, if the
 * result is taller than wide, measures again with the height forced to the width. Otherwise each
 * measure pass reads the volume-bar, extra-bar and theme settings, subtracts the space those
 * controls need from the incoming width (landscape) or height (portrait), caps that at the
 * screen's other side and passes it on as an exact spec. The other spec is left unchanged.
 * Orientation, art size and screen size are read once, in the constructor.
 */
package com.pelvefen.music.widget.player

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.util.AttributeSet
import android.view.WindowManager
import android.widget.FrameLayout
import com.pelvefen.music.R
import com.pelvefen.music.models.NowPlayingTheme
import kotlin.math.roundToInt
import unnamed.AppSettings
import unnamed.PrefsStore
import unnamed.ViewHelpers

class PlayerArtLayout(
    context: Context,
    attributeSet: AttributeSet,
) : FrameLayout(context, attributeSet) {
    var a = 0f
    /**
     * A getter, so every access looks the settings up again and each measure pass sees the current
     * preference values.
     */
    private val prefs: PrefsStore get() = AppSettings.getInstance(context)
    /**
     * Both sizes are mutable; only the non-Material You branches of onMeasure subtract them.
     */
    var minSize = resources.getDimensionPixelSize(R.dimen.ams)
    var volumeBarSize = resources.getDimensionPixelSize(R.dimen.aon)
    /**
     * Captured once at construction; onMeasure branches on this stored value.
     */
    private val isLandscape: Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    private val artSize: Int
    private val keepSquare: Boolean
    private val screenWidth: Int
    private val screenHeight: Int

    init {
        val artSizeY = resources.getDimensionPixelSize(R.dimen.amj)

        val artSizeX = resources.getDimensionPixelSize(R.dimen.amk)

        // Takes the smaller of the two dimension resources; only the Material You branches use it.
        artSize = if (artSizeY > artSizeX) {
            artSizeX
        } else {
            artSizeY
        }

        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.playerArtLayout)
        // Reads index 0 of the styleable array and defaults to false, so layouts that omit the
        // attribute get the settings-based sizing; the TypedArray must be recycled after reading.
        keepSquare = typedArray.getBoolean(0, false)
        typedArray.recycle()

        // Screen size is captured in pixels at construction and serves only as an upper cap in
        // onMeasure.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val screenSize = Point()
        display.getSize(screenSize)
        screenWidth = screenSize.x
        screenHeight = screenSize.y
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        // keepSquare is ignored in landscape, which falls through to the settings-based sizing.
        if (keepSquare && !isLandscape) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            val size = measuredWidth
            // Example: a first pass of 400 x 700 is measured again with height EXACTLY 400. A zero
            // width, or a height not above the width, keeps the first result.
            if (size > 0 && measuredHeight > size) {
                super.onMeasure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(
                        size,
                        MeasureSpec.EXACTLY,
                    ),
                )
            }
            return
        }

        // Read before branching; the Material You portrait branch reads both settings again
        // instead of using these.
        val canShowVolumeBar = prefs.showVolumeBar

        val showArtExtraBar = prefs.showExtraBar
        val nowPlayingTheme = prefs.nowPlayingTheme()

        // Only one of the two specs is replaced: width in landscape, height in portrait.
        var newSpecWidth = widthMeasureSpec
        var newSpecHeight = heightMeasureSpec
        if (isLandscape) {
            if (nowPlayingTheme == NowPlayingTheme.MATERIAL_YOU) {
                val width = MeasureSpec.getSize(newSpecWidth)
                var controlsMinSize =
                    resources.getDimensionPixelSize(R.dimen.an6)
                // controlsMinSize ends up as the smaller of the two dimension resources.
                if (controlsMinSize > resources.getDimensionPixelSize(R.dimen.an5)) {
                    controlsMinSize = resources.getDimensionPixelSize(R.dimen.an5)
                }
                // Example: width 2000, artSize 400, controlsMinSize 200 and a9 16 give 2000 - (600
                // + 400 + 64) = 936.
                val remainingSize =
                    width - (
                            artSize * 1.5f +
                                    controlsMinSize.toFloat() * 2f +
                                    resources.getDimensionPixelSize(R.dimen.a9) * 4f
                            )
                var desiredWidth = remainingSize.roundToInt()
                if (desiredWidth > screenHeight) {
                    desiredWidth = screenHeight
                }
                // A negative result becomes 0, and the new spec is EXACTLY whatever mode came in.
                newSpecWidth =
                    MeasureSpec.makeMeasureSpec(
                        if (desiredWidth >= 0) desiredWidth else 0,
                        MeasureSpec.EXACTLY,
                    )
            } else {
                // Example: width 1000 and minSize 300 leave 700; with screenHeight 600 the width
                // becomes 600.
                val remainingSize = MeasureSpec.getSize(newSpecWidth) - minSize
                val desiredWidth =
                    if (remainingSize > screenHeight) screenHeight else remainingSize
                newSpecWidth = MeasureSpec.makeMeasureSpec(
                    if (desiredWidth >= 0) desiredWidth else 0,
                    MeasureSpec.EXACTLY,
                )
            }
        } else {
            if (nowPlayingTheme == NowPlayingTheme.MATERIAL_YOU) {
                val height = MeasureSpec.getSize(newSpecHeight)
                val nowPlayingPadding = resources.getDimensionPixelSize(R.dimen.c7)
                val controlsMinSize = resources.getDimensionPixelSize(R.dimen.aoa)
                val albumMarginTop = resources.getDimensionPixelSize(R.dimen.anp)
                // Example: controls 200, art 300, margin 20 and padding 16 need 568. The extra bar
                // adds its dimension plus 16, and the volume bar adds another margin plus padding,
                // 36.
                var requiredSpace =
                    controlsMinSize + artSize + albumMarginTop + 3 * nowPlayingPadding

                val addExtraBar = prefs.showExtraBar
                if (addExtraBar) {
                    requiredSpace += resources.getDimensionPixelSize(R.dimen.ao1) +
                            nowPlayingPadding
                }
                val volumeBar = prefs.showVolumeBar
                if (volumeBar) {
                    requiredSpace +=
                        albumMarginTop +
                                nowPlayingPadding
                }

                // The height left after the controls, capped at screenWidth and floored at 0
                // below.
                var desiredHeight = height - requiredSpace
                if (desiredHeight > screenWidth) {
                    desiredHeight = screenWidth
                }
                newSpecHeight =
                    MeasureSpec.makeMeasureSpec(
                        if (desiredHeight >= 0) desiredHeight else 0,
                        MeasureSpec.EXACTLY,
                    )
            } else {
                // Example: height 1500, minSize 400 and volumeBarSize 60 leave 1040 before the
                // extra bar is taken off.
                var remainingSize = MeasureSpec.getSize(newSpecHeight) - minSize
                if (canShowVolumeBar) {
                    remainingSize -= volumeBarSize
                }
                // Stays 0 when the extra bar is off. Otherwise it is the float from dpToPixels,
                // rounded before it is subtracted.
                var extraBarSize = 0f
                if (showArtExtraBar) {
                    extraBarSize =
                        ViewHelpers.dpToPixels(40f, context)
                }
                remainingSize -= extraBarSize.roundToInt()
                val desiredHeight =
                    if (remainingSize > screenWidth) screenWidth else remainingSize
                newSpecHeight = MeasureSpec.makeMeasureSpec(
                    if (desiredHeight >= 0) desiredHeight else 0,
                    MeasureSpec.EXACTLY,
                )
            }
        }
        // Measures the children against the adjusted specs.
        super.onMeasure(newSpecWidth, newSpecHeight)
    }
}
