/*
 * Draws an animated, blurred backdrop of the current artwork, clipped to a rectangle with rounded
 * top corners. setArtwork shrinks each new bitmap and either starts a crossfade through
 * startTransition or, while a fade is running, parks it in pendingArtwork. onDraw renders three
 * rotating copies of a saturated artwork into a small preview. On API 31+ with a hardware
 * RecordingCanvas the preview is recorded into a RenderNode blurred by a RenderEffect; otherwise
 * it is blurred by CpuBlur and drawn through a shader. The outgoing node or shader fades out under
 * the new one, after which onDraw starts the rotation and reposts itself through a Choreographer
 * frame callback until the view is hidden or detached.
 */
package com.pelvefen.music.widget.dynamic

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RecordingCanvas
import android.graphics.RectF
import android.graphics.RenderEffect
import android.graphics.RenderNode
import android.os.Build
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Choreographer
import android.view.View
import kotlin.math.roundToInt
import kotlin.random.Random
import unnamed.AndroidApi
import unnamed.BlurBuffers
import unnamed.BlurFrameCallback
import unnamed.CpuBlur
import unnamed.CpuBlurFactory
import unnamed.Interpolators
import unnamed.RenderNodeHelper
import unnamed.ScanTimeoutRunnable

/**
 * Animated blurred album artwork backdrop.
 *
 * Uses [RenderNode] + [android.graphics.RenderEffect] on API 31+ for
 * GPU-accelerated blur. Falls back to a downscaled CPU blur otherwise.
 */
class ArtworkBlurView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
) : View(context, attrs) {

	companion object {
		/** Longest side of the downscaled artwork kept by [setArtwork]. */
		private const val MAX_ARTWORK_SIZE = 320

		/** Rotation period of each layer in milliseconds. */
		private val rotationPeriods = floatArrayOf(120_000f, 90_000f, 70_000f)
		/**
		 * Multiplies each layer's angle, so the first layer turns the opposite way to the other
		 * two.
		 */
		private val rotationDirections = floatArrayOf(-1f, 1f, 1f)

		/** Layer offset fractions of the preview width/height. */
		private val offsetXFactors = floatArrayOf(0f, -0.95f, -0.5f)
		/**
		 * drawLayers shifts layer i by offsetXFactors[i] * preview width and offsetYFactors[i] *
		 * preview height; in a 40x60 preview, layer 1 moves by (-38, -42).
		 */
		private val offsetYFactors = floatArrayOf(0f, -0.7f, 0.7f)

		/** Artwork crossfade duration. */
		private const val FADE_DURATION_MS = 300L

		/**
		 * With a linear curve the new content's alpha grows in step with time: 150 ms into the 300
		 * ms fade, stagingPaint.alpha is 127.
		 */
		private val transitionInterpolator = Interpolators.linear

		/** Normalized 6x6 vertex grids for the bitmap mesh warp. */
		private val meshes: Array<FloatArray> = arrayOf(
			floatArrayOf(
				0f, 0f, 0.2f, 0f, 0.4f, 0f, 0.6f, 0f, 0.8f, 0f, 1f, 0f,
				0f, 0.2f, -0.0933f, 0.4f, 0.4f, 0.2f, 0.6f, 0.2f, 0.3653f, 0.1335f, 1f, 0.2f,
				0f, 0.4f, 0.4232f, 0.3590f, 0.3429f, 0.5349f, 0.6f, 0.4f, 0.8320f, 0.4148f, 1f, 0.4f,
				0f, 0.6f, 0.2f, 0.6f, 0.2293f, 0.7775f, 0.7829f, 0.5595f, 0.6514f, 0.7302f, 1f, 0.6f,
				0f, 0.8f, 0.2f, 0.8f, 0.2800f, 0.9195f, 0.4773f, 0.8f, 0.8f, 0.8f, 1f, 0.8f,
				0f, 1f, 0.6514f, 1.1073f, 0.4f, 1f, 1f, 1.0317f, 1f, 1.1302f, 1f, 1f,
			),
			floatArrayOf(
				0f, 0f, 0.2f, 0f, 0.4f, 0f, 0.6f, 0f, 0.8f, 0f, 1f, 0f,
				0f, 0.2f, 0.3265f, 0.3839f, 0.4f, 0.2f, 0.4620f, 0.3424f, 0.6830f, 0.2797f, 1f, 0.2f,
				0f, 0.4f, 0.2f, 0.4f, 0.4f, 0.4f, 0.6f, 0.4903f, 0.6574f, 0.4903f, 1.1357f, 0.4f,
				-0.1173f, 0.4597f, 0.3771f, 0.4384f, 0.6415f, 0.5947f, 0.8254f, 0.6935f, 0.9334f, 0.5862f, 1f, 0.6f,
				-0.0437f, 0.6533f, 0.2f, 0.6618f, 0.6830f, 0.7362f, 0.8139f, 0.8330f, 0.9104f, 0.8085f, 1f, 0.8f,
				0f, 1f, 0.2f, 1f, 0.4f, 1f, 0.6f, 1f, 0.8f, 1f, 1f, 1f,
			),
			floatArrayOf(
				0f, 0f, 0.2f, 0f, 0.4f, 0f, 0.7465f, -0.0935f, 0.9702f, -0.0872f, 1.5935f, -0.0308f,
				-0.1675f, 0.2878f, 0.7185f, 0.3087f, 0.5952f, 0.0728f, 0.7823f, 0.0815f, 0.9318f, 0.3010f, 1.1369f, 0.3756f,
				0f, 0.4f, 0.3295f, 0.4607f, 0.7823f, 0.3087f, 0.7465f, 0.3650f, 0.9514f, 0.4305f, 1.1514f, 0.4424f,
				0f, 0.6f, 0.2f, 0.6f, 0.3295f, 0.4424f, 0.5703f, 0.5f, 0.7887f, 0.4847f, 1f, 0.6f,
				0f, 0.8f, 0.2414f, 0.7926f, 0.0418f, 0.7303f, 0.5952f, 0.4688f, 0.9433f, 0.6929f, 1f, 0.8f,
				0f, 1f, 0.2f, 1f, 0.4f, 1f, 0.6f, 1f, 0.8f, 1f, 1f, 1f,
			),
			floatArrayOf(
				-0.1739f, -0.0461f, 0.0712f, -0.0699f, 0.4773f, -0.0551f, 0.5871f, -0.0342f, 0.8f, 0f, 1f, 0f,
				-0.1192f, 0.0943f, 0.1034f, 0.0661f, 0.3712f, 0.1801f, 0.6161f, 0.2997f, 0.8f, 0.2f, 1f, 0.2f,
				-0.2158f, 0.2997f, 0.1034f, 0.1515f, 0.3712f, 0.2244f, 0.6676f, 0.3435f, 0.8f, 0.3911f, 1.2928f, 0.4824f,
				0f, 0.6f, 0.4225f, 0.5539f, 0.8283f, 0.5345f, 0.6676f, 0.4601f, 0.9739f, 0.4542f, 1.4767f, 0.5345f,
				0f, 0.8f, 0.2f, 0.8f, 0.6512f, 0.8179f, 0.6f, 0.8f, 1.2928f, 0.7271f, 1.6892f, 0.9235f,
				0f, 1f, 0.2f, 1f, 0.4f, 1f, 0.6f, 1f, 0.8f, 1f, 1f, 1f,
			),
			floatArrayOf(
				-0.2351f, -0.0967f, 0.2135f, -0.1414f, 0.9221f, -0.0908f, 0.9221f, -0.0685f, 1.3027f, 0.0253f, 1.2351f, 0.1786f,
				-0.3768f, 0.1851f, 0.2f, 0.2f, 0.6615f, 0.3146f, 0.9543f, 0f, 0.6969f, 0.1911f, 1f, 0.2f,
				0f, 0.4f, 0.2f, 0.4f, 0.0776f, 0.2318f, 0.6f, 0.4f, 0.6615f, 0.3851f, 1f, 0.4f,
				0f, 0.6f, 0.1291f, 0.6f, 0.4f, 0.6f, 0.4f, 0.4304f, 0.4264f, 0.5792f, 1.2029f, 0.8188f,
				-0.1192f, 1f, 0.6f, 0.8f, 0.4264f, 0.8104f, 0.6f, 0.8f, 0.8f, 0.8f, 1f, 0.8f,
				0f, 1f, 0.0776f, 1.0283f, 0.4f, 1f, 0.6f, 1f, 0.8f, 1f, 1.1868f, 1.0283f,
			),
		)

		/** Compares size, config and an 8x8 grid of sampled pixels. */
		private fun sameContent(a: Bitmap, b: Bitmap?): Boolean {
			// A missing or recycled second bitmap never matches, so a new artwork is always
			// treated as different from an absent one.
			if (b == null || b.isRecycled) return false
			// The same instance needs no pixel comparison.
			if (a === b) return true
			val w = a.width
			val h = a.height
			if (w != b.width || h != b.height || a.config != b.config) return false
			// Only 64 pixels are compared; two bitmaps of equal size and config that differ only
			// between these sample points count as the same.
			for (row in 0 until 8) {
				// Integer division spreads the samples from the first to the last row; for a
				// height of 320 the rows are 0, 45, 91 and so on up to 319.
				val y = (h - 1) * row / 7
				for (column in 0 until 8) {
					val x = (w - 1) * column / 7
					if (a.getPixel(x, y) != b.getPixel(x, y)) return false
				}
			}
			return true
		}
	}

	// region State
	private var artwork: Bitmap? = null
	/**
	 * Artwork received during a fade; onDraw starts it once the fade ends, and onSizeChanged or
	 * setReducedEffects start it at once.
	 */
	private var pendingArtwork: Bitmap? = null
	/**
	 * Counts consecutive re-renders that took longer than 15 ms; a fast render or a new transition
	 * resets it.
	 */
	private var slowFrameCount = 0
	/**
	 * When true, onDraw skips the direct RenderNode recording, warps the CPU buffer with
	 * currentMesh, skips the slow-frame check, and does not start the rotation.
	 */
	private var warping = false
	/**
	 * One of the meshes, picked at random on each transition.
	 */
	private var currentMesh: FloatArray? = null
	/**
	 * Buffer pair for the preview size stored in lastBufferWidth and lastBufferHeight; it is
	 * always taken from bufferCache.
	 */
	private var buffers: BlurBuffers? = null
	private var lastBufferWidth = 0
	private var lastBufferHeight = 0
	/**
	 * Buffer written by the last CPU render pass; each pass writes to the other one, so the bitmap
	 * behind the outgoing shader held by blurPaint is left intact during a fade.
	 */
	private var blurTarget: Bitmap? = null
	/**
	 * Artwork scaled to containerSize height with the saturation filter baked in, used as the
	 * source for every layer.
	 */
	private var blurredBitmap: Bitmap? = null

	/** Artwork that [blurredBitmap] was rendered from. */
	private var blurSource: Bitmap? = null
	/**
	 * Saturation that blurredBitmap was built with; a mismatch forces a rebuild.
	 */
	private var lastSaturation = 0f
	/**
	 * Blurred bitmap of the previous artwork, recycled when the next transition starts.
	 */
	private var previousBlurredBitmap: Bitmap? = null
	/**
	 * Node fading in or being shown; previousNode is the one fading out beneath it.
	 */
	private var currentNode: RenderNode? = null
	private var previousNode: RenderNode? = null
	/**
	 * The two reusable nodes handed out by nextNode.
	 */
	private var nodeA: RenderNode? = null
	private var nodeB: RenderNode? = null
	/**
	 * Created once on first use and set on both nodes.
	 */
	private var blurEffect: RenderEffect? = null
	/**
	 * Drawing mode chosen on the last onDraw; content from one mode is never drawn in the other.
	 */
	private var useRenderNodes = false
	private var animating = false
	/**
	 * drawingTime at which rotation started; onVisibilityAggregated shifts it forward by the time
	 * spent hidden.
	 */
	private var animationStart = 0L
	private var paused = false
	/**
	 * Time the view was hidden; drawLayers freezes the angles at this moment while paused.
	 */
	private var pausedAt = 0L
	/**
	 * Set true only right before frameCallback is posted; onDetachedFromWindow and
	 * onVisibilityAggregated clear it when they remove the callback.
	 */
	var frameCallbackPosted = false
	/**
	 * drawingTime of the last re-render; while animating, onDraw re-renders only after 32 ms have
	 * passed.
	 */
	private var lastDrawTime = 0L
	private var transitionStart = 0L
	private var transitioning = false
	/**
	 * Densities of 420 dpi and up select the larger blur radii.
	 */
	private val highDensity = resources.configuration.densityDpi >= 420
	/**
	 * Also the downscale factor: the preview is view size * 1.3 / blurRadius, and the node or
	 * shader scales it back up by blurRadius.
	 */
	private var blurRadius: Int = if (highDensity) 24 else 16
	/**
	 * Passed to ColorMatrix.setSaturation, where 1 leaves colors unchanged and larger values
	 * strengthen them.
	 */
	private var saturation: Float = 2.5f
	/**
	 * 36 vertices, a 6x6 grid of x/y pairs, filled from currentMesh for drawBitmapMesh.
	 */
	private val mesh = FloatArray(72)
	/**
	 * Key packs the width into the high 32 bits and the height into the low 32 bits; buffers for
	 * every preview size seen are kept until detach.
	 */
	private val bufferCache = HashMap<Long, BlurBuffers>()
	/**
	 * Shared by setArtwork and onDraw, which bind the bitmap they need before each use.
	 */
	private val scratchCanvas = Canvas()
	/**
	 * Holds up to two released artwork bitmaps; setArtwork reuses one whose size matches exactly.
	 */
	private val bitmapPool = ArrayList<Bitmap>(2)
	/**
	 * Created on first use by the CPU blur path, which runs only inside onDraw.
	 */
	private val cpuBlur: CpuBlur by lazy(LazyThreadSafetyMode.NONE, CpuBlurFactory(4))
	// endregion

	// region Paints
	private val saturatedPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG).apply {
		// Applied only while blurredBitmap is built; setReducedEffects swaps the filter when the
		// saturation changes.
		colorFilter = ColorMatrixColorFilter(ColorMatrix().apply {
			setSaturation(saturation)
		})
	}

	private val drawPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
	private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG).apply {
		style = Paint.Style.FILL
	}
	/**
	 * Holds the current CPU shader; its alpha is also the fade level applied to currentNode. It
	 * starts at 0 so new content fades in.
	 */
	private val stagingPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG).apply { alpha = 0 }
	/**
	 * Holds the outgoing shader during a CPU-mode fade.
	 */
	private val blurPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
	private val scaleMatrix = Matrix()
	/**
	 * Maps the blurred preview back up to view coordinates for the CPU shader.
	 */
	private val shaderMatrix = Matrix()
	private val frameCallback = BlurFrameCallback(0, this)
	// endregion

	private val clipPath = Path()
	/**
	 * 16 dp in portrait and square corners in landscape; onSizeChanged rounds only the top two
	 * corners.
	 */
	private val cornerRadius: Float =
		if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 0f
		else resources.displayMetrics.density * 16f

	// region Node Setup
	private fun nextNode(): RenderNode {
		// Uses nodeA unless it is still fading out as previousNode; in that case nodeB is used, so
		// the outgoing node is never re-recorded mid-fade.
		val node = nodeA ?: RenderNodeHelper.newRenderNode().also { nodeA = it }
		if (node !== previousNode) return node

		return nodeB ?: RenderNodeHelper.newRenderNodeWithLayer().also { nodeB = it }
	}

	/**
	 * Skips the setup when size and scale already match blurRadius, so a change of radius
	 * reconfigures the node.
	 */
	private fun configureNode(node: RenderNode, width: Int, height: Int) {
		val radius = blurRadius.toFloat()
		if (node.width == width && node.height == height && node.scaleX == radius) return

		// The preview is 1.3× the view, so the offset crops that margin. For a width of 59 and
		// radius 24, offset = (59 - 45.38) / 2 = 6.81, giving a translation of about -163 px.
		val scale = 1.3f
		val offset = (width.toFloat() - width.toFloat() / scale) / 2f
		val offsetY = (height.toFloat() - height.toFloat() / scale) / 2f
		node.run {
			setPosition(0, 0, width, height)
			setPivotX(0f)
			setPivotY(0f)
			// Scaling by the radius enlarges the small preview back to view size: 59 * 24 = 1416
			// px for a 1080 px view, which is about 1.3× its width.
			setScaleX(radius)
			setScaleY(radius)
			setTranslationX(-offset * radius)
			setTranslationY(-offsetY * radius)
		}
		node.setRenderEffect(
			blurEffect ?: AndroidApi.createBlurRenderEffect().also { blurEffect = it },
		)
	}
	// endregion

	// region Draw Layers
	private fun drawLayers(
		canvas: Canvas,
		src: Bitmap,
		dstW: Int,
		dstH: Int,
		containerSize: Int,
		now: Long,
	) {
		// blurredBitmap is already containerSize tall, so this scale is 1 for onDraw's calls. The
		// offsets centre the square container on the preview: a 77 container over a 59x33 preview
		// gives (-9, -22).
		val scale = containerSize.toFloat() / src.height
		val offsetX = -(containerSize - dstW.toFloat()) / 2f
		val offsetY = -(containerSize - dstH.toFloat()) / 2f
		val centerX = containerSize / 2f
		val centerY = containerSize / 2f

		for (i in 0 until 3) {
			// Angle is (elapsed mod period) / period * 360 * direction. For example, layer 0 after
			// 30 s is 30000 / 120000 * 360 * -1 = -90°.
			val rotation = if (!animating) 0f else {
				rotationPeriods[i].let { period ->
					((if (paused) pausedAt else now) - animationStart).mod(period.toLong())
					.toFloat() / period * 360f * rotationDirections[i]
				}
			}

			scaleMatrix.setScale(scale, scale)
			scaleMatrix.postRotate(rotation, centerX, centerY)
			scaleMatrix.postTranslate(offsetX, offsetY)
			scaleMatrix.postTranslate(offsetXFactors[i] * dstW, offsetYFactors[i] * dstH)
			// The third layer is also turned about the preview centre, so it circles around as
			// well as spinning in place.
			if (i == 2) scaleMatrix.postRotate(rotation, dstW / 2f, dstH / 2f)
			canvas.drawBitmap(src, scaleMatrix, drawPaint)
		}
	}
	// endregion

	// region Transition
	private fun startTransition(newArt: Bitmap?) {
		// The old artwork goes back to the pool unless it is being shown again.
		if (artwork !== newArt) artwork.releaseBitmap()
		artwork = newArt
		pendingArtwork = null
		animating = false
		paused = false

		// The outgoing shader moves to blurPaint so it can be drawn beneath the new one; a null
		// stagingPaint shader makes onDraw render fresh content.
		val newShader = stagingPaint.shader
		blurPaint.shader = newShader
		stagingPaint.shader = null
		// The node already fading out is discarded before currentNode takes its place as the
		// outgoing node.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) previousNode?.discardDisplayList()
		previousNode = currentNode
		currentNode = null

		// Recycles the blurred bitmap from two transitions back; the latest one becomes the
		// previous one.
		previousBlurredBitmap?.recycle()
		previousBlurredBitmap = blurredBitmap
		blurredBitmap = null
		blurSource = null
		// Restarts the fade with the new content invisible and the old content opaque.
		stagingPaint.alpha = 0
		blurPaint.alpha = 255

		currentMesh = meshes[Random.nextInt(meshes.size)]
		// Fade timing in onDraw compares this against drawingTime.
		transitionStart = SystemClock.uptimeMillis()
		transitioning = true
		slowFrameCount = 0
		warping = false
		invalidate()
	}

	/**
	 * Clears blurSource when it is this bitmap, so blurredBitmap is rebuilt. The pool keeps at
	 * most two bitmaps and recycles the rest.
	 */
	private fun Bitmap?.releaseBitmap() {
		if (this == null) return
		if (this == blurSource) blurSource = null
		if (bitmapPool.size < 2) bitmapPool += this
		else recycle()
	}
	// endregion

	// region Lifecycle
	override fun onDetachedFromWindow() {
		// The frame callback is removed first, then nodes, shaders and all owned bitmaps are
		// released; artwork and pendingArtwork are kept.
		super.onDetachedFromWindow()
		if (frameCallbackPosted) {
			frameCallbackPosted = false
			Choreographer.getInstance().removeFrameCallback(frameCallback)
		}
		animating = false
		transitioning = false
		stagingPaint.shader = null
		blurPaint.shader = null
		currentNode = null
		previousNode = null
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			nodeA?.discardDisplayList()
			nodeB?.discardDisplayList()
		}
		nodeA = null
		nodeB = null
		// Only the references are dropped here; the bitmaps behind buffers belong to bufferCache
		// and are recycled below.
		blurTarget = null
		buffers = null
		blurredBitmap?.recycle()
		blurredBitmap = null
		blurSource = null
		previousBlurredBitmap?.recycle()
		previousBlurredBitmap = null
		bitmapPool.forEach { it.recycle() }
		bitmapPool.clear()
		scratchCanvas.setBitmap(null)
		bufferCache.values.forEach { pair ->
			pair.firstBitmap.recycle()
			pair.secondBitmap.recycle()
		}
		bufferCache.clear()
	}

	override fun onDraw(canvas: Canvas) {
		val art = artwork
		val width = this.width
		val height = this.height

		// With nothing to draw, both the fade and the rotation stop; pendingArtwork stays queued.
		if (art == null || art.isRecycled || width == 0 || height == 0) {
			transitioning = false
			animating = false
			return
		}

		// drawRenderNode needs API 31 and a hardware RecordingCanvas; in any other case the CPU
		// path is used.
		val nowUsesRenderNodes = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && canvas.isHardwareAccelerated && canvas is RecordingCanvas
		val renderNodeModeChanged = nowUsesRenderNodes != useRenderNodes
		// Node and shader content are not interchangeable, so switching modes drops both and
		// forces a re-render.
		if (renderNodeModeChanged) {
			useRenderNodes = nowUsesRenderNodes
			stagingPaint.shader = null
			blurPaint.shader = null
			currentNode = null
			previousNode = null
		}

		// Re-renders when the current mode has no content, or while rotating once 32 ms of
		// drawingTime have passed since the last render.
		if (
			(if (useRenderNodes) currentNode == null else stagingPaint.shader == null) ||
			(animating && !paused && drawingTime - lastDrawTime >= 32)
		) {
			// For a 1080x600 view at radius 24: 58.5 rounds to 59 and 32.5 rounds to 33, so
			// containerSize is 59 * 1.3 = 76.7, rounded to 77.
			val previewWidth = (width * 1.3f / blurRadius).roundToInt().coerceAtLeast(1)
			val previewHeight = (height * 1.3f / blurRadius).roundToInt().coerceAtLeast(1)
			val containerSize = (kotlin.math.max(previewWidth, previewHeight) * 1.3f).roundToInt()

			var bitmap = blurredBitmap
			val blurCanvas = scratchCanvas
			// Rebuilds the saturated source when it is missing, the artwork changed, the container
			// height changed or the saturation changed.
			if (
				bitmap == null ||
				blurSource !== art ||
				bitmap.height != containerSize ||
				lastSaturation != saturation
			) {
				// Keeps the artwork's aspect ratio at containerSize height; a bitmap of the same
				// dimensions is erased and reused instead of reallocated.
				val w = (art.width * containerSize / art.height.toFloat()).roundToInt().coerceAtLeast(1)
				if (bitmap == null || bitmap.width != w || bitmap.height != containerSize) {
					bitmap?.recycle()
					bitmap = Bitmap.createBitmap(w, containerSize, Bitmap.Config.ARGB_8888)
				} else {
					bitmap.eraseColor(Color.TRANSPARENT)
				}
				val scaleX = w / art.width.toFloat()
				val scaleY = containerSize / art.height.toFloat()
				scaleMatrix.setScale(scaleX, scaleY)
				blurCanvas.setBitmap(bitmap)
				blurCanvas.drawBitmap(art, scaleMatrix, saturatedPaint)
				blurredBitmap = bitmap
				blurSource = art
				lastSaturation = saturation
			}
			val source = bitmap

			val drawStartNs = System.nanoTime()
			val overlayPaint = overlayPaint
			// Layers and overlays go straight into the node, and its RenderEffect does the blur on
			// the GPU.
			if (useRenderNodes && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !warping) {
				val node = nextNode()
				configureNode(node, previewWidth, previewHeight)
				val recordingCanvas = node.beginRecording()
				try {
					drawLayers(recordingCanvas, source, previewWidth, previewHeight, containerSize, drawingTime)
					// A translucent black wash darkens the preview, then a faint white one lifts
					// it slightly.
					overlayPaint.color = 0x6C000000
					recordingCanvas.drawRect(0f, 0f, previewWidth.toFloat(), previewHeight.toFloat(), overlayPaint)
					overlayPaint.color = 0x0BFFFFFF
					recordingCanvas.drawRect(0f, 0f, previewWidth.toFloat(), previewHeight.toFloat(), overlayPaint)
				} finally {
					node.endRecording()
				}
				currentNode = node
			} else {
				// The last buffer pair is reused while the preview size is unchanged; otherwise
				// the pair is looked up by packed key, and created if absent, e.g. 59x33 maps to
				// (59 shl 32) or 33.
				val targetBuffers = buffers?.takeIf {
					lastBufferWidth == previewWidth && lastBufferHeight == previewHeight
				} ?: run {
					val key = (previewWidth.toLong() shl 32) or previewHeight.toLong()
					bufferCache.getOrPut(key) {
						BlurBuffers(
							Bitmap.createBitmap(previewWidth, previewHeight, Bitmap.Config.ARGB_8888),
							Bitmap.createBitmap(previewWidth, previewHeight, Bitmap.Config.ARGB_8888),
						)
					}.also {
						buffers = it
						lastBufferWidth = previewWidth
						lastBufferHeight = previewHeight
					}
				}
				// Alternates between the two bitmaps: if the last pass used the first, this pass
				// uses the second.
				val useSecond = blurTarget === targetBuffers.firstBitmap
				val workingBitmap = if (useSecond) targetBuffers.secondBitmap else targetBuffers.firstBitmap
				blurTarget = workingBitmap
				workingBitmap.eraseColor(Color.TRANSPARENT)
				blurCanvas.setBitmap(workingBitmap)
				drawLayers(blurCanvas, source, previewWidth, previewHeight, containerSize, drawingTime)

				// Draws the buffer onto itself through a 5x5-cell mesh whose normalized vertices
				// are scaled to the preview size.
				if (warping) {
					currentMesh?.let { meshData ->
						for (i in 0 until 72 step 2) {
							mesh[i] = meshData[i] * previewWidth
							mesh[i + 1] = meshData[i + 1] * previewHeight
						}
						blurCanvas.drawBitmapMesh(workingBitmap, 5, 5, mesh, 0, null, 0, null)
					}
				}

				overlayPaint.color = 0x6C000000
				blurCanvas.drawRect(0f, 0f, previewWidth.toFloat(), previewHeight.toFloat(), overlayPaint)
				overlayPaint.color = 0x0BFFFFFF
				blurCanvas.drawRect(0f, 0f, previewWidth.toFloat(), previewHeight.toFloat(), overlayPaint)

				// In RenderNode mode with warping on, the CPU-drawn buffer is recorded into the
				// node, so the RenderEffect blurs it instead of CpuBlur.
				if (useRenderNodes && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
					val node = nextNode()
					configureNode(node, previewWidth, previewHeight)
					val recordingCanvas = node.beginRecording()
					try {
						recordingCanvas.drawBitmap(workingBitmap, 0f, 0f, null)
					} finally {
						node.endRecording()
					}
					currentNode = node
				} else {
					// The blur works in place; the shader matrix then applies the same radius
					// scale and 1.3× margin crop as configureNode.
					cpuBlur.blur(workingBitmap)
					val localOffsetX = (previewWidth.toFloat() - previewWidth.toFloat() / 1.3f) / 2f
					val localOffsetY = (previewHeight.toFloat() - previewHeight.toFloat() / 1.3f) / 2f
					// Picks the shader that matches the bitmap just written.
					val shader = if (useSecond) targetBuffers.secondShader else targetBuffers.firstShader
					val radius = blurRadius.toFloat()
					shaderMatrix.setScale(radius, radius)
					shaderMatrix.preTranslate(-localOffsetX, -localOffsetY)
					shader.setLocalMatrix(shaderMatrix)
					stagingPaint.shader = shader
				}
			}

			// More than three consecutive renders slower than 15 ms post ScanTimeoutRunnable(2,
			// this) once, then the count starts again.
			if (!warping && animating && !paused) {
				if (System.nanoTime() - drawStartNs > 15_000_000L) {
					slowFrameCount++
					if (slowFrameCount > 3) {
						slowFrameCount = 0
						post(ScanTimeoutRunnable(2, this))
					}
				} else {
					slowFrameCount = 0
				}
			}
			lastDrawTime = drawingTime
		}

		// If nothing has been rendered yet for the current mode, nothing is drawn.
		val hasCurrentContent =
			if (useRenderNodes) currentNode != null else stagingPaint.shader != null
		if (!hasCurrentContent) return

		if (transitioning) {
			// Fraction of the 300 ms fade elapsed; 150 ms gives 0.5.
			var progress = ((drawingTime - transitionStart) / FADE_DURATION_MS.toFloat()).coerceAtLeast(0f)
			// At the end of the fade the outgoing shader and node are dropped, and the new content
			// stays at full alpha.
			if (progress >= 1f) {
				transitioning = false
				blurPaint.shader = null
				previousNode = null
				stagingPaint.alpha = 255
			} else {
				stagingPaint.alpha = (255 * transitionInterpolator.getInterpolation(progress)).toInt().coerceIn(0, 255)
				// In CPU mode the outgoing shader is painted first, so the new one fades in over
				// it.
				if (!useRenderNodes && blurPaint.shader != null) canvas.drawPath(clipPath, blurPaint)
			}
		}

		// Both nodes are clipped to the rounded path: the outgoing one at full alpha, the new one
		// at the staging alpha.
		if (useRenderNodes && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			val recordingCanvas = if (canvas is RecordingCanvas) canvas else null
			if (recordingCanvas != null) {
				val clipCount = canvas.save()
				canvas.clipPath(clipPath)
				previousNode?.let { node ->
					node.setAlpha(1f)
					recordingCanvas.drawRenderNode(node)
				}
				currentNode?.let { node ->
					node.setAlpha(stagingPaint.alpha / 255f)
					recordingCanvas.drawRenderNode(node)
				}
				canvas.restoreToCount(clipCount)
			}
		} else {
			canvas.drawPath(clipPath, stagingPaint)
		}

		// During a fade every frame redraws. While rotating, a single frame callback is posted 42
		// ms ahead. When idle, a queued artwork starts next; otherwise rotation begins from this
		// drawingTime.
		if (transitioning) {
			postInvalidateOnAnimation()
		} else if (animating) {
			if (!paused && !frameCallbackPosted) {
				frameCallbackPosted = true
				Choreographer.getInstance().postFrameCallbackDelayed(frameCallback, 42L)
			}
		} else {
			pendingArtwork?.let { pending ->
				pendingArtwork = null
				startTransition(pending)
			} ?: run {
				if (!warping && !paused) {
					animating = true
					animationStart = drawingTime
					invalidate()
				}
			}
		}
	}

	/**
	 * The radii array gives 16 dp to the top-left and top-right corners only. The transition then
	 * restarts from the queued artwork, or else the current one, for the new size.
	 */
	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		clipPath.rewind()
		val r = cornerRadius
		clipPath.addRoundRect(
			RectF(0f, 0f, w.toFloat(), h.toFloat()),
			floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f),
			Path.Direction.CW,
		)
		(pendingArtwork ?: artwork)?.let { bm ->
			pendingArtwork = null
			startTransition(bm)
		}
	}

	/**
	 * Shifting animationStart by the hidden time resumes each layer at the angle it had: hidden at
	 * 10 s and shown at 15 s moves the start 5 s later.
	 */
	override fun onVisibilityAggregated(isVisible: Boolean) {
		super.onVisibilityAggregated(isVisible)
		if (isVisible) {
			if (paused) {
				paused = false
				animationStart += SystemClock.uptimeMillis() - pausedAt
			}
			invalidate()
		} else if (!paused) {
			paused = true
			pausedAt = SystemClock.uptimeMillis()
			if (frameCallbackPosted) {
				frameCallbackPosted = false
				Choreographer.getInstance().removeFrameCallback(frameCallback)
			}
		}
	}

	/**
	 * A recycled input is ignored. Larger inputs are shrunk so the longest side is at most 320,
	 * e.g. 1000x500 becomes 320x160. During a fade a null input drops the queue, a duplicate of
	 * the queued bitmap is discarded, and anything else replaces it. Outside a fade, any artwork
	 * that differs, including null, starts a transition.
	 */
	fun setArtwork(bitmap: Bitmap?) {
		if (bitmap == null || !bitmap.isRecycled) {
			val scaled = bitmap?.let { source ->
				val originalMax = kotlin.math.max(source.width, source.height)
				var width = source.width
				var height = source.height
				if (originalMax > MAX_ARTWORK_SIZE) {
					val scale = MAX_ARTWORK_SIZE / originalMax.toFloat()
					width = (source.width * scale).roundToInt().coerceAtLeast(1)
					height = (source.height * scale).roundToInt().coerceAtLeast(1)
				}
				val target = bitmapPool.find { it.width == width && it.height == height }?.also {
					bitmapPool.remove(it)
					it.eraseColor(Color.TRANSPARENT)
				} ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
				val scaleX = width / source.width.toFloat()
				val scaleY = height / source.height.toFloat()
				scaleMatrix.setScale(scaleX, scaleY)
				scratchCanvas.setBitmap(target)
				scratchCanvas.drawBitmap(source, scaleMatrix, drawPaint)
				scratchCanvas.setBitmap(null)
				target
			}
			if (transitioning) {
				if (scaled == null) {
					pendingArtwork.releaseBitmap()
					pendingArtwork = null
					return
				}
				if (sameContent(scaled, pendingArtwork)) {
					scaled.releaseBitmap()
				} else {
					pendingArtwork.releaseBitmap()
					pendingArtwork = scaled
				}
			} else if (scaled != null && sameContent(scaled, artwork)) {
				// Same artwork again: keep the current backdrop instead of restarting the transition.
				scaled.releaseBitmap()
				if (!animating) invalidate()
			} else {
				startTransition(scaled)
			}
		}
	}
	// endregion

	fun setReducedEffects(reduced: Boolean) {
		// Reduced mode triples the radius, which shrinks the preview (a 1080 px width at radius 72
		// becomes 20), and raises the saturation. Any change restarts the transition so the
		// preview is rebuilt with the new values.
		val blurRadius = if (reduced && highDensity) 72 else if (reduced) 48 else if (highDensity) 24 else 16
		val newSaturation = if (reduced) 3.5f else 2.5f
		if (blurRadius != this.blurRadius || newSaturation != saturation) {
			this.blurRadius = blurRadius
			saturation = newSaturation
			saturatedPaint.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(saturation) })
			startTransition(pendingArtwork ?: artwork)
		}
	}
}
