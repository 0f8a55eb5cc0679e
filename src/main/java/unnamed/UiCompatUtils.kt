/*
 * Static helpers for an Android music app, kept in the companion object of an abstract
 * ViewBindable base whose own onViewBound does nothing. They fall into a few groups: XML drawable
 * attribute readers that check the parser for an android-namespace attribute before reading the
 * TypedArray; colour math (contrast ratios, L* and Y conversions, sRGB linearisation) built on the
 * Material color utilities; a k-means routine composed from squaredDistance and nearestCentroid;
 * view and text helpers such as pill-styled link text and artwork binding; and conversions into
 * persistent collections. Two mutable companion fields carry state between calls: the Lookup
 * constructor cached by invokeDefaultMethod and the flag that setLayoutSuppressed clears. The
 * other helpers are independent and need no call order.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.LocaleList
import android.os.Messenger
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pelvefen.music.R
import com.pelvefen.music.models.Song

import java.io.IOException
import java.lang.invoke.MethodHandles
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.AbstractCollection
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.abs

import kotlinx.coroutines.suspendCancellableCoroutine

import app.codec.NPFog

import org.xmlpull.v1.XmlPullParser
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.color.MaterialColors
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import com.google.android.material.color.utilities.ColorUtils as McuColors

abstract class UiCompatUtils : ViewBindable {
    companion object {
        var reflectMethod: Method? = null
        var isLookupChecked: Boolean = false
        /**
         * Null until the first invokeDefaultMethod call fills it; every later call reuses it and
         * skips the reflective lookup.
         */
        var lookupConstructor: Constructor<*>? = null
        /**
         * Starts true and is only ever set to false, by setLayoutSuppressed after a
         * NoSuchMethodError below API 29; from then on, calls below API 29 do nothing.
         */
        var useLegacyLayoutSuppression: Boolean = true
        val srgbToXyzMatrix: Array<FloatArray> = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
        )
        /**
         * XYZ of the D65 white point, scaled so that Y = 100, which matches the 0–100 Y scale of
         * channelToLinearPercent and lstarToYPercent.
         */
        val whitePointD65: FloatArray = floatArrayOf(95.047f, 100.0f, 108.883f)
        /**
         * Multiplying linear RGB by these rows gives XYZ; the middle row gives luminance Y with
         * the Rec. 709 weights.
         */
        val rgbToXyzMatrix: Array<DoubleArray> = arrayOf(
            doubleArrayOf(0.41233895, 0.35762064, 0.18051042),
            doubleArrayOf(0.2126, 0.7152, 0.0722),
            doubleArrayOf(0.01932141, 0.11916382, 0.95034478)
        )
        val lock: Any = Any()

        /**
         * Returns null when the holder's adapter is not a TileAdapter. Otherwise it passes the
         * holder's key and the key of the adapter's current item values to JoinUtils.joinWith and
         * returns that result.
         */
        fun findThemeColor(holder: BaseTileHolder): Any? {
            val adapter = holder.adapter as? TileAdapter ?: return null
            val key = holder.key
            val item = adapter.currentItem()
            val values = item.values()
            return JoinUtils.joinWith(key, values.key)
        }

        /**
         * Passing true as force lets the style overwrite attributes the theme already has. The
         * decor view's context may hold its own Theme object, so the style goes there too.
         * peekDecorView does not create a decor view, so nothing happens there before the window
         * has one.
         */
        fun applyThemeOverlay(activity: PermissionActivity, style: Int) {
            activity.theme.applyStyle(style, true)
            val theme = activity.window?.peekDecorView()?.context?.theme
            theme?.applyStyle(style, true)
        }

        fun createDescriptor(
            serialName: String,
            kind: SerialKind,
            typeParams: Array<SerialDescriptor>,
            block: (DescriptorBuilder) -> Unit
        ): Descriptor {
            // The name and kind are checked before the builder block runs, so an invalid request
            // never runs the caller's block.
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            if (kind == StructureKind.CLASS) {
                throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
            }
            val builder = DescriptorBuilder(serialName)
            block(builder)
            // The element count is read from builder.names after the block returns, so the block
            // must add every element before it finishes.
            return Descriptor(serialName, kind, builder.names.size, typeParams.asList(), builder)
        }

        /**
         * Gives a's locales first and then b's, and drops duplicates at the later position. For
         * example, a = [en, fr] and b = [fr, de] give [en, fr, de]. When a is null or empty, the
         * result is EMPTY and b is not read.
         */
        fun mergeLocaleLists(a: LocaleListCompat?, b: LocaleListCompat): LocaleListCompat {
            if (a == null || a.impl.list.isEmpty()) {
                return LocaleListCompat.EMPTY
            }
            val locales = LinkedHashSet<Locale>()
            val size = a.impl.list.size
            var index = 0
            // The index walks the concatenation of both lists. An index past the end of a is
            // mapped into b by subtracting a's size.
            while (index < size + b.impl.list.size) {
                val locale = if (index < a.impl.list.size) {
                    a.impl.list[index]
                } else {
                    val offset = index - a.impl.list.size
                    b.impl.list[offset]
                }
                // Null entries are skipped. The LinkedHashSet keeps first-insertion order, so the
                // first occurrence of a locale sets its position.
                locale?.let { locales.add(it) }
                index++
            }
            val array = locales.toTypedArray()
            return LocaleListCompat(LocaleListImpl(LocaleList(*array)))
        }

        fun showSpeedPitchSheet(activity: PermissionActivity) {
            SpeedPitchSheet().show(activity.supportFragmentManager, "speed_pitch_sheet")
        }

        fun objectsEqual(a: Any?, b: Any?): Boolean {
            // The identity check handles two nulls and the same object. Otherwise a null a gives
            // false, and equals decides the rest.
            return a === b || (a != null && a.equals(b))
        }

        // k-means++ seeding followed by Lloyd iterations
        fun clusterKMeans(features: Array<FloatArray>, k: Int, seed: Long): ClusterResult {
            // Needs a non-empty features array and 1 ≤ k ≤ features.size, or the
            // IllegalArgumentException at the end is thrown. Every row is treated as having the
            // length of features[0].
            if (features.isEmpty()) {
                throw IllegalArgumentException("features must not be empty")
            }
            if (1 <= k) {
                if (k <= features.size) {
                    val length = features[0].size
                    // All random choices come from this generator, so the same seed and input give
                    // the same centroids and assignments.
                    val rng = AudioCompatUtils.seedXorShift(seed)
                    val centroids = Array(k) { FloatArray(length) }
                    val initialIndex = rng.nextInt(features.size)
                    // The first centroid is a uniform random pick. It is copied because centroids
                    // are later overwritten in place with copyInto, and a shared array would
                    // change the input rows.
                    centroids[0] = features[initialIndex].copyOf()
                    // minDistSq[j] holds the squared distance from point j to its nearest centroid
                    // so far. Each round compares it only with the newest centroid, so each
                    // seeding round is one pass over the data.
                    val minDistSq = DoubleArray(features.size) { Double.POSITIVE_INFINITY }
                    for (i in 1 until k) {
                        var sumMinDistSq = 0.0
                        for (j in features.indices) {
                            val d2 = squaredDistance(features[j], centroids[i - 1])
                            if (d2 < minDistSq[j]) {
                                minDistSq[j] = d2
                            }
                            sumMinDistSq += minDistSq[j]
                        }
                        // A zero sum means every point sits on a chosen centroid. D² sampling is
                        // then undefined, so a uniform pick is made, which may repeat a centroid.
                        if (sumMinDistSq <= 0.0) {
                            val fallbackIndex = rng.nextInt(features.size)
                            centroids[i] = features[fallbackIndex].copyOf()
                        } else {
                            // Picks a point with probability proportional to minDistSq. With
                            // minDistSq = [0, 1, 3] the sum is 4; a draw of 0.5 gives threshold 2;
                            // the running sums 0, 1, 4 first reach 2 at index 2. chosenIndex
                            // starts at the last point in case rounding keeps the running sum
                            // below the threshold.
                            val threshold = rng.nextDouble() * sumMinDistSq
                            var chosenIndex = features.size - 1
                            var cumulative = 0.0
                            for (j in features.indices) {
                                cumulative += minDistSq[j]
                                if (cumulative >= threshold) {
                                    chosenIndex = j
                                    break
                                }
                            }
                            centroids[i] = features[chosenIndex].copyOf()
                        }
                    }
                    val assignments = IntArray(features.size)
                    var totalInertia = 0.0
                    var prevInertia = Double.POSITIVE_INFINITY
                    // At most 100 Lloyd rounds. Each round assigns every point, recomputes the
                    // means, then checks the stopping rules.
                    for (iteration in 0 until 100) {
                        totalInertia = 0.0
                        for (i in features.indices) {
                            val nearest = nearestCentroid(features[i], centroids)
                            assignments[i] = (nearest.first as Number).toInt()
                            totalInertia += (nearest.second as Number).toDouble()
                        }
                        // sums first gathers per-cluster coordinate totals. It is then turned in
                        // place into the new centroid positions.
                        val sums = Array(k) { FloatArray(length) }
                        val counts = IntArray(k)
                        for (i in features.indices) {
                            val c = assignments[i]
                            counts[c]++
                            for (j in 0 until length) {
                                sums[c][j] += features[i][j]
                            }
                        }
                        for (c in 0 until k) {
                            // An empty cluster is moved onto the point farthest from its nearest
                            // current centroid. The distances use the centroids from before this
                            // round.
                            if (counts[c] == 0) {
                                var farthestIndex = 0
                                var farthestDist = -1.0
                                for (i in features.indices) {
                                    val dist = (nearestCentroid(features[i], centroids).second as Number).toDouble()
                                    if (dist > farthestDist) {
                                        farthestDist = dist
                                        farthestIndex = i
                                    }
                                }
                                sums[c] = features[farthestIndex].copyOf()
                            } else {
                                val count = counts[c].toFloat()
                                for (j in 0 until length) {
                                    sums[c][j] = sums[c][j] / count
                                }
                            }
                        }
                        // The centroids count as converged when none moves more than 1e-6 in
                        // Euclidean distance.
                        var changed = false
                        for (c in 0 until k) {
                            val shift = Math.sqrt(squaredDistance(centroids[c], sums[c]))
                            if (shift > 1e-6) {
                                changed = true
                                break
                            }
                        }
                        // The new positions are copied in before either stop check. The returned
                        // centroids are therefore the latest means, while assignments and
                        // totalInertia were computed against the positions before this update.
                        for (i in 0 until k) {
                            sums[i].copyInto(centroids[i])
                        }
                        if (!changed) {
                            break
                        }
                        // Also stops when inertia drops by less than 1e-6. In the first round
                        // prevInertia is infinite, so this check cannot end that round.
                        val diff = prevInertia - totalInertia
                        if (diff < 1e-6) {
                            break
                        }
                        prevInertia = totalInertia
                    }
                    return ClusterResult(centroids, assignments, totalInertia)
                }
            }
            val msg = "k=" + k + " out of range for " + features.size + " samples"
            throw IllegalArgumentException(msg)
        }

        /**
         * Returns attrResId itself, not the resolved resource, when the theme resolves it to a
         * value that came from a resource. Attributes that are missing or resolve to inline data
         * leave resourceId at 0 and yield defaultAttr.
         */
        fun resolveAttrOrDefault(context: Context, attrResId: Int, defaultAttr: Int): Int {
            val typedValue = TypedValue()
            val theme = context.theme
            theme.resolveAttribute(attrResId, typedValue, true)
            if (typedValue.resourceId != 0) {
                return attrResId
            }
            return defaultAttr
        }

        fun readAutoMirrored(typedArray: TypedArray, parser: XmlPullParser, defaultVal: Boolean): Boolean {
            val androidNs = "http://schemas.android.com/apk/res/android"
            // The parser is checked first so that an attribute absent from the XML gives
            // defaultVal. Index 5 is the attribute's position in the styleable array the caller
            // obtained.
            if (parser.getAttributeValue(androidNs, "autoMirrored") != null) {
                return typedArray.getBoolean(5, defaultVal)
            }
            return defaultVal
        }

        /**
         * Returns null when the XML has no tint attribute or when inflating fails. An unresolved
         * theme reference throws instead.
         */
        fun readTintColorStateList(typedArray: TypedArray, parser: XmlPullParser, theme: Resources.Theme?): ColorStateList? {
            val androidNs = "http://schemas.android.com/apk/res/android"
            if (parser.getAttributeValue(androidNs, "tint") != null) {
                val typedValue = TypedValue()
                typedArray.getValue(1, typedValue)
                // An unresolved theme attribute reference cannot be turned into a color here.
                if (typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
                    throw UnsupportedOperationException("Failed to resolve attribute at index 1: $typedValue")
                }
                // Inline color ints need no resource inflating.
                if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    return ColorStateList.valueOf(typedValue.data)
                }
                // Anything else is treated as a color-state-list XML resource. A missing id or
                // malformed XML raises an exception, which is logged and turned into null.
                val res = typedArray.resources
                val resId = typedArray.getResourceId(1, 0)
                return try {
                    val xml = res.getXml(resId)
                    ColorStateListInflater.inflate(res, xml, theme)
                } catch (e: Exception) {
                    Log.e("CSLCompat", "Failed to inflate ColorStateList.", e)
                    null
                }
            }
            return null
        }

        /**
         * Inline colors are wrapped directly. An absent attribute, a failed inflate or a null
         * result all give ColorResource(null, null, 0, 0).
         */
        fun readComplexColor(typedArray: TypedArray, parser: XmlPullParser, theme: Resources.Theme?, attrName: String, index: Int): ColorResource {
            val androidNs = "http://schemas.android.com/apk/res/android"
            if (parser.getAttributeValue(androidNs, attrName) != null) {
                val typedValue = TypedValue()
                typedArray.getValue(index, typedValue)
                if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    return ColorResource(null, null, typedValue.data, 0)
                }
                val res = typedArray.resources
                val resId = typedArray.getResourceId(index, 0)
                val result = try {
                    ColorResource.inflate(res, resId, theme)
                } catch (e: Exception) {
                    Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e)
                    null
                }
                result?.let { return it }
            }
            return ColorResource(null, null, 0, 0)
        }

        fun readFloatAttr(typedArray: TypedArray, parser: XmlPullParser, attrName: String, index: Int, defaultVal: Float): Float {
            // Without the attribute in the XML, the TypedArray is not read, so defaultVal wins
            // even if a style supplies a value.
            if (!hasAndroidAttribute(parser, attrName)) return defaultVal
            return typedArray.getFloat(index, defaultVal)
        }

        fun readIntAttr(typedArray: TypedArray, parser: XmlPullParser, attrName: String, index: Int, defaultVal: Int): Int {
            if (!hasAndroidAttribute(parser, attrName)) return defaultVal
            return typedArray.getInt(index, defaultVal)
        }

        fun hasAndroidAttribute(parser: XmlPullParser, attrName: String): Boolean {
            val androidNs = "http://schemas.android.com/apk/res/android"
            return parser.getAttributeValue(androidNs, attrName) != null
        }

        // Builds a full-access Lookup through its private (Class, int) constructor
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        fun invokeDefaultMethod(method: Method, declaringClass: Class<*>, receiver: Any?, args: Array<Any?>): Any? {
            return try {
                // The reflective constructor lookup and setAccessible run only once. Later calls
                // take the cached constructor.
                var ctor = lookupConstructor
                if (ctor == null) {
                    ctor = MethodHandles.Lookup::class.java.getDeclaredConstructor(Class::class.java, Int::class.javaPrimitiveType)
                    ctor!!.isAccessible = true
                    lookupConstructor = ctor
                }
                // The int argument is the Lookup's allowed-modes bitmask; -1 sets every bit.
                val lookup = ctor!!.newInstance(declaringClass, -1) as MethodHandles.Lookup
                // unreflectSpecial runs the body of the given method itself, not an override found
                // on the receiver's class.
                lookup.unreflectSpecial(method, declaringClass)
                    .bindTo(receiver)
                    .invokeWithArguments(*args)
            } catch (exc: Throwable) {
                throw exc
            }
        }

        fun isFromSource(event: MotionEvent, source: Int): Boolean {
            // True only when every bit of source is set in the event's source. For example, event
            // source 0x1002 and source 0x2002 give 0x1002 and 0x2002 = 0x0002, which is not equal,
            // so the result is false. The infix and binds tighter than ==.
            return event.source and source == source
        }

        /**
         * Gives false for a null messenger or a null binder. A NullPointerException thrown while
         * reading the binder is also treated as having no binder.
         */
        fun hasBinder(messenger: Messenger?): Boolean {
            if (messenger != null) {
                try {
                    if (messenger.binder != null) {
                        return true
                    }
                } catch (e: NullPointerException) {
                }
            }
            return false
        }

        /**
         * Returns the data length left after removing the optional pad-length byte and the
         * padding. A padding equal to the remaining length gives 0, and a larger one throws
         * IOException.
         */
        @Throws(IOException::class)
        fun computeDataLength(initialLength: Int, flags: Int, padding: Int): Int {
            var len = initialLength
            // When flag 0x8 is set, one byte of the length is used by the pad-length field. For
            // example, length 10 with the flag and padding 4 leaves 9 - 4 = 5.
            if (flags and 0x8 != 0) {
                len--
            }
            if (padding > len) {
                throw IOException("PROTOCOL_ERROR padding $padding > remaining length $len")
            }
            return len - padding
        }

        /**
         * Takes a tone as L* in 0–100 and a target ratio, and finds a lighter tone whose contrast
         * with it meets the target. It returns -1.0 whenever an input or intermediate value leaves
         * range. Example: tone 50 gives Y ≈ 18.42; target 3 gives required Y = 23.42 × 3 − 5 =
         * 65.26; that is L* ≈ 84.6, and 84.6 + 0.4 ≈ 85.0.
         */
        fun solveToneForContrast(tone: Double, target: Double): Double {
            if (tone < 0.0 || tone > 100.0) return -1.0
            val y = McuColors.yFromLstar(tone)
            // This solves (Ylight + 5) / (Ydark + 5) = target for Ylight.
            val requiredY = (y + 5.0) * target - 5.0
            if (requiredY < 0.0 || requiredY > 100.0) return -1.0
            val achievable = contrastRatio(requiredY, y)
            // A result is rejected only when it is below the target and off by more than 0.04.
            // Small rounding gaps pass.
            if (abs(achievable - target) > 0.04 && achievable < target) return -1.0
            // The added 0.4 makes the tone slightly lighter. Since contrast rises with lightness,
            // the ratio lands a little above the target rather than below it.
            val resultTone = McuColors.lstarFromY(requiredY) + 0.4
            if (resultTone < 0.0 || resultTone > 100.0) return -1.0
            return resultTone
        }

        /**
         * Applies the sRGB transfer curve to a 0–255 channel and returns linear light on a 0–100
         * scale. Example: 128 gives 0.502, then ((0.502 + 0.055) / 1.055)^2.4 ≈ 0.2158, so the
         * result is 21.58. Values up to 0.04045 use the linear segment.
         */
        fun channelToLinearPercent(channel: Int): Float {
            val normalized = channel / 255.0f
            return (if (normalized <= 0.04045f) normalized / 12.92f else Math.pow(((normalized + 0.055f) / 1.055f).toDouble(), 2.4000001f.toDouble()).toFloat()) * 100.0f
        }

        fun bindSongArtwork(holder: ViewModelHolder, context: Context, song: Song) {
            // currentSong is set before any loading. A result that arrives for an older song can
            // then be detected by comparing it with this field.
            holder.currentSong = song
            if (holder.isCached(song)) {
                val bitmap = holder.loadFor(song.id)
                if (song == holder.currentSong) {
                    holder.listener.onLoaded(bitmap)
                }
            } else {
                // Loads through Glide at 192×192 with a circle crop. ArtworkCallback receives the
                // holder and song and delivers the bitmap later.
                val request = GlideLoader.load(com.bumptech.glide.Glide.with(context), song)
                    .apply(com.bumptech.glide.request.RequestOptions().override(192, 192).transform(CircleCrop()))
                val callback = ArtworkCallback(holder, 3, song)
                request.into(callback)
            }
        }

        /**
         * Ties keep the lower index because the comparison is strict. An empty centroid array
         * returns (0, +∞).
         */
        fun nearestCentroid(feature: FloatArray, centroids: Array<FloatArray>): Pair<Int, Double> {
            var minDistance = Double.POSITIVE_INFINITY
            var minIndex = 0
            for (i in centroids.indices) {
                val d = squaredDistance(feature, centroids[i])
                if (d < minDistance) {
                    minDistance = d
                    minIndex = i
                }
            }
            return Pair(minIndex, minDistance)
        }

        /**
         * With a theme, attribute references and theme values resolve. Without one, only values
         * written in the attribute set are read.
         */
        fun obtainAttributes(resources: Resources, theme: Resources.Theme?, set: AttributeSet, attrs: IntArray): TypedArray {
            return if (theme == null) {
                resources.obtainAttributes(set, attrs)
            } else {
                theme.obtainStyledAttributes(set, attrs, 0, 0)
            }
        }

        fun listOfValues(vararg values: Any?): PersistentListImpl<Any?> {
            return PersistentListFactory.INSTANCE.toPersistentList(values.asList())
        }

        /**
         * Converts both tones to Y before taking the ratio. Example: L* 50 and L* 100 give Y 18.42
         * and 100, so the ratio is 105 / 23.42 ≈ 4.48.
         */
        fun lstarContrast(a: Double, b: Double): Double {
            return contrastRatio(McuColors.yFromLstar(a), McuColors.yFromLstar(b))
        }

        /**
         * The ratio uses the WCAG-style +5 offset on Y in 0–100. Argument order does not matter,
         * and the result is always at least 1.
         */
        fun contrastRatio(a: Double, b: Double): Double {
            val scaledA = a + 5.0
            val scaledB = b + 5.0
            val maxScaled = Math.max(scaledA, scaledB)
            val minScaled = if (maxScaled == scaledB) scaledA else scaledB
            return maxScaled / minScaled
        }

        fun setFormattedText(view: TextView, s: String, onLinkClick: (String) -> Unit) {
            // Text without '[' is set as plain text, and the span and font work is skipped.
            if (!s.contains('[')) {
                view.text = s
                return
            }
            val context = view.context
            val primaryColor = MaterialColors.getColor(view, R.attr.colorPrimary)
            val secondaryColor = MaterialColors.getColor(view, R.attr.h_)
            // Multiplying by scaledDensity makes the pill label follow the user's font-size
            // setting.
            val pillTextSize = 12.5f * view.resources.displayMetrics.scaledDensity
            val roboto = ResourcesCompat.getFont(context, R.font.roboto_flex)
            // Uses a weight-650 variant when the font loads. Otherwise it falls back to the view's
            // current typeface.
            val robotoBold = roboto?.let { Typeface.create(it, 650, false) }
            val typefaceBold = robotoBold ?: view.typeface
            val sb = SpannableStringBuilder()
            var i = 0
            val pattern = CompiledPattern.compile(PatternOptions.DEFAULT, s)
            val iterator = MatchIterator(pattern)
            while (iterator.hasNext()) {
                val match = iterator.next()
                // Text between matches is copied as is.
                if (match.range().first > i) {
                    sb.append(s, i, match.range().first)
                }
                val label = match.groups()[1] as String
                val url = match.groups()[2] as String
                val start = sb.length
                // Each match is replaced by a single object-replacement character that carries
                // both spans. The pill draws the label, and the click span delivers the url to
                // onLinkClick.
                sb.append('\uFFFC')

                val end = sb.length
                // mutate keeps each pill's drawable state from being shared with other copies
                // loaded from the same resource.
                val drawable = context.getDrawable(NPFog.d(2131232299))!!.mutate()
                val pillSpan = PillSpan(
                    label,
                    drawable,
                    primaryColor,
                    secondaryColor,
                    pillTextSize,
                    typefaceBold,
                    DisplayUtils.dpToPixels(9.0f, context),
                    DisplayUtils.dpToPixels(3.0f, context),
                    NumberUtils.toPixelSize(DisplayUtils.dpToPixels(11.0f, context)),
                    DisplayUtils.dpToPixels(2.0f, context)
                )
                sb.setSpan(pillSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                sb.setSpan(ClickSpan(url, onLinkClick), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // range().last is inclusive, so adding 1 resumes just after the match.
                i = match.range().last + 1
            }
            if (i < s.length) {
                sb.append(s, i, s.length)
            }
            view.text = sb
            // The movement method is needed for taps to reach ClickSpan. The transparent highlight
            // stops the tapped region from being tinted.
            view.movementMethod = LinkMovementMethod.getInstance()
            view.highlightColor = Color.TRANSPARENT
        }

        /**
         * Returns the update-info result of the task, or throws the task's exception. Cancelling
         * the coroutine does not stop the underlying request.
         */
        suspend fun requestAppUpdateInfo(manager: u3c1u358): Any {
            val updateService = manager.impl
            val packageName = manager.context.packageName
            val service = updateService.service
            // With no service, the request is not sent; a task already failed with
            // UpdateException(-9) stands in.
            val fetchTask: su305<Any> = if (service == null) {
                AppUpdateManagerImpl.logger.e("onError(%d)", -9)
                val err = UpdateException(-9)
                val failedTask = su305<Any>()
                failedTask.setException(err)
                failedTask
            } else {
                AppUpdateManagerImpl.logger.d("requestUpdateInfo(%s)", packageName)
                val tcs = u585u2de3<Any>()
                val bindTask = InfoRequestTask(updateService, tcs, packageName, tcs)
                // The request runs on the service's handler thread, and its result arrives through
                // tcs.task.
                val task = InfoRequestTask(service, tcs, tcs, bindTask, 2)
                service.handler.post(task)
                tcs.task
            }
            return suspendCancellableCoroutine { cont ->
                cont.invokeOnCancellation { }
                // Completion is read under the task's lock. A task that has already finished
                // resumes at once, and an unfinished one resumes from its listeners.
                val isDone = synchronized(fetchTask.lock) {
                    fetchTask.complete
                }
                if (isDone) {
                    if (fetchTask.isSuccessful) {
                        cont.resume(fetchTask.result)
                    } else {
                        cont.resumeWithException(fetchTask.exception!!)
                    }
                } else {
                    fetchTask.addOnSuccessListener { res -> cont.resume(res) }
                    fetchTask.addOnFailureListener { exc -> cont.resumeWithException(exc) }
                }
            }
        }

        /**
         * The drawable is redrawn into a bitmap only when both sizes are given. Otherwise it is
         * returned unchanged. setBounds changes the bounds of the drawable passed in, and
         * non-positive sizes make createBitmap throw.
         */
        fun rasterize(drawable: Drawable, context: Context, width: Int?, height: Int?): Drawable {
            var result = drawable
            if (width != null && height != null) {
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, width, height)
                drawable.draw(canvas)
                result = BitmapDrawable(context.resources, bitmap)
            }
            return result
        }

        /**
         * Walks a's length, so b must be at least as long as a.
         */
        fun squaredDistance(a: FloatArray, b: FloatArray): Double {
            var sum = 0.0
            for (i in a.indices) {
                val diff = (a[i] - b[i]).toDouble()
                sum += diff * diff
            }
            return sum
        }

        fun setLayoutSuppressed(group: ViewGroup, suppress: Boolean) {
            // From API 29 the call is made directly. Below that, it is attempted only while the
            // flag is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ViewGroupApi29.suppressLayout(group, suppress)
            } else if (useLegacyLayoutSuppression) {
                try {
                    ViewGroupApi29.suppressLayout(group, suppress)
                } catch (e: NoSuchMethodError) {
                    useLegacyLayoutSuppression = false
                }
            }
        }

        /**
         * A null colorRes leaves the drawable untouched. Otherwise the tint list is replaced by a
         * single-color list.
         */
        fun tintDrawable(drawable: Drawable, context: Context, colorRes: Int?) {
            if (colorRes != null) {
                val color = context.getColor(colorRes)
                val csl = ColorStateList.valueOf(color)
                drawable.setTintList(csl)
            }
        }

        /**
         * Reads the attribute from the platform Animation_Activity style and returns -1 when it is
         * absent. The TypedArray is recycled before the id is returned.
         */
        fun resolveResourceId(context: Context, attr: Int): Int {
            val ta = context.obtainStyledAttributes(
                android.R.style.Animation_Activity,
                intArrayOf(attr)
            )
            val resId = ta.getResourceId(0, -1)
            ta.recycle()
            return resId
        }

        /**
         * Lists that are already persistent are returned as is. Builder-backed ones are built.
         * Other collections go through the factory, and any other iterable is fed into a new
         * builder.
         */
        fun <T> toPersistentList(iterable: Iterable<T>): PersistentList<T> {
            if (iterable is PersistentList) {
                @Suppress("UNCHECKED_CAST")
                return iterable as PersistentList<T>
            }
            if (iterable is PersistentListImpl) {
                @Suppress("UNCHECKED_CAST")
                return iterable as PersistentListImpl<T>
            }
            val builder = if (iterable is PersistentCollectionBase) {
                @Suppress("UNCHECKED_CAST")
                (iterable as PersistentListBuilder<T>).build()
            } else {
                null
            }
            if (builder != null) {
                return builder
            }
            val factory = PersistentListFactory.INSTANCE
            return if (iterable is Collection<*>) {
                @Suppress("UNCHECKED_CAST")
                factory.toPersistentList(iterable as Collection<T>)
            } else {
                val newBuilder = factory.builder<T>()
                ListExtensions.addAll(newBuilder, iterable)
                newBuilder.build()
            }
        }

        /**
         * Sets that are already persistent are returned as is. Builder-backed ones are built.
         * Anything else is added into a new builder that starts from the empty set.
         */
        fun <T> toPersistentSet(collection: Collection<T>): PersistentSet<T> {
            if (collection is PersistentSet) {
                return collection
            }
            val builder = if (collection is PersistentSetBase) {
                @Suppress("UNCHECKED_CAST")
                (collection as PersistentSetBuilder<T>).build()
            } else {
                null
            }
            if (builder != null) {
                return builder
            }
            val factory = PersistentSetFactory.EMPTY
            return if (collection is Collection<*>) {
                val persistentBuilder = PersistentSetBuilder<T>(factory)
                persistentBuilder.addAll(collection)
                persistentBuilder.build()
            } else {
                val newBuilder = PersistentSetBuilder<T>(factory)
                ListExtensions.addAll(newBuilder, collection)
                newBuilder.build()
            }
        }

        /**
         * Inverts CIE L* to Y on a 0–100 scale: a cube above L* 8, and a straight line below it
         * with slope 1/903.2963. Example: L* 50 gives 18.42, and L* 4 gives 4 / 903.2963 × 100 ≈
         * 0.443.
         */
        fun lstarToYPercent(lstar: Double): Double {
            return (if (lstar > 8.0) Math.pow((lstar + 16.0) / 116.0, 3.0) else lstar / 903.2962962962963) * 100.0
        }

        /**
         * Returns the first element in iteration order, or null for an empty collection. A null
         * first element also gives null.
         */
        fun firstOrNull(collection: AbstractCollection<*>): Any? {
            val iterator = collection.iterator()
            return if (iterator.hasNext()) iterator.next() else null
        }

        // Retries the CAS while the field still holds the expected value
        fun compareAndSetLoop(updater: AtomicReferenceFieldUpdater<StateHolder, Any?>, target: StateHolder, expect: Any?, update: Any?): Boolean {
            // Returns true once the swap succeeds. Returns false as soon as the field holds
            // something other than expect (compared by identity), meaning another writer changed
            // it.
            do {
                if (updater.compareAndSet(target, expect, update)) {
                    return true
                }
            } while (updater.get(target) === expect || updater.get(target) === expect)
            return false
        }
    }

    override fun onViewBound(view: View) {
        // base implementation no-op
    }
}
