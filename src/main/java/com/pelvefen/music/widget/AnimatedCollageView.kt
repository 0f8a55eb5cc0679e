/*
 * Fills the view with square cover tiles on a grid inside a layer rotated 35 degrees, oversized so
 * the tilted grid still covers the corners. layoutGrid derives tile size and grid extent from the
 * view size, rebuilds the tiles and resets scroll state, then updateImages loads covers into them
 * through imageLoader. A Choreographer frame callback is posted while the view is visible and
 * removed when hidden or detached, with isAnimating tracking whether it is posted.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Choreographer
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

import com.pelvefen.music.models.Song

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

import com.bumptech.glide.RequestManager as ArtworkLoader
import com.pelvefen.music.glide.audiocover.AudioFileCover
import unnamed.CollageFrameCallback
import unnamed.DimenUtils
import unnamed.ShapeOutlineProvider

/**
 * Wall of album covers laid out on a grid rotated by 35 degrees.
 */
class AnimatedCollageView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs, 0) {

    val spacingDp = 20f
    val cornerRadiusDp = 16f
    val tileScale = 2.25f
    val scaleFactor = 4f
    var spacingPx = 0
    var tileSize = 0
    var tileStride = 0
    var cornerRadius = 0f
    var columns = 0
    var rows = 0
    var scrollOffset = 0f
    var scrollIndex = 0
    var lastFrameTime = 0L
    var isAnimating = false

    var imageLoader: ArtworkLoader? = null
    var covers: List<Song> = emptyList()
    val maxCovers = 9

    val shapeOutlineProvider = ShapeOutlineProvider(0, this)
    /**
     * Filled row by row, so tile (row, column) sits at row * columns + column, the index
     * updateImages relies on.
     */
    val tiles = ArrayList<ImageView>()
    val rotatedLayer = FrameLayout(context).apply { rotation = 35f }
    val gridLayout = FrameLayout(context)

    val frameCallback = CollageFrameCallback(this, context)

    init {

        clipChildren = true

        rotatedLayer.clipChildren = false
        rotatedLayer.addView(gridLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(
            rotatedLayer,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER },
        )
    }


    fun layoutGrid() {
        spacingPx = DimenUtils.dpToPixelsInt(spacingDp, context)
        cornerRadius = DimenUtils.dpToPixels(cornerRadiusDp, context)

        val shortSide = min(width, height)
        val longSide = max(width, height)
        // Without a positive short side no tile size can be derived, so the previous grid is left
        // as it is.
        if (shortSide <= 0) return

        // Tiles are sized so that tileScale tiles, with spacing between them, span the short side.
        tileSize = max(1, ((shortSide - (tileScale - 1) * spacingPx) / tileScale).toInt())
        // Example: a 1080x1920 view with spacingPx 40 gives tileSize (1080 - 1.25*40)/2.25 = 457
        // and tileStride 497.
        tileStride = tileSize + spacingPx

        // enough columns and rows to cover the 35-degree rotated rectangle; columns get one extra stride
        val overscan = longSide * 1.45f
        // Continuing the example, overscan is 2784, so columns = ceil(3281/497) + 1 = 8 and rows =
        // ceil(2784/497) + 1 = 7.
        columns = ceil((overscan + tileStride).toInt() / tileStride.toFloat()).toInt() + 1
        rows = ceil(overscan.toInt().toFloat() / tileStride).toInt() + 1

        // container sized as a whole number of tiles
        val containerWidth = columns * tileStride
        val containerHeight = max(rows * tileStride, tileStride)

        rotatedLayer.layoutParams = (rotatedLayer.layoutParams as LayoutParams)
            .apply { width = containerWidth; height = containerHeight; gravity = Gravity.CENTER }
        gridLayout.layoutParams = LayoutParams(containerWidth, containerHeight)

        // Old tiles are dropped before rebuilding so the tiles list and gridLayout children stay
        // in step.
        gridLayout.removeAllViews()
        tiles.clear()
        for (row in 0 until rows) {
            for (column in 0 until columns) {
                val tile = ImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    outlineProvider = shapeOutlineProvider
                    clipToOutline = true
                }
                gridLayout.addView(
                    tile,
                    LayoutParams(tileSize, tileSize).apply {
                        leftMargin = column * tileStride
                        topMargin = row * tileStride
                    },
                )
                tiles.add(tile)
            }
        }

        // A new grid starts unscrolled, with scroll state and translation cleared before covers
        // are loaded.
        scrollOffset = 0f
        scrollIndex = 0
        gridLayout.translationX = 0f
        updateImages()
    }

    /**
     * Assigns a cover to every tile, cycling through at most [maxCovers] songs in row-major
     * order, offset by [scrollIndex].
     */
    fun updateImages() {
        // Without a loader, covers or tiles there is nothing to load, so tiles keep whatever they
        // already show.
        val loader = imageLoader ?: return
        if (covers.isEmpty() || tiles.isEmpty()) return
        val coverCount = min(covers.size, maxCovers)
        for (row in 0 until rows) {
            for (column in 0 until columns) {
                // mod keeps the index in 0 until coverCount; with 8 columns and 3 covers, row 1
                // column 0 gets cover 8 mod 3 = 2, so neighbouring rows are offset.
                val streak = (scrollIndex + column + row * columns).mod(coverCount)
                loader.load(AudioFileCover(covers[streak].path)).into(tiles[row * columns + column])
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the callback on detach stops Choreographer from calling into a view that is no
        // longer attached.
        if (isAnimating) {
            isAnimating = false
            Choreographer.getInstance().removeFrameCallback(frameCallback)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The grid is built only once covers exist and both sides are positive.
        if (w > 0 && h > 0 && covers.isNotEmpty()) layoutGrid()
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        // isAnimating keeps the callback from being posted twice or removed when not posted;
        // lastFrameTime is zeroed each time animation starts.
        if (isVisible && !isAnimating) {
            isAnimating = true
            lastFrameTime = 0L
            Choreographer.getInstance().postFrameCallback(frameCallback)
        } else if (!isVisible && isAnimating) {
            isAnimating = false
            Choreographer.getInstance().removeFrameCallback(frameCallback)
        }
    }

}
