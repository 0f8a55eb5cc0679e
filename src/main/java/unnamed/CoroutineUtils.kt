/*
 * Gathers unrelated helpers behind one class whose fixed integer kind picks what its instance
 * methods do. Kind 17, 18 or any other value chooses which view property an animator drives. Kind
 * 4 or any other value chooses whether a preference is read as an edit-text or a list preference.
 * The view constructor fixes kind at 26. The companion object holds helpers for coroutines,
 * closing, fonts, a byte-table lookup, text spans, colors and codecs. Only runWithMinimumDelay
 * keeps state: a mutex and a last-run time in RateLimiter, shared by every caller.
 */
package unnamed

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.media.MediaCodec
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.os.Trace
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.pelvefen.music.activities.equalizer.view.EqualizerView
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import app.codec.NPFog
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.stateIn
import androidx.core.content.res.ResourcesCompat

class CoroutineUtils(@JvmField val kind: Int) : Transformer, ViewAnimatorTarget, Stateful, DigestProvider {

    /**
     * Only building the helper matters here, and the SDK level picks which one is built: API 30
     * (R) and newer get ApiThirtyViewHelper, older levels get LegacyViewHelper.
     */
    constructor(view: View) : this(26) {
        // The helper instance itself is not kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ApiThirtyViewHelper(view)
        } else {
            LegacyViewHelper(view)
        }
    }

    /**
     * Copies the animator's current value onto view on each update. Kind 17 scales both axes
     * equally, kind 18 moves along X, and every other kind moves along Y. The animated value must
     * be a Float, or the cast throws.
     */
    override fun applyAnimatedValue(valueAnimator: ValueAnimator, view: View) {
        when (this.kind) {
            17 -> {
                val animatedValue = valueAnimator.animatedValue as Float
                view.scaleX = animatedValue
                view.scaleY = animatedValue
                return
            }
            18 -> {
                val animatedValue = valueAnimator.animatedValue as Float
                view.translationX = animatedValue
                return
            }
            else -> {
                val animatedValue = valueAnimator.animatedValue as Float
                view.translationY = animatedValue
                return
            }
        }
    }

    /**
     * Swaps the target view's image for a two-layer transition from what it shows now to obj,
     * which must be a Drawable. An empty view starts from a transparent layer, so there are always
     * two layers. With cross-fade disabled, the old layer stays drawn while the new one fades in
     * over it for 220 ms. The method always returns true.
     */
    override fun crossFadeInto(obj: Any, imageViewTarget: ImageTarget2): Boolean {
        val drawable = obj as Drawable
        val imageView = imageViewTarget.view
        val layers = arrayOfNulls<Drawable>(2)
        var current = imageView.drawable
        if (current == null) {
            current = ColorDrawable(Color.TRANSPARENT)
        }
        layers[0] = current
        layers[1] = drawable
        val transitionDrawable = TransitionDrawable(layers as Array<out Drawable>)
        transitionDrawable.isCrossFadeEnabled = false
        transitionDrawable.startTransition(220)
        imageView.setImageDrawable(transitionDrawable)
        return true
    }

    fun createAdapter(): AdapterFactory {
        return AdapterFactory(this)
    }

    /**
     * Each call wraps a fresh SHA-256 MessageDigest. The checked NoSuchAlgorithmException is
     * rethrown unchecked, so callers need no handler for it.
     */
    override fun newSha256Digest(): Any {
        return try {
            DigestWrapper(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Creates the one SharedHolder lazily. The first read skips the lock once the holder exists.
     * The second read, under the class lock, stops two racing callers from both creating one.
     */
    fun getSharedInstance(): SharedHolder {
        var shared = SharedHolder.instance
        if (shared == null) {
            synchronized(CoroutineUtils::class.java) {
                shared = SharedHolder.instance
                if (shared == null) {
                    val created = SharedHolder()
                    shared = created
                    SharedHolder.instance = created
                }
            }
        }
        return shared!!
    }

    /**
     * Kind 4 reads preference as an EditTextPreference and shows its text. Any other kind reads it
     * as a ListPreference and shows the selected entry's label. A preference of the other type
     * throws ClassCastException. Both branches fall back to the same string resource.
     */
    fun summaryOf(preference: Preference): CharSequence? {
        return when (this.kind) {
            4 -> {
                val editTextPreference: Preference = preference as EditTextPreference
                // An empty summary text is treated as unset.
                if (TextUtils.isEmpty(preference.text)) editTextPreference.context.getString(NPFog.d(2132018927)) else preference.text
            }
            else -> {
                val listPreference: Preference = preference as ListPreference
                if (TextUtils.isEmpty(preference.entry)) listPreference.context.getString(NPFog.d(2132018927)) else preference.entry
            }
        }
    }

    companion object {
        @JvmField
        var sInstance: CoroutineUtils? = null

        @JvmField
        var DegenerateInstanceManager: CoroutineUtils? = null

        /** Launches block (a suspend lambda) in scope, as CoroutineLauncher.launch does. */
        @JvmStatic
        @JvmOverloads
        fun launch(
            scope: kotlinx.coroutines.CoroutineScope,
            context: kotlin.coroutines.CoroutineContext? = null,
            start: kotlinx.coroutines.CoroutineStart? = null,
            block: Any,
            mask: Int = 3,
        ): kotlinx.coroutines.Job = CoroutineLauncher.launch(scope, context, start, block, mask)

        /** The flow as a state flow shared in scope, starting with initial. */
        @JvmStatic
        fun <T> toStateFlow(
            flow: kotlinx.coroutines.flow.Flow<T>,
            scope: kotlinx.coroutines.CoroutineScope,
            started: kotlinx.coroutines.flow.SharingStarted,
            initial: T,
        ): kotlinx.coroutines.flow.StateFlow<T> = flow.stateIn(scope, started, initial)

        /** Throws the failure a Result holds, as a resumed coroutine does. */
        @JvmStatic
        fun throwOnFailure(result: Any?) = CoroutineLauncher.throwOnFailure(result)

        /** Closes closeable; when cause is given, a failure to close is added to it as suppressed. */
        @JvmStatic
        fun closeWithSuppressed(closeable: java.io.Closeable?, cause: Throwable?) {
            // A null closeable does nothing. Without a cause, a close failure propagates. With a
            // cause, the failure is attached to it and swallowed, so cause stays the primary error
            // for whoever rethrows it.
            if (closeable == null) return
            if (cause == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (t: Throwable) {
                    cause.addSuppressed(t)
                }
            }
        }

        /**
         * Returns the font resource when ResourcesCompat loads it at once. Otherwise it returns
         * monospace in the requested style. Unless the context is restricted, it also hands the
         * resource to FontLoader with a SilentFontCallback on the main looper. A restricted
         * context reports failure code -4 to that callback instead. Exceptions from either load
         * are swallowed.
         */
        @JvmStatic
        fun loadFontOrDefault(context: Context, fontResId: Int, style: Int): android.graphics.Typeface {
            var font: Typeface? = null
            val typeface = Typeface.create(Typeface.MONOSPACE, style)
            try {
                font = ResourcesCompat.getFont(context, fontResId)
            } catch (e: Throwable) {
                // Fall back to the default typeface.
            }
            return if (font != null) {
                font
            } else {
                try {
                    val callback: ResourcesCompat.FontCallback = SilentFontCallback()
                    val handler = Handler(Looper.getMainLooper())
                    FontLoader.threadLocal
                    if (context.isRestricted) {
                        callback.callbackFailAsync(-4, handler)
                    } else {
                        FontLoader.request(
                            context, fontResId,
                            TypedValue(), 0, callback, handler, false, false
                        )
                    }
                    typeface
                } catch (e: Throwable) {
                    typeface
                }
            }
        }

        /**
         * Binary-searches bytes, a sorted table of newline-terminated entries, for an entry equal
         * to labels from labelIndex onward joined with dots. It returns the match as UTF-8, or
         * null. Each probe backs up from the midpoint to the start of its entry, then scans
         * forward to the entry's newline, so the table must end with a newline.
         */
        @JvmStatic
        fun `findMatchingRule$okhttp$release`(bytes: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
            var low = 0
            var high = bytes.size
            while (low < high) {
                var mid = (low + high) / 2
                // mid can reach -1, which makes start 0 for the first entry.
                while (mid > -1 && bytes[mid].toInt() != 10) {
                    mid--
                }
                val start = mid + 1
                var offset = 1
                var end: Int
                while (true) {
                    end = start + offset
                    if (bytes[end].toInt() == 10) {
                        break
                    }
                    offset++
                }
                val suffixLength = end - start
                var currentLabel = labelIndex
                var expectDot = false
                var labelByteIndex = 0
                var suffixByteIndex = 0
                var compareResult: Int
                // Compares the joined name with the entry byte by byte as unsigned values, putting
                // a '.' (46) between labels instead of reading a label byte. It stops at the first
                // difference, at the entry's end, or once the last label is used up.
                while (true) {
                    val labelByte = if (expectDot) {
                        expectDot = false
                        46
                    } else {
                        labels[currentLabel][labelByteIndex].toInt() and 0xff
                    }
                    compareResult = labelByte - (bytes[start + suffixByteIndex].toInt() and 0xff)
                    if (compareResult != 0) {
                        break
                    }
                    suffixByteIndex++
                    labelByteIndex++
                    if (suffixByteIndex == suffixLength) {
                        break
                    }
                    if (labels[currentLabel].size != labelByteIndex) {
                        continue
                    }
                    if (currentLabel == labels.size - 1) {
                        break
                    }
                    currentLabel++
                    labelByteIndex = -1
                    expectDot = true
                }
                // A negative result means the name sorts before this entry, so the search keeps
                // the lower half. A positive result keeps the upper half.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = end + 1
                        continue
                    }
                    // On a shared prefix, the remaining lengths decide. More label bytes left
                    // means the name sorts after the entry, fewer means before it, and equal is an
                    // exact match. Example: labels ["a","b"] against entry "a" leave 1 label byte
                    // (dots are not counted) against 0 entry bytes, so the search moves up.
                    val suffixBytesLeft = suffixLength - suffixByteIndex
                    var labelBytesLeft = labels[currentLabel].size - labelByteIndex
                    currentLabel++
                    val size = labels.size
                    while (currentLabel < size) {
                        labelBytesLeft += labels[currentLabel].size
                        currentLabel++
                    }
                    if (labelBytesLeft >= suffixBytesLeft) {
                        if (labelBytesLeft <= suffixBytesLeft) {
                            val charset: Charset = StandardCharsets.UTF_8
                            return String(bytes, start, suffixLength, charset)
                        }
                        low = end + 1
                        continue
                    }
                }
                high = mid
            }
            return null
        }

        @JvmStatic
        fun highlightRange(text: String, range: IntRange?, color: Int): CharSequence {
            // Returns text unchanged for a null or empty range, or for a range that lies wholly
            // outside text after clamping. Otherwise the inclusive range becomes end-exclusive and
            // is clamped. For "hello" and 1..10, the span covers 1 until 5, "ello", in bold and
            // color.
            if (range == null || range.isEmpty()) {
                return text
            }
            val spannableStringBuilder = SpannableStringBuilder(text)
            var start = range.first
            if (start < 0) {
                start = 0
            }
            var end = range.last + 1
            val length = text.length
            if (end > length) {
                end = length
            }
            if (start >= end) {
                return text
            }
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(color),
                start,
                end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableStringBuilder
        }

        @JvmStatic
        fun toColorComponent(value: Double): Int {
            // Maps 0.0..1.0 to 0..255 with rounding and clamps input outside that range. 0.5 gives
            // 127.5, rounded to 128. 1.2 gives 306, clamped to 255. NaN makes roundToInt throw.
            return (value * 255.0).roundToInt().coerceIn(0, 255)
        }

        // Calls are spaced at least 1100 ms apart.
        @JvmStatic
        suspend fun runWithMinimumDelay(block: suspend () -> Any?): Any? {
            // The lock is held through both the wait and the block, so concurrent callers queue
            // one after another.
            val mutex = RateLimiter.mutex
            mutex.lock()
            try {
                // The gap is measured from when the previous block ended, because lastTime is
                // stamped after the block, even if it throws. If that was 400 ms ago, this call
                // waits 700 ms.
                val elapsedRealtime = SystemClock.elapsedRealtime() - RateLimiter.lastTime
                if (elapsedRealtime < 1100L) {
                    kotlinx.coroutines.delay(1100L - elapsedRealtime)
                }
                try {
                    return block()
                } finally {
                    RateLimiter.lastTime = SystemClock.elapsedRealtime()
                }
            } finally {
                mutex.unlock(null)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(config: Config): MediaCodec {
            // config.source must be a CodecInfo. Its name both selects the codec and labels the
            // trace section around creation.
            val name = (config.source as CodecInfo).name
            Trace.beginSection("createCodec:$name")
            val createByCodecName = MediaCodec.createByCodecName(name)
            Trace.endSection()
            return createByCodecName
        }
    }
}
