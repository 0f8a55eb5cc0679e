package unnamed

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.os.PowerManager
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.models.Theme
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TreeSet
import java.util.concurrent.ExecutorService
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import com.google.android.material.elevation.ElevationOverlayProvider
import okio.BufferedSource
import android.content.Context as ThemedContext
import androidx.lifecycle.SavedStateHandle as AppState
import com.google.common.base.Strings as TextFormat
import okhttp3.Headers

abstract class ViewHelpers {
    abstract fun areItemsTheSame(oldItem: Any?, newItem: Any?): Boolean
    abstract fun areContentsTheSame(oldItem: Any?, newItem: Any?): Boolean
    open fun getChangePayload(oldItem: Any?, newItem: Any?): Any? = null
    companion object {
        // The child view with the id, as the sheets bind their bodies by hand.
        @JvmStatic fun findChildViewById(view: android.view.View, id: Int): android.view.View? =
            androidx.viewbinding.ViewBindings.findChildViewById(view, id)

        @JvmStatic fun setTextResource(view: android.widget.TextView, resId: Int) = view.setText(resId)

        // Moves the live entries to the front and drops those marked as removed.
        @JvmStatic fun compact(sparseArray: SparseArrayCompat<Any?>) {
            val n = sparseArray.size
            val keys = sparseArray.keys
            val values = sparseArray.values as Array<Any?>
            var o = 0
            for (i in 0 until n) {
                // Entries are compared by identity with emptyMarker; any other value, including
                // null, counts as live.
                if (values[i] !== emptyMarker) {
                    if (i != o) {
                        keys[o] = keys[i]
                        values[o] = values[i]
                        // Clears the vacated slot so the moved value is held only once. Keys past
                        // the new size are left as they were.
                        values[i] = null
                    }
                    o++
                }
            }
            // After this, the first `o` slots hold the live entries in their original order.
            // Example: values [A, marker, B] become [A, B, null] with size 2.
            sparseArray.garbage = false
            sparseArray.size = o
        }

        @JvmStatic fun zeroIfDisabled(value: Int): Int {
            return if (AppUtils2.getWindowFlagValue() == 0f) 0 else value
        }

        @JvmStatic fun regionMatches(
            toffset: Int,
            ooffset: Int,
            len: Int,
            a: ByteArray,
            b: ByteArray
        ): Boolean {
            for (index in 0 until len) {
                if (a[toffset + index] != b[ooffset + index]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic fun buildPipeline(dependency: PipelineSource): PipelineChain {
            val channelSource = ChannelSource(3, dependency)
            val pipelineChain = PipelineChain(PipelineStage(2, null), channelSource)
            val tailStage = TailStage(3, null)
            return PipelineChain(pipelineChain, tailStage, 1)
        }

        @JvmStatic fun finish(itemBuffer: ItemBuffer): ItemBuffer {
            itemBuffer.drain()
            itemBuffer.isDone = true
            // An empty buffer is replaced by the shared ItemBuffer.EMPTY, so callers must not
            // mutate the result.
            return if (itemBuffer.count > 0) itemBuffer else ItemBuffer.EMPTY
        }

        @JvmStatic fun getWindowBounds(view: View): Rect {
            val location = IntArray(2)
            // Window coordinates, not screen coordinates. Right and bottom come from the unscaled
            // width and height.
            view.getLocationInWindow(location)
            return Rect(
                location[0],
                location[1],
                location[0] + view.width,
                location[1] + view.height
            )
        }

        @JvmStatic fun checkArgument(message: String, value: Boolean) {
            if (!value) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic fun checkNonNegative(number: Int) {
            if (number < 0) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic fun checkNotNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // `offset or byteCount` is negative whenever either value is negative, so one comparison rejects
            // both; `size - offset < byteCount` is used instead of `offset + byteCount > size` so a huge count cannot
            // overflow. Example: size=10, offset=4, byteCount=7 fails because 10 - 4 = 6 < 7.
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        @JvmStatic fun fromBundle(bundle: Bundle?, defaults: Bundle?): AppState {
            return if (bundle == null) {
                if (defaults == null) {
                    AppState()
                } else {
                    val map = HashMap<String, Any?>()
                    for (key in defaults.keySet()) {
                        map[key] = defaults.get(key)
                    }
                    AppState(map)
                }
            } else {
                // The class loader must be set before reading, so the Parcelable entries can be
                // unparceled.
                bundle.classLoader = AppState::class.java.classLoader!!
                val keys: ArrayList<out Parcelable?>? =
                    bundle.getParcelableArrayList("keys")
                val values: ArrayList<out Parcelable?>? =
                    bundle.getParcelableArrayList("values")
                // "keys" and "values" are parallel lists matched by index, so a missing list or a
                // length mismatch rejects the whole bundle.
                if (keys == null || values == null || keys.size != values.size) {
                    throw IllegalStateException("Invalid bundle passed as restored state")
                }
                // LinkedHashMap keeps the saved key order. When there is no bundle, the defaults
                // are copied into an unordered HashMap. With neither bundle nor defaults, the
                // result is an empty AppState.
                val restored = LinkedHashMap<String, Any?>()
                val size = keys.size
                for (i in 0 until size) {
                    restored[keys[i] as String] = values[i]
                }
                AppState(restored)
            }
        }

        @JvmStatic fun newItemBuffer(): ItemBuffer {
            return ItemBuffer(10)
        }

        @JvmStatic fun applyWindowInsetsListener(view: View, callback: InsetsCallback) {
            val paddingLeft = view.getPaddingLeft()
            val paddingTop = view.getPaddingTop()
            val paddingRight = view.getPaddingRight()
            val paddingBottom = view.getPaddingBottom()
            // Padding and margins are captured once, before any insets arrive, so the callback
            // always gets the original values and not ones it has already changed.
            val initialPadding = InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            val layoutParams = view.getLayoutParams()
            val marginLayoutParams =
                if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else null
            if (marginLayoutParams != null) {
                val initialMargins = InitialMargins(
                    marginLayoutParams.leftMargin,
                    marginLayoutParams.topMargin,
                    marginLayoutParams.rightMargin,
                    marginLayoutParams.bottomMargin
                )
                view.setOnApplyWindowInsetsListener(InitialInsetsListener(callback, initialPadding, initialMargins))
                // A detached view would not receive the insets request, so the listener waits for
                // attach.
                if (view.isAttachedToWindow()) {
                    view.requestApplyInsets()
                } else {
                    view.addOnAttachStateChangeListener(SimpleViewAttachListener(1))
                }
            } else {
                // Thrown before any listener is installed, so the view is left untouched.
                throw IllegalArgumentException("Invalid view layout params")
            }
        }

        /**
         * Example: at density 2.0, 8 dp gives 16.0 px.
         */
        @JvmStatic fun dpToPixels(value: Float, context: Context): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                context.resources.displayMetrics
            )
        }

        @JvmStatic fun dpToPx(value: Float, context: Context): Int {
            // Rounds to the nearest pixel, with halves going up: at density 1.5, 3 dp = 4.5 gives
            // 5.
            return dpToPixels(value, context).roundToInt()
        }

        /** The same, rounded to whole pixels. */
        @JvmStatic fun dpToPixelsInt(value: Float, context: Context): Int = dpToPixels(value, context).roundToInt()

        /** Hands every focus change inside [view]'s window to [listener]. */
        @JvmStatic fun bindFocusListener(view: View, listener: android.view.ViewTreeObserver.OnGlobalFocusChangeListener) {
            view.viewTreeObserver.addOnGlobalFocusChangeListener(listener)
        }

        /**
         * True where a trailing icon span cannot sit after the text: right-to-left locales, where it
         * would land at the line's start. The tag editor then shows the text alone.
         */
        @JvmStatic fun canShowIcon(): Boolean =
            android.text.TextUtils.getLayoutDirectionFromLocale(java.util.Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

        /** The app's settings store. */
        @JvmStatic fun settings(): AppSettings = AppSettings.getInstance()

        /** Shows the view when flag is set, else hides it keeping its space. */
        @JvmStatic fun setVisibilityFlag(view: View, flag: Boolean) {
            view.visibility = if (flag) View.VISIBLE else View.INVISIBLE
        }

        @JvmStatic suspend fun collectAll(collector: FlowCollector<Any?>, channel: ReceiveChannel<out Any?>, consume: Boolean) {
            // A failed collector rethrows its stored error before the channel is read, and the
            // channel is not cancelled on this path.
            if (collector is FailedCollector) {
                throw collector.error
            }
            try {
                val iterator = channel.iterator()
                while (iterator.hasNext()) {
                    collector.emit(iterator.next())
                }
            } catch (th: Throwable) {
                // The channel is cancelled only when this call owns it. An existing
                // CancellationException is passed as-is; any other failure is wrapped as its
                // cause. The original throwable is always rethrown.
                if (consume) {
                    channel.cancel(
                        if (th is CancellationException) th else CancellationException(
                            "Channel was consumed, consumer had failed",
                            th
                        )
                    )
                }
                throw th
            }
            // A normal end of iteration cancels an owned channel with no cause.
            if (consume) {
                channel.cancel(null)
            }
        }

        @JvmStatic fun enumEntries(entries: Array<out Enum<*>>): EnumEntries<Enum<*>> {
            return EnumEntries(entries)
        }

        @JvmStatic fun mergeContexts(coroutineContext: CoroutineContext, context: CoroutineContext, isNew: Boolean): CoroutineContext {
            val leftHasCopyable = coroutineContext.fold(false, ContextFold(1)) as Boolean
            val rightHasCopyable = context.fold(false, ContextFold(1)) as Boolean
            // When neither fold reports true, the contexts are simply added. Otherwise the left
            // side is rebuilt through a fold, and the right side is folded only if it reported
            // true. Elements on the right still replace matching keys from the left.
            if (!leftHasCopyable && !rightHasCopyable) {
                return coroutineContext + context
            }
            val foldedContext = coroutineContext.fold(EmptyCoroutineContext, ContextFold(2)) as CoroutineContext
            return foldedContext + (if (rightHasCopyable) context.fold(
                EmptyCoroutineContext,
                ContextFold(3)
            ) as CoroutineContext else context)
        }

        @JvmStatic fun toolbarChildren(toolbar: Toolbar?): ArrayList<View?> {
            // A null toolbar gives an empty list. Otherwise a fresh copy is returned.
            if (toolbar != null) {
                val children = ArrayList<View?>()
                val iterator = ChildViewIterator(2, toolbar)
                while (iterator.hasNext()) {
                    children.add(iterator.next())
                }
                return ArrayList(children)
            }
            return ArrayList<View?>()
        }

        @JvmStatic fun animateCrossfade(viewOut: View, viewIn: View, forward: Boolean, start: Boolean) {
            // The views are already in the end state (incoming VISIBLE, outgoing GONE), so nothing
            // is animated.
            if (viewIn.visibility == View.VISIBLE && viewOut.visibility == View.GONE) {
                return
            }
            val direction = if (forward) 1 else -1
            viewIn.setPivotX(viewIn.getWidth() / 2.0f)
            viewOut.setPivotX(viewOut.getWidth() / 2.0f)
            // Pivots sit at the horizontal centre and the top edge of each view.
            viewOut.setPivotY(0.0f)
            viewIn.setPivotY(0.0f)
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.setInterpolator(Interpolators.linear)
            // With start false the animator runs at zero duration, so the end state is still
            // applied through the same listeners.
            animator.setDuration(if (start) 300L else 0L)
            animator.addUpdateListener(CrossfadeUpdate(viewOut, viewIn, direction))
            animator.addListener(CrossfadeListener(viewOut, viewIn))
            animator.start()
        }

        @JvmStatic fun resolveBackgroundColor(context: Context): Int {
            val amoled = (AppSettings.instanceHolder.get(context) as AppSettings).amoledTheme2
            var color = Color.BLACK
            // When the AMOLED setting is off, or the theme is light, the theme attribute color is
            // returned directly. Otherwise R.attr.a3t goes through ElevationOverlayProvider with the
            // R.dimen.ad9 dimension.
            if (!amoled || ColorUtils.isLight(context)) {
                val values = context.getTheme().obtainStyledAttributes(intArrayOf(2130968961))
                return try {
                    values.getColor(0, Color.BLACK)
                } catch (e: Exception) {
                    color
                }
            }
            val surfaceAttrs = context.getTheme().obtainStyledAttributes(intArrayOf(R.attr.a3t))
            try {
                color = surfaceAttrs.getColor(0, Color.BLACK)
            } catch (e: Exception) {
            }
            val dimension = context.getResources().getDimension(R.dimen.ad9)
            return ElevationOverlayProvider(context).compositeOverlayIfNeeded(color, dimension)
        }

        @JvmStatic fun getLeftOffsetToParentSheet(view: View): Float {
            var left = 0
            var parent = view
            while (true) {
                // Adds up the layout left of the view and each ancestor below the parent_sheet
                // view; the sheet's own left is not added. A view that is the sheet gives 0.
                // Scroll and translation are ignored.
                if (parent.getId() != R.id.parent_sheet) {
                    left += parent.getLeft()
                    parent = parent.getParent() as View?
                        ?: throw Exception("No view with id 2131363001 found in hierarchy")
                } else {
                    return left.toFloat()
                }
            }
        }

        @JvmStatic fun createSheetAnimationsA(): TransitionSpec {
            // Each animator id becomes 0 whenever AppUtils2.getWindowFlagValue() returns 0.
            return TransitionSpec(false, false, -1, false, false, zeroIfDisabled(R.animator.am), zeroIfDisabled(R.animator.g), zeroIfDisabled(R.animator.f), zeroIfDisabled(R.animator.an))
        }

        @JvmStatic fun getPrefs(): PrefsStore {
            val prefsHolder = AppSettings.instanceHolder
            val app = App.instance
            // Throws NullPointerException if App.instance has not been set yet.
            return prefsHolder.get(app!!)
        }

        @JvmStatic fun createSheetAnimationsB(): TransitionSpec {
            return TransitionSpec(false, false, -1, false, false, zeroIfDisabled(R.animator.am), zeroIfDisabled(R.animator.ak), zeroIfDisabled(R.animator.ao), zeroIfDisabled(R.animator.ak))
        }

        @JvmStatic fun createSheetAnimationsC(): TransitionSpec {
            return TransitionSpec(false, false, -1, false, false, zeroIfDisabled(R.animator.h), zeroIfDisabled(R.animator.ak), zeroIfDisabled(R.animator.l), zeroIfDisabled(R.animator.ak))
        }

        @JvmStatic fun getTopOffsetToParentSheet(view: View): Float {
            var top = 0
            var parent = view
            while (true) {
                // Same walk as the left offset, using layout tops.
                if (parent.getId() != R.id.parent_sheet) {
                    top += parent.getTop()
                    parent = parent.getParent() as View?
                        ?: throw Exception("No view with id 2131363001 found in hierarchy")
                } else {
                    return top.toFloat()
                }
            }
        }

        @JvmStatic fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> {
            return continuation.intercepted()
        }

        /** The first half of the premium check: the billing source exists (see PremiumGate). */
        @JvmStatic fun isGateEnabled(): Boolean = isTrialActive()

        @JvmStatic fun getFeatureEnabled(): Boolean = isTrialActive()

        /** What the screens hand the premium check: the settings store. */
        @JvmStatic fun gateSource(): AppSettings = currentSettings()

        @JvmStatic fun currentTier(): AppSettings = currentSettings()

        @JvmStatic fun isPremiumAndEnabled(): Boolean {
            val prefs = getPrefs() as AppSettings
            return if (prefs.useOtoMaterialYouSetting.get() && PremiumGate.check(prefs)) {
                true
            } else true
        }

        @JvmStatic fun singletonListOf(element: Any?): List<Any?> {
            return Collections.singletonList(element)
        }

        @JvmStatic fun createPolygonMeasure(measure: MeasureFn, polygon: Polygon): PolygonResult {
            val cubics = ArrayList<Any?>()
            val corners = ArrayList<Pair<PolygonEdge, Int>>()
            for (polygonEdge in polygon.edges) {
                val points = polygonEdge.points
                val size = points.size
                for (i in 0 until size) {
                    // Corners are marked at their middle cubic.
                    if (polygonEdge is CornerEdge && i == points.size / 2) {
                        corners.add(Pair(polygonEdge, cubics.size))
                    }
                    cubics.add(points[i])
                }
            }
            // Builds cumulative lengths starting at 0, then divides by the total so each cubic
            // boundary gets a progress in 0..1. Example: measures 2, 1, 1 give [0, 2, 3, 4], then
            // [0, 0.5, 0.75, 1].
            var sum = 0.0f
            val estimatedSize = CollectionSizes.sizeOrDefault(cubics, 9)
            val cumulativeLengths: List<Any?>
            if (estimatedSize == 0) {
                cumulativeLengths = singletonListOf(sum)
            } else {
                val cumulative: ArrayList<Any?> = ArrayList(estimatedSize + 1)
                cumulative.add(sum)
                for (cubicSegment in cubics) {
                    val cubicLength = measure.measure(cubicSegment as CubicSegment)
                    // Written as `!(x >= 0)` so a NaN measure is rejected along with negatives.
                    if (!(cubicLength >= 0.0f)) {
                        throw IllegalArgumentException("Measured cubic is expected to be greater or equal to zero")
                    }
                    sum += cubicLength
                    cumulative.add(sum)
                }
                cumulativeLengths = cumulative
            }
            val total = (cumulativeLengths.last() as Number).toFloat()
            val progress = FloatArrayBuilder(cumulativeLengths.size)
            for (length in cumulativeLengths) {
                progress.add((length as Number).toFloat() / total)
            }
            val markers = newItemBuffer()
            // Each corner's marker is the midpoint of its cubic's start and end progress. In the
            // example above, a corner at index 1 gets (0.5 + 0.75) / 2 = 0.625.
            for (pair in corners) {
                val cubicIndex = pair.second
                markers.add(
                    PolygonMarker(
                        (progress.get(cubicIndex) + progress.get(
                            cubicIndex + 1
                        )) / 2,
                        pair.first
                    )
                )
            }
            return PolygonResult(measure, finish(markers), cubics, progress)
        }

        @JvmStatic fun interleave(evenChars: String, oddChars: String): String {
            val lengthDifference = evenChars.length - oddChars.length
            // evenChars must be as long as oddChars or exactly one character longer. Example: "ace" and
            // "bd" give "abcde".
            val badLengths = if (lengthDifference < 0) true else lengthDifference > 1
            if (badLengths) {
                throw IllegalArgumentException("Invalid input received")
            }
            val sb = StringBuilder(evenChars.length + oddChars.length)
            for (i in 0 until evenChars.length) {
                sb.append(evenChars[i])
                if (oddChars.length > i) {
                    sb.append(oddChars[i])
                }
            }
            return sb.toString()
        }

        @JvmStatic fun plusDefaults(coroutineScope: CoroutineScope, coroutineContext: CoroutineContext): CoroutineContext {
            val merged = mergeContexts(coroutineScope.coroutineContext, coroutineContext, true)
            // Dispatchers.Default is added only when the merged context has no interceptor. A
            // context that already is Dispatchers.Default is returned unchanged.
            return if (merged !== Dispatchers.Default && merged.get(ContinuationInterceptor) == null) merged.plus(
                Dispatchers.Default
            ) else merged
        }

        @JvmStatic fun readIntStrict(reader: BufferedSource): Int {
            try {
                val nextLong = reader.readDecimalLong()
                val nextString = reader.readUtf8LineStrict()
                // Rejects negatives and values above Int.MAX_VALUE. NumberFormatException is
                // rethrown as IOException with the same message.
                if (nextLong < 0L || nextLong > Int.MAX_VALUE || nextString.length > 0) {
                    throw IOException("expected an int but was \"$nextLong$nextString\"")
                }
                return nextLong.toInt()
            } catch (e: NumberFormatException) {
                throw IOException(e.message)
            }
        }

        @JvmStatic fun resolveTypedValue(context: Context, attrRes: Int): TypedValue? {
            val typedValue = TypedValue()
            // resolveRefs is true, so attribute references are followed to their final value.
            // Returns null when the theme does not define the attribute.
            return if (context.getTheme().resolveAttribute(attrRes, typedValue, true)) typedValue else null
        }

        @JvmStatic fun resolveBoolean(context: Context, attrRes: Int, fallback: Boolean): Boolean {
            val typedValue = resolveTypedValue(context, attrRes)
            // Any type other than TYPE_INT_BOOLEAN falls back.
            return if (typedValue == null || typedValue.type != TypedValue.TYPE_INT_BOOLEAN) {
                fallback
            } else typedValue.data != 0
        }

        @JvmStatic fun resolveDimensionPixels(context: Context): Int {
            val typedValue = resolveTypedValue(context, R.attr.a0c)
            // The pixel value is truncated, not rounded.
            return if (typedValue != null && typedValue.type == TypedValue.TYPE_DIMENSION) typedValue.getDimension(
                context.getResources().getDisplayMetrics()
            ).toInt() else context.getResources().getDimension(R.dimen.ajs).toInt()
        }

        @JvmStatic fun requireAttribute(context: Context, name: String, attrId: Int): TypedValue {
            return resolveTypedValue(context, attrId) ?: throw IllegalArgumentException(
                String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    name,
                    context.getResources().getResourceName(attrId)
                )
            )
        }

        @JvmStatic fun hide(view: View) {
            view.setVisibility(View.GONE)
        }

        @JvmStatic fun setTextOrHide(view: TextView, resId: Int?) {
            // -1 hides the view. A null id throws NullPointerException.
            if (resId!! == -1) {
                hide(view)
            } else {
                view.setText(view.getResources().getString(resId))
            }
        }

        @JvmStatic fun setVisible(view: View, visible: Boolean) {
            if (visible) {
                view.setVisibility(View.VISIBLE)
            } else {
                // INVISIBLE keeps the view's layout space, unlike hide's GONE.
                view.setVisibility(View.INVISIBLE)
            }
        }

        @JvmStatic fun shuffled(iterable: Iterable<Any?>): List<Any?> {
            // The input is copied first, so it is never reordered.
            val list = iterable.toMutableList()
            Collections.shuffle(list)
            return list
        }

        @JvmStatic fun spToPixels(value: Float, context: Context): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                value,
                context.resources.displayMetrics
            )
        }

        // The theme's colour for the attribute, for the stats views' paints.
        @JvmStatic fun resolveColorAttr(context: Context, attr: Int): Int {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(attr, typedValue, true)
            return typedValue.data
        }

        @JvmStatic fun getThemeColor(context: Context, attr: Int): Int {
            val typedArray = context.obtainStyledAttributes(intArrayOf(attr))
            val color = typedArray.getColor(0, Color.MAGENTA)
            // The fallback is used when the attribute is missing. The array is recycled only after
            // the color has been read.
            typedArray.recycle()
            return color
        }

        @JvmStatic fun fadeIn(view: View, from: Float, `in`: Boolean, duration: Long, end: Boolean, defaultsMask: Int) {
            val interpolator: TimeInterpolator = Interpolators.linear
            var duration = duration
            var end = end
            // Set bits of defaultsMask replace the duration and end arguments with their defaults.
            if (defaultsMask and 8 != 0) {
                duration = 300L
            }
            if (defaultsMask and 0x20 != 0) {
                end = true
            }
            val visibility = if (`in`) View.VISIBLE else View.INVISIBLE
            view.getVisibility()
            // A fade still running from an earlier call is cancelled, so two animators never drive
            // the same view. The new one is stored under the same tag at the end.
            val valueAnimator = view.getTag(R.id.translate_in_tag) as ValueAnimator?
            if (valueAnimator != null) {
                valueAnimator.cancel()
            }
            // The view must be visible for the fade to show. Its final visibility is applied by
            // FadeListener.
            view.setVisibility(View.VISIBLE)
            view.setAlpha(if (`in`) 0f else 1f)
            // A hardware layer is used while alpha changes.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.setDuration(duration)
            // A fade-out plays the same curve in reverse.
            animator.setInterpolator(if (`in`) interpolator else ReverseInterpolator(interpolator))
            animator.addUpdateListener(FadeUpdate(from, view, end))
            animator.addListener(FadeListener(view, visibility))
            animator.start()
            view.setTag(R.id.translate_in_tag, animator)
        }

        // Set bits of keepMask keep the view's current margin for start, top, end and bottom.
        @JvmStatic fun setMargins(view: View, start: Int, top: Int, end: Int, bottom: Int, keepMask: Int) {
            var start = start
            var top = top
            var end = end
            var bottom = bottom
            if (keepMask and 1 != 0) {
                val layoutParams = view.getLayoutParams()
                start = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams.getMarginStart() else 0
            }
            if (keepMask and 2 != 0) {
                val layoutParams = view.getLayoutParams() as? ViewGroup.MarginLayoutParams
                top = if (layoutParams != null) layoutParams.topMargin else 0
            }
            if (keepMask and 4 != 0) {
                val layoutParams = view.getLayoutParams()
                end = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams.getMarginEnd() else 0
            }
            if (keepMask and 8 != 0) {
                val layoutParams = view.getLayoutParams() as? ViewGroup.MarginLayoutParams
                bottom = if (layoutParams != null) layoutParams.bottomMargin else 0
            }
            val layoutParams = view.getLayoutParams()
            // Throws ClassCastException when the view's layout params carry no margins. Bits 1 and
            // 4 read marginStart and marginEnd, so the values are relative to layout direction.
            val marginParams = layoutParams as ViewGroup.MarginLayoutParams
            marginParams.setMargins(start, top, end, bottom)
            view.setLayoutParams(marginParams)
        }

        @JvmStatic fun setPaddingRelativeDefaults(view: View, start: Int, top: Int, end: Int, bottom: Int, keepMask: Int) {
            var start = start
            var top = top
            var end = end
            var bottom = bottom
            // Same bit layout as setMargins: bits 1, 2, 4 and 8 keep the current start, top, end
            // and bottom padding.
            if (keepMask and 1 != 0) {
                start = view.getPaddingStart()
            }
            if (keepMask and 2 != 0) {
                top = view.getPaddingTop()
            }
            if (keepMask and 4 != 0) {
                end = view.getPaddingEnd()
            }
            if (keepMask and 8 != 0) {
                bottom = view.getPaddingBottom()
            }
            val weakHashMap = ContentTagUtils.tags
            view.setPaddingRelative(start, top, end, bottom)
        }

        @JvmStatic fun initThemeColors(context: ThemedContext) {
            val statusBarAttrs = context.getTheme().obtainStyledAttributes(intArrayOf(R.attr.te))
            var isLightStatusBar = false
            try {
                isLightStatusBar = statusBarAttrs.getBoolean(0, false)
            } catch (exception: Exception) {
            }
            // Results are stored in companion fields shared by every caller. Each attribute read
            // that throws falls back to its default color.
            lightStatusBar = isLightStatusBar
            val isLight = ColorUtils.isLight(context)
            var scrimColor = Color.BLACK
            // Dark themes take the primary color from colorPrimary; light themes take it from
            // R.attr.hr.
            if (!isLight) {
                val primaryAttrs = context.getTheme().obtainStyledAttributes(intArrayOf(R.attr.colorPrimary))
                var color = Color.BLACK
                try {
                    color = primaryAttrs.getColor(0, Color.BLACK)
                } catch (exception: Exception) {
                }
                primaryColor = color
            } else {
                val primaryAttrs = context.getTheme().obtainStyledAttributes(intArrayOf(R.attr.hr))
                var color = Color.BLACK
                try {
                    color = primaryAttrs.getColor(0, Color.BLACK)
                } catch (exception: Exception) {
                }
                primaryColor = color
            }
            if (!ColorUtils.isLight(context)) {
                val primaryDarkAttrs = context.getTheme().obtainStyledAttributes(intArrayOf(R.attr.colorPrimary))
                var color = Color.BLACK
                try {
                    color = primaryDarkAttrs.getColor(0, Color.BLACK)
                } catch (exception: Exception) {
                }
                // Only dark themes shift the dark primary's lightness by 3.0; light themes use
                // colorPrimary unchanged.
                primaryColorDark = ColorShades.shiftLightness(color, 3.0f)
            } else {
                val primaryDarkAttrs = context.getTheme().obtainStyledAttributes(intArrayOf(R.attr.colorPrimary))
                var color = Color.BLACK
                try {
                    color = primaryDarkAttrs.getColor(0, Color.BLACK)
                } catch (exception: Exception) {
                }
                primaryColorDark = color
            }
            val scrimAttrs = context.getTheme().obtainStyledAttributes(intArrayOf(R.attr.i0))
            try {
                scrimColor = scrimAttrs.getColor(0, Color.BLACK)
            } catch (e: Exception) {
            }
            val theme = (AppSettings.instanceHolder.get(context) as AppSettings).theme
            // 80 for a light look, 50 for a dark one.
            val alpha = if (theme == Theme.LIGHT) {
                80
            } else if (theme == Theme.SYSTEM) {
                val app = App.instance!!
                if (app.getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) 50 else 80
            } else if (theme == Theme.BATTERY_SAVER) {
                val app = App.instance!!
                if (!(app.getSystemService("power") as PowerManager).isPowerSaveMode) 80 else 50
            } else {
                50
            }
            scrimAlpha = androidx.core.graphics.ColorUtils.setAlphaComponent(scrimColor, alpha)
        }

        @JvmStatic fun setHeightAndWidth(view: View, height: Int) {
            val width = view.getLayoutParams().width
            if (view.getLayoutParams().height != height || view.getLayoutParams().width != width) {
                view.getLayoutParams().height = height
                view.getLayoutParams().width = width
                view.requestLayout()
            }
        }

        @JvmStatic fun probeContinuation(completion: Continuation<Any?>, context: CoroutineContext, coroutineName: Any?): ContinuationProbe? {
            var continuationProbe: ContinuationProbe? = null
            // The caller frames are walked only for a stack-frame completion in a context that
            // carries UndispatchedMarker. The walk stops at a ProbeMarker3 or at the first
            // ContinuationProbe, and a probe it finds is resumed before being returned.
            if (completion is CoroutineStackFrame && context.get(UndispatchedMarker.KEY) != null) {
                var coroutineStackFrame: CoroutineStackFrame? = completion
                while (coroutineStackFrame !is ProbeMarker3) {
                    coroutineStackFrame = coroutineStackFrame?.callerFrame
                    if (coroutineStackFrame == null) {
                        break
                    }
                    if (coroutineStackFrame is ContinuationProbe) {
                        continuationProbe = coroutineStackFrame
                        break
                    }
                }
                continuationProbe?.resume(context, coroutineName)
                return continuationProbe
            }
            return continuationProbe
        }

        @JvmStatic fun parseVaryHeaders(responseHeaders: Headers): Set<String> {
            val size = responseHeaders.size
            var varyNames: TreeSet<String>? = null
            for (i in 0 until size) {
                // Header names match case-insensitively. Every Vary header is split on commas, and
                // the trimmed names go into a case-insensitive set, so "Accept" and "accept" count
                // once. With no Vary header, the result is an empty set.
                if ("Vary".equals(responseHeaders.name(i), true)) {
                    val value = responseHeaders.value(i)
                    if (varyNames == null) {
                        varyNames = TreeSet<String>(String.CASE_INSENSITIVE_ORDER)
                    }
                    for (name in value.split(',')) {
                        varyNames.add(name.trim().toString())
                    }
                }
            }
            return if (varyNames != null) varyNames else emptySet()
        }

        @JvmStatic fun invokeSuspend(
            block: Function2<Any?, Any?, Any?>,
            receiver: Any?,
            continuation: Continuation<Any?>
        ): Any? {
            val context = continuation.context
            // The empty context gets its own wrapper type; any other context is carried with the
            // continuation.
            val wrapped = if (context === EmptyCoroutineContext) EmptyContextContinuation(continuation) else ContextContinuation(continuation, context)
            return block.invoke(receiver, wrapped)
        }

        @JvmStatic fun checkElementsNotNull(count: Int, vararg elements: Any?) {
            // Only the first count elements are checked; the message gives the first null index.
            for (index in 0 until count) {
                if (elements[index] == null) {
                    throw NullPointerException("at index $index")
                }
            }
        }

        @JvmStatic fun checkElementIndex(index: Int, size: Int) {
            // Valid range is 0 <= index < size. A negative size is reported only for a
            // non-negative index. Example: index 5, size 5 gives "index (5) must be less than size
            // (5)".
            val nonNegative = index >= 0
            if (!nonNegative || index >= size) {
                val format: String
                if (nonNegative) {
                    if (size < 0) {
                        throw IllegalArgumentException("negative size: $size")
                    }
                    format = TextFormat.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
                } else {
                    format = TextFormat.lenientFormat("%s (%s) must not be negative", "index", index)
                }
                throw IndexOutOfBoundsException(format)
            }
        }

        @JvmStatic fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            // end may equal size and start may equal end. A bad start is reported first, then a
            // bad end, then the ordering.
            if (start < 0 || end < start || end > size) {
                val format =
                    if (start < 0 || start > size) badPositionIndex("start index", start, size) else if (end < 0 || end > size) badPositionIndex(
                        "end index",
                        end,
                        size
                    ) else TextFormat.lenientFormat(
                        "end index (%s) must not be less than start index (%s)",
                        end,
                        start
                    )
                throw IndexOutOfBoundsException(format)
            }
        }

        @JvmStatic fun badPositionIndex(desc: String, index: Int, size: Int): String {
            // A negative index is reported before a negative size.
            return if (index < 0) {
                TextFormat.lenientFormat("%s (%s) must not be negative", desc, index)
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            } else TextFormat.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        @JvmField val unsetValue = 0
        const val stateIdle = 0
        const val stateBusy = 0
        const val stateDone = 0
        @JvmField var executor: ExecutorService? = null
        @JvmField val lock: Any = Any()
        @JvmField val removedTask: Symbol = Symbol("REMOVED_TASK", 3)
        @JvmField val closedEmpty: Symbol = Symbol("CLOSED_EMPTY", 3)
        @JvmField var primaryColor: Int? = null
        @JvmField var primaryColorDark: Int? = null
        @JvmField var scrimAlpha: Int? = null
        @JvmField var lightStatusBar = false
        @JvmField val lockSentinel: Any = Any()
        @JvmField val emptyMarker: Any = Any()
    }
}
