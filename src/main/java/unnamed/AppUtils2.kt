/*
 * Collects view, colour, media, file and parsing helpers used across the app. The abstract class
 * pairs abstract layout and swipe accessors with two concrete view helpers, and those helpers
 * cache what they learn in companion fields shared by every instance: whether the alpha method
 * exists, and the reflected view-flags field. Most of the code is standalone static functions in
 * the companion. These include gamut mapping and palette-based colour picking, building an HEVC
 * codec string from raw NAL data, JSON and crash-report parsing, artist-image lookup by SHA-256
 * file name, and opening the system media output picker. removeLegacyArtistImages and
 * openCustomArtistImage work on the same custom_artist_images_2 directory.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.media.AudioManager
import android.media.MediaRouter2
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.lang.reflect.Field
import java.security.MessageDigest
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.Callable
import java.util.regex.Pattern
import kotlin.math.abs
import androidx.palette.graphics.Palette.Builder as PaletteBuilder
import androidx.palette.graphics.Palette.Swatch as ColorCount
import com.pelvefen.music.models.Song as SingleSong
import kotlin.math.sign
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import androidx.core.graphics.ColorUtils

abstract class AppUtils2 {
    abstract fun hasTranslation(view: View, expected: Float): Boolean

    /**
     * Tries ViewAlphaCompat first. The first NoSuchMethodError clears the shared companion flag,
     * so every later call from any instance goes straight to View.getAlpha without retrying.
     */
    fun getViewAlpha(view: View): Float {
        if (nativeAlphaAvailable) {
            try {
                return ViewAlphaCompat.get(view)
            } catch (_: NoSuchMethodError) {
                nativeAlphaAvailable = false
            }
        }
        return view.getAlpha()
    }

    /**
     * Mirrors getViewAlpha and shares its flag, so a failure in either method switches both of
     * them to the plain View call.
     */
    fun setViewAlpha(view: View, alpha: Float) {
        if (nativeAlphaAvailable) {
            try {
                ViewAlphaCompat.set(view, alpha)
                // Returning here keeps the plain View.setAlpha from applying the value a second
                // time after the compat call succeeded.
                return
            } catch (_: NoSuchMethodError) {
                nativeAlphaAvailable = false
            }
        }
        view.setAlpha(alpha)
    }

    abstract fun isSwipeable(value: Float): Boolean

    abstract fun isVisibleView(view: View): Boolean

    abstract fun getMarginEnd(p: ViewGroup.MarginLayoutParams): Int

    abstract fun setMarginStart(p: ViewGroup.MarginLayoutParams, marginStart: Int)

    abstract fun getMarginStart(p: ViewGroup.MarginLayoutParams): Int

    abstract fun getMaxHeight(): Int

    abstract fun getSwipeDirection(): Int

    abstract fun getFloatAt(index: Int): Float

    abstract fun getSwipeOffset(): Int

    abstract fun isSwipeFlinged(exclusive: Float, decorLength: Float): Boolean

    abstract fun getViewWidth(view: View): Int

    abstract fun setMargins(
        p: ViewGroup.MarginLayoutParams,
        leftMargin: Int,
        topMargin: Int
    )

    abstract fun getSwipeVelocity(): Int

    abstract fun getSwipeThreshold(): Int

    abstract fun getLayoutHeight(parent: CoordinatorLayout): Int

    /**
     * Writes into the private View field mViewFlags through reflection. The lookup runs only once
     * and its result is cached in the companion for all instances.
     */
    fun setViewFlagsValue(view: View, flags: Int) {
        if (!viewFlagsFieldResolved) {
            try {
                viewFlagsField =
                    View::class.java.getDeclaredField("mViewFlags").apply { isAccessible = true }
            } catch (_: NoSuchFieldException) {
            }
            // This is set even when the lookup threw, so a missing field is never searched for
            // again and later calls just return at the null check.
            viewFlagsFieldResolved = true
        }
        viewFlagsField ?: return
        try {
            val value = viewFlagsField!!.getInt(view)
            // Read-modify-write: the bits of mask 12 (values 4 and 8) are cleared and then flags
            // is ORed in. Example: a stored value of 13 with flags 4 gives 13 and not 12 = 1, then
            // 1 or 4 = 5. Bits in flags outside the mask are set as well.
            viewFlagsField!!.setInt(view, (value and 12.inv()) or flags)
        } catch (_: IllegalAccessException) {
        }
    }

    companion object {
        /** The system's animator duration scale; 0 when animations are turned off. */
        @JvmStatic fun getWindowFlagValue(): Float =
            Settings.Global.getFloat(com.pelvefen.music.App.instance!!.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)

        /**
         * Starts true and is only ever changed to false, by either alpha helper.
         */
        var nativeAlphaAvailable = true

        var viewFlagsFieldResolved = false
        /**
         * Holds a meaningful value only once viewFlagsFieldResolved is true. Null at that point
         * means the field was not found.
         */
        var viewFlagsField: Field? = null

        val interpolatorNames = arrayOf("standard", "accelerate", "decelerate", "linear")

        /**
         * Seconds in ascending order. formatTimerLabel treats the last entry, 36000, as its
         * infinity threshold.
         */
        val durationSteps = intArrayOf(0, 15, 30, 45, 60, 90, 120, 180, 300, 600, 1800, 3600, 7200, 14400, 36000)

        /**
         * The argument is compared against seconds, not used as an index into durationSteps. The
         * hour test comes before the minute test, so 3600 gives "1h" rather than "60m". More
         * examples: 45 gives "45s", 120 gives "2m", 90 gives "90s" (not a whole minute), 5400
         * gives "90m", 7200 gives "2h", and anything at or above 36000 gives "∞".
         */
        fun formatTimerLabel(stepIndex: Int): String {
            return when {
                stepIndex <= 0 -> "0s"
                stepIndex >= durationSteps.last() -> "\u221E"
                stepIndex < 60 -> "${stepIndex}s"
                stepIndex % 3600 == 0 -> "${stepIndex / 3600}h"
                stepIndex % 60 == 0 -> "${stepIndex / 60}m"
                else -> "${stepIndex}s"
            }
        }

        /**
         * Tints the icon of a text-field end button. For a stateful list, it resolves one colour
         * from the layout's drawable state followed by the button's own state, so the icon follows
         * states held by the layout as well as by the button. A non-stateful or null list is
         * applied as it is.
         */
        fun applyIconTint(
            textInputLayout: TextInputLayout,
            button: CheckableImageButton,
            colorStateList: ColorStateList?,
            mode: PorterDuff.Mode?
        ) {
            var drawable = button.getDrawable()
            if (drawable != null) {
                // mutate() gives the drawable its own state, so the tint does not leak into other
                // users of the same drawable resource.
                drawable = drawable.mutate()
                if (colorStateList != null && colorStateList.isStateful) {
                    val layoutState = textInputLayout.getDrawableState()
                    val buttonState = button.getDrawableState()
                    // copyOf pads the layout state with zeros up to the combined length, and
                    // arraycopy then fills that tail with the button state.
                    val mergedState = layoutState.copyOf(layoutState.size + buttonState.size)
                    System.arraycopy(buttonState, 0, mergedState, layoutState.size, buttonState.size)
                    val compiledColor = colorStateList.getColorForState(mergedState, colorStateList.defaultColor)
                    drawable.setTintList(ColorStateList.valueOf(compiledColor))
                } else {
                    drawable.setTintList(colorStateList)
                }
                if (mode != null) {
                    drawable.setTintMode(mode)
                }
            }
            // mutate() may return a new object. The drawable is set back on the button only when
            // it differs, and a null drawable matches null, so nothing is set in that case.
            if (button.getDrawable() !== drawable) {
                button.setImageDrawable(drawable)
            }
        }

        /**
         * Runs one cleanup pass, guarded by a boolean flag stored in the same preferences file. It
         * deletes image files and preference keys whose names CjkNameMatcher.instance matches. The
         * done flag is written after runCatching whatever happened inside it, so a failed pass is
         * never retried.
         */
        fun removeLegacyArtistImages(context: Context) {
            val boolPrefsFile = context.applicationContext.getSharedPreferences(
                "custom_artist_image",
                0,
            )
            if (boolPrefsFile.getBoolean("__cjk_bug_cleanup_v2_done__", false)) return
            runCatching {
                val dir = File(
                    context.applicationContext.filesDir,
                    "/custom_artist_images_2/"
                )
                // listFiles() returns null when the directory does not exist, and the safe call
                // then skips deletion entirely.
                dir.listFiles()?.forEach { f ->
                    if (CjkNameMatcher.instance.matches(f.name)) {
                        f.delete()
                    }
                }
                val keysToRemove = boolPrefsFile.all.keys.filter { k ->
                    CjkNameMatcher.instance.matches(k)
                }
                // An editor is opened only when there are keys to drop. The done flag below is
                // written by its own editor.
                if (keysToRemove.isNotEmpty()) {
                    val prefsEditor = boolPrefsFile.edit()
                    for (i in keysToRemove) {
                        prefsEditor.remove(i)
                    }
                    prefsEditor.apply()
                }
            }
            val prefEditor = boolPrefsFile.edit()
            prefEditor.putBoolean("__cjk_bug_cleanup_v2_done__", true)
            prefEditor.apply()
        }

        /**
         * Maps an LCH colour into the RGB gamut. It returns the direct solution when it fits.
         * Otherwise it keeps the hue and bisects chroma along the straight line from (chroma 0,
         * lightness lStar) to the input colour, and strategy decides lStar.
         */
        fun adjustLightness(inColor: Lch, strategy: ChromaStrategy, limitTowardsMid: Double): Rgb {
            val lStar = when(strategy) {
                ChromaStrategy.PRESERVE_LIGHTNESS -> inColor.lightness
                ChromaStrategy.PROJECT_TO_MID -> 50.0
                // Example: lightness 80, chroma 50 and limit 1 give normChroma 0.5, lDist 0.3,
                // newL 1.3 and root sqrt(1.69 − 0.6) ≈ 1.044. The offset is about 0.256, so lStar
                // ≈ 62.8. At chroma 0 the root equals 0.5 − |lDist|, so lStar equals the input
                // lightness. At lightness 50, sign(0) is 0 and lStar is 50.
                ChromaStrategy.ADAPTIVE_TOWARDS_MID -> {
                    val normChroma = inColor.chroma / 100.0
                    val lDist = inColor.lightness / 100.0 - 0.5
                    val newL = normChroma * limitTowardsMid + (abs(lDist) + 0.5)
                    val root = kotlin.math.sqrt(newL * newL - abs(lDist) * 2)
                    val offset = (newL - root) * sign(lDist)
                    (offset + 1) * 0.5 * 100.0
                }
            }

            // cap() solves at the input's own lightness, chroma and hue. lStar only matters once
            // the bisection starts.
            val cam = CamSolver(25, inColor)
            fun cap(): Rgb {
                return cam.solve(
                    lightness = inColor.lightness,
                    chroma = inColor.chroma,
                    hue = inColor.hue,
                )
            }

            var result = cap()
            if (result.isInGamut()) return result

            // These two shortcuts run only after the direct solve fell outside the gamut, and
            // return pure black or white for extreme lightness.
            if (inColor.lightness <= 0.001) return Rgb(0.0, 0.0, 0.0)
            if (inColor.lightness >= 99.999) return Rgb(1.0, 1.0, 1.0)

            // Bisect the chroma along the line towards lStar until the color fits the gamut.
            var c0 = 0.0
            var c1 = inColor.chroma
            // Line through (c0 = 0, lStar) and (c1, input lightness). Example: lightness 80, lStar
            // 62.8 and chroma 50 give a slope of 0.344, so mid 25 is solved at lightness 0.344 ×
            // 25 + 62.8 ≈ 71.4.
            val slope = (inColor.lightness - lStar) / (c1 - c0)
            val intercept = lStar - slope * c0
            val tolerance = 0.001
            // Each pass halves [c0, c1] and ends once the gap is at most 0.001. When mid fits the
            // gamut, a probe 0.001 higher is tried: if that probe fails, mid sits on the boundary
            // and the loop stops early. Otherwise c0 moves up. When mid does not fit, c1 moves
            // down.
            while (abs(c1 - c0) > tolerance) {
                val mid = (c0 + c1) / 2
                val intermediateL = slope * mid + intercept
                result = cam.solve(
                    lightness = intermediateL,
                    chroma = mid,
                    hue = inColor.hue,
                )
                if (result.isInGamut()) {
                    val midPlusStep = mid + tolerance
                    val intermediateLSlightlyHigher = slope * midPlusStep + intercept
                    val resultSlightlyHigher = cam.solve(
                        lightness = intermediateLSlightlyHigher,
                        chroma = midPlusStep,
                        hue = inColor.hue,
                    )
                    if (!resultSlightlyHigher.isInGamut()) break
                    c0 = mid
                } else {
                    c1 = mid
                }
            }
            // Reached when the last mid tried was out of gamut. c0 is the highest chroma known to
            // fit, or 0, which gives a grey at lStar.
            if (!result.isInGamut()) {
                result = cam.solve(
                    lightness = slope * c0 + intercept,
                    chroma = c0,
                    hue = inColor.hue,
                )
            }
            return result
        }

        fun convertDurationUnit(
            value: Long,
            sourceUnit: DurationUnit,
            targetUnit: DurationUnit,
        ): Long {
            // Goes through java.util.concurrent.TimeUnit.convert, which truncates and saturates at
            // Long.MIN_VALUE or Long.MAX_VALUE on overflow. Example: 90 seconds converts to 1
            // minute.
            return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
        }

        /**
         * The value 4, negatives and anything above 6 all fall through to CENTER.
         */
        fun toScaleType(inputs: Int): ImageView.ScaleType {
            return when (inputs) {
                1 -> ImageView.ScaleType.FIT_START
                2 -> ImageView.ScaleType.FIT_CENTER
                3 -> ImageView.ScaleType.FIT_END
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                0 -> ImageView.ScaleType.FIT_XY
                else -> ImageView.ScaleType.CENTER
            }
        }

        /**
         * The song list travels as one string under "songsKey" in the fragment arguments, so the
         * dialog's input sits in its Bundle. It is shown with the tag "delete_songs".
         */
        fun showDeleteSongsDialog(activity: PermissionActivity, songs: ArrayList<SingleSong?>) {
            val dialog = SongDeleteDialog()
            val bundle = Bundle()
            bundle.putString("songsKey", SongArgs.encode(songs))
            dialog.arguments = bundle
            dialog.show(activity.supportFragmentManager, "delete_songs")
        }

        fun getInsertRoomMasterSql(hash: String): String {
            // INSERT OR REPLACE keeps a single row with id 42 and overwrites its hash on repeated
            // calls instead of adding rows.
            return "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$hash')"
        }

        /**
         * A null array gives an empty list, and elements for which block returns null are dropped
         * while order is kept. getJSONObject throws JSONException for an element that is not an
         * object, and that exception propagates.
         */
        inline fun <reified T : Any> parseJsonArray(
            array: JSONArray?,
            crossinline block: (JSONObject) -> T?,
        ): List<T> {
            if (array == null) return emptyList()
            val parsedList = ArrayList<T>()
            repeat(array.length()) {
                block(array.getJSONObject(it))?.let { s -> parsedList.add(s) }
            }
            return parsedList
        }

        /**
         * Walks keys in the JSONObject's iteration order, and every value must be an object.
         * Unlike parseJsonArray, results are added even when null, since T may be nullable.
         */
        inline fun <reified T : Any?> parseJsonObject(
            obj: JSONObject?,
            crossinline block: (JSONObject, String) -> T,
        ): List<T> {
            if (obj == null) return emptyList()
            val parsedList = mutableListOf<T>()
            val keys = obj.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val it = obj.getJSONObject(key)
                parsedList.add(block(it, key))
            }
            return parsedList
        }

        /**
         * Runs Palette over the left half of the bitmap only, scaled to about 22500 pixels, with
         * the default filters removed. Both returned colours are the same darkened value.
         */
        fun extractPairColors(srcColor: Bitmap): ColorPair {
            val palette = PaletteBuilder(srcColor)
                .setRegion(0, 0, srcColor.width / 2, srcColor.height)
                .clearFilters()
                .resizeBitmapArea(22500)
                .generate()
            val dominantSwatch = palette.dominantSwatch
            var centerColor = dominantSwatch
                ?: ColorCount(Color.WHITE, 100)
            // With no dominant swatch the white fallback is used unchanged, and the code below
            // turns it into grey at lightness 0.35.
            if (dominantSwatch != null) {
                val centerHSL = centerColor.hsl
                val lightness = centerHSL.get(2)
                // A near-black or near-white dominant colour is swapped for the most populous
                // mid-lightness swatch, unless the dominant one outnumbers it by more than 2.5
                // times. Example: dominant 1000 against alternative 500 is a ratio of 2.0, so it
                // switches. Against 300 the ratio is about 3.3, so it keeps the dominant colour.
                if (lightness <= 0.08f || lightness >= 0.9f) {
                    var maxPopulation = -1f
                    var accentColor: ColorCount? = null
                    for (p in palette.swatches) {
                        if (p == centerColor) continue
                        val populationNormalized = p.population.toFloat()
                        // Population is checked before lightness, so a skipped swatch leaves
                        // maxPopulation unchanged and a smaller mid-lightness swatch can still
                        // win.
                        if (populationNormalized > maxPopulation) {
                            val swatchLightness = p.hsl.get(2)
                            if (swatchLightness <= 0.08f || swatchLightness >= 0.9f) continue
                            maxPopulation = populationNormalized
                            accentColor = p
                        }
                    }
                    if (accentColor != null
                        && !(centerColor.population / maxPopulation > 2.5f)) centerColor = accentColor
                }
            }
            val newColor = centerColor.rgb
            val hLower = FloatArray(3)
            ColorUtils.colorToHSL(newColor, hLower)
            val lChange = hLower[2].toDouble()
            // Very light colours lose all saturation first. Any colour above 0.4 lightness then
            // has its saturation cut by 30% and its lightness fixed at 0.35. Example: S 0.5, L 0.6
            // becomes S 0.35, L 0.35. Colours at or below 0.4 pass through unchanged.
            if (lChange > 0.9) hLower[1] = 0f
            if (lChange > 0.4) {
                hLower[1] *= 0.7f
                hLower[2] = 0.35f
            }
            val convertedHLower = ColorUtils.HSLToColor(hLower)
            return ColorPair(convertedHLower, convertedHLower)
        }

        /**
         * Exact entries are matched first, then name prefixes. DEFAULT, CUSTOM and any name
         * without a known prefix all give System.
         */
        fun toThemeStyle(theme: MaterialYouTheme): PaletteStyle {
            return when {
                theme == MaterialYouTheme.DEFAULT -> PaletteStyle.System
                theme == MaterialYouTheme.CUSTOM -> PaletteStyle.System
                theme == MaterialYouTheme.MONO -> PaletteStyle.MONO
                theme.name.startsWith("OTO_") -> PaletteStyle.OTO_CUSTOM
                theme.name.startsWith("HUE_") -> PaletteStyle.HUE
                theme.name.startsWith("VIB_") -> PaletteStyle.VIBRANT
                theme.name.startsWith("CON_") -> PaletteStyle.CONTENT
                theme.name.startsWith("RAI_") -> PaletteStyle.RAINBOW
                theme.name.startsWith("FRU_") -> PaletteStyle.FRUIT_SALAD
                else -> PaletteStyle.System
            }
        }

        /**
         * Looks first for the SHA-256 hex name. The older name is tried only when the key contains
         * an ASCII letter or digit. If neither file exists, opening the missing hashed file throws
         * FileNotFoundException, which is the declared failure.
         */
        @Throws(FileNotFoundException::class)
        fun openCustomArtistImage(context: Context, key: String): FileInputStream {
            val directory = File(
                context.applicationContext.filesDir,
                "/custom_artist_images_2/",
            )
            val file = File(directory, hashedName(key))
            return if (file.exists()) {
                file.inputStream()
            } else {
                if (key.containsLetterOrDigit()) {
                    val legacyFile = File(directory, "${CjkNameMatcher.legacyName.prefix(key, "_")}.artwork")
                    if (legacyFile.exists()) return legacyFile.inputStream()
                }
                FileInputStream(file)
            }
        }

        /**
         * Formatting a Byte with %02x prints its unsigned value, so the result is always 64
         * lowercase hex characters.
         */
        fun hashedName(key: String): String {
            val digest = MessageDigest.getInstance("SHA-256")
            val hashBytes = digest.digest(key.toByteArray(Charsets.UTF_8))
            return hashBytes.joinToString("") { "%02x".format(it) }
        }

        /**
         * Scans each blob for start codes, then parses each NAL unit in turn. The first one that
         * passes the type and layer check is read as a sequence parameter set, and its fields
         * become an "hvc1." codec string. Blobs of 3 bytes or fewer are skipped, and null means no
         * blob produced a match.
         */
        fun findHevcCodec(blobs: List<ByteArray>): String? {
            for (j in blobs.indices) {
                val currentBlob = blobs[j]
                val blobSize = currentBlob.size
                if (blobSize > 3) {
                    // Collect the positions of the NAL unit start codes (00 00 01).
                    val splitStartCode = booleanArrayOf(false, false, false)
                    val startCodeOffsets = ArrayList<Int>()
                    var i = 0
                    while (i < currentBlob.size) {
                        var processed = currentBlob.size
                        val length = processed - i
                        check(length >= 0)
                        if (length != 0) {
                            // These three branches finish a start code split across the end of
                            // earlier data, using the flags carried in splitStartCode. The offset is
                            // moved back by 3, 2 or 1 bytes so that it still points at the first
                            // zero.
                            if (splitStartCode[0]) {
                                splitStartCode[0] = false
                                splitStartCode[1] = false
                                splitStartCode[2] = false
                                processed = i - 3
                            } else if (length > 1 && splitStartCode[1] && currentBlob[i].toInt() == 1) {
                                splitStartCode[0] = false
                                splitStartCode[1] = false
                                splitStartCode[2] = false
                                processed = i - 2
                            } else if (length > 2 && splitStartCode[2] && currentBlob[i].toInt() == 0 && currentBlob[i + 1].toInt() == 1) {
                                splitStartCode[0] = false
                                splitStartCode[1] = false
                                splitStartCode[2] = false
                                processed = i - 1
                            } else {
                                // Every third byte is tested. A start code ending at probe, probe+1 or
                                // probe+2 must have a 0 or 1 at probe, so any other byte lets the scan
                                // jump 3 bytes.
                                val limit = processed - 1
                                var probe = i + 2
                                var found = false
                                while (probe < limit) {
                                    val current = currentBlob[probe].toInt()
                                    // The byte is 0 or 1 but no start code ends here, so probe -= 2
                                    // followed by += 3 advances by one byte and the neighbours are
                                    // checked one at a time.
                                    if ((current and 0xFE) == 0) {
                                        // Example: bytes 00 00 01 40 …; the probe starts at index
                                        // 2, finds 01 preceded by two zeros, and records offset 0,
                                        // the first zero.
                                        if (currentBlob[probe - 2].toInt() == 0 && currentBlob[probe - 1].toInt() == 0 && current == 1) {
                                            splitStartCode[0] = false
                                            splitStartCode[1] = false
                                            splitStartCode[2] = false
                                            processed = probe - 2
                                            found = true
                                            break
                                        }
                                        probe -= 2
                                    }
                                    probe += 3
                                }
                                // With no start code left, processed stays at the blob size, so
                                // nothing is recorded and i jumps past the end, ending the scan.
                                if (!found) {
                                    splitStartCode[0] = if (length > 2) {
                                        currentBlob[processed - 3].toInt() == 0 && currentBlob[processed - 2].toInt() == 0 && currentBlob[limit].toInt() == 1
                                    } else if (length == 2) {
                                        splitStartCode[2] && currentBlob[processed - 2].toInt() == 0 && currentBlob[limit].toInt() == 1
                                    } else {
                                        splitStartCode[1] && currentBlob[limit].toInt() == 1
                                    }
                                    splitStartCode[1] = if (length > 1) {
                                        currentBlob[processed - 2].toInt() == 0 && currentBlob[limit].toInt() == 0
                                    } else {
                                        splitStartCode[2] && currentBlob[limit].toInt() == 0
                                    }
                                    splitStartCode[2] = currentBlob[limit].toInt() == 0
                                }
                            }
                        }
                        if (processed != currentBlob.size) {
                            startCodeOffsets.add(processed)
                        }
                        // The next search starts right after the 3-byte start code just found.
                        i = processed + 3
                    }
                    for (c in startCodeOffsets.indices) {
                        // Only offsets with at least one byte after the start code are parsed. The
                        // reader spans from there to the end of the blob.
                        if (startCodeOffsets[c] + 3 < blobSize) {
                            val resultIdx = startCodeOffsets[c] + 3
                            val codecParser = BitReader()
                            codecParser.bytes = currentBlob
                            codecParser.position = resultIdx
                            codecParser.start = resultIdx
                            codecParser.end = blobSize
                            codecParser.bitOffset = 0
                            codecParser.reset()
                            codecParser.alignToByte()
                            // Header fields are read in order: type, layer id, and a 3-bit field
                            // that is discarded.
                            val nalUnitType = codecParser.readBits(6)
                            val layerId = codecParser.readBits(6)
                            codecParser.readBits(3)
                            // Sequence parameter set (NAL type 33) of the base layer.
                            if (nalUnitType == 0x21 && layerId == 0) {
                                // SPS fields before profile_tier_level: 4 bits are skipped, 3 bits
                                // give the sublayer count, and alignment moves to the next byte.
                                codecParser.skipBits(4)
                                val maxSublayerAmount = codecParser.readBits(3)
                                codecParser.alignToByte()
                                val constraintBytes = IntArray(6)
                                val profileSpace = codecParser.readBits(2)
                                val highTier = codecParser.readBit()
                                val profile = codecParser.readBits(5)
                                var compatibilityFlags = 0
                                // The first flag read lands in bit 0, so the hex value reverses
                                // the order of the flags in the stream. Example: flags read as 0,
                                // 1, 1 followed by zeros give 6.
                                for (bit in 0 until 32) {
                                    if (codecParser.readBit()) {
                                        compatibilityFlags = compatibilityFlags or (1 shl bit)
                                    }
                                }
                                for (index in 0 until 6) {
                                    constraintBytes[index] = codecParser.readBits(8)
                                }
                                val level = codecParser.readBits(8)
                                var sublayerBits = 0
                                for (sublayer in 0 until maxSublayerAmount) {
                                    if (codecParser.readBit()) sublayerBits += 88
                                    if (codecParser.readBit()) sublayerBits += 8
                                }
                                codecParser.skipBits(sublayerBits)
                                if (maxSublayerAmount > 0) {
                                    codecParser.skipBits((8 - maxSublayerAmount) * 2)
                                }
                                // Example: profile 1, flags 6, tier flag false and level 93 give
                                // "1.6.L93" after the profile-space prefix taken from
                                // HevcProfiles.names, with the trimmed constraint bytes appended
                                // after that.
                                val codecs = StringBuilder(
                                    String.format(
                                        Locale.US,
                                        "hvc1.%s%d.%X.%c%d",
                                        HevcProfiles.names[profileSpace],
                                        profile,
                                        compatibilityFlags,
                                        if (highTier) 'H' else 'L',
                                        level
                                    )
                                )
                                var endIndex = 6
                                // Trailing zero constraint bytes are dropped. Bytes B0 00 00 00 00
                                // 00 add only ".B0", and all-zero bytes add nothing.
                                while (endIndex > 0 && constraintBytes[endIndex - 1] == 0) endIndex--
                                for (index in 0 until endIndex) {
                                    codecs.append(String.format(".%02X", constraintBytes[index]))
                                }
                                return codecs.toString()
                            }
                        }
                    }
                }
            }
            return null
        }

        fun wrapIfNeeded(source: Source): Source {
            return when {
                // Sources whose config reports isSingle are returned as they are, and every other
                // source is wrapped in ItemSourceWrapper.
                source.config().isSingle -> source
                else -> ItemSourceWrapper(source)
            }
        }

        fun String.containsLetterOrDigit(): Boolean {
            // Only ASCII letters and digits count, so accented or CJK-only text and the empty
            // string return false.
            return indices.any { this[it].run {
                this in 'a'..'z' || this in 'A'..'Z' || this in '0'..'9'
            } }
        }

        fun View.getAccessibilityFocused(): Boolean {
            return isAccessibilityFocused
        }

        /**
         * Both calendars use the default time zone, so two timestamps count as the same day only
         * when year and day-of-year agree in that zone.
         */
        fun isSameDay(timestamp: Long, timestamp2: Long): Boolean {
            val calendarTs1 = Calendar.getInstance().apply { timeInMillis = timestamp }
            val calendarTs2 = Calendar.getInstance().apply { timeInMillis = timestamp2 }
            return calendarTs1.get(Calendar.YEAR) == calendarTs2.get(Calendar.YEAR) &&
                calendarTs1.get(Calendar.DAY_OF_YEAR) == calendarTs2.get(Calendar.DAY_OF_YEAR)
        }

        /**
         * The offset is in percentage points of HSL lightness. Pure white is returned unchanged.
         * Otherwise lightness moves up when there is room and down when there is not. Example: L
         * 0.5 with offset 10 gives 0.6, and L 0.95 gives 0.85. The clamp covers negative or
         * oversized offsets.
         */
        fun shiftColorLightness(c: Int, offset: Float): Int {
            val hsl = FloatArray(3).apply { ColorUtils.colorToHSL(c, this) }
            if (hsl[2] == 1f) return c
            val offsetDiff = offset / 100f
            val l = if (hsl[2] < 1f - offsetDiff) hsl[2] + offsetDiff else hsl[2] - offsetDiff
            hsl[2] = l.coerceIn(0f, 1f)
            return ColorUtils.HSLToColor(hsl)
        }

        /**
         * Returns null when no new typeface is needed: below API 31, when the adjustment is
         * undefined (Int.MAX_VALUE) or 0, or when there is no font. Otherwise the weight is the
         * base weight plus the adjustment, clamped to 1–1000. Example: 400 + 300 gives 700.
         */
        fun Configuration.getFontWeightAdjusted(oldFont: Typeface?): Typeface? {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || PlatformApis.getFontWeightAdjustment(this) == Int.MAX_VALUE
                || PlatformApis.getFontWeightAdjustment(this) == 0
                || oldFont == null
            ) return null
            return Typeface.create(
                oldFont,
                (PlatformApis.getFontWeightAdjustment(this) + oldFont.weight).coerceIn(1, 1000),
                oldFont.isItalic
            )
        }

        /**
         * Reads header lines until the first blank line. Each line is split by CrashReport.parser
         * into key (group 1) and value (group 2). Unknown keys are ignored, and a later duplicate
         * overwrites an earlier value.
         */
        fun parseCrashReport(file: File): CrashReport? {
            if (!file.isFile) return null

            var timestamp: Long? = null
            var appVersion: String? = null
            var source: CrashSource = CrashSource.UNKNOWN
            var thread: String? = null
            var description: String? = null

            val readResult = runCatching {
                file.bufferedReader().useLines { lineGroup ->
                    for (line in lineGroup) {
                        if (line.isBlank()) break
                        val match = CrashReport.parser.parse(line) ?: continue
                        val key = match.groupValues[1]
                        val value = match.groupValues[2]
                        when (key) {
                            "timestamp" -> timestamp = value.toLongOrNull()
                            "app_version" -> appVersion = value
                            "source" -> source = runCatching { CrashSource.valueOf(value) }
                                .getOrElse { CrashSource.UNKNOWN }
                            "thread" -> thread = value
                            "description" -> description = value
                        }
                    }
                }
            }
            // Any read failure, or a timestamp that is missing or not numeric, gives null instead
            // of a partial report.
            if (readResult.isFailure) return null

            val finalTimestamp = timestamp ?: return null
            return CrashReport(
                fileName = file.name,
                timestamp = finalTimestamp,
                source = source,
                appVersion = appVersion,
                thread = thread,
                description = description,
            )
        }

        /**
         * Acts only when the list is stateful, resolving one colour from the layout's state
         * followed by the button's state. Unlike applyIconTint, a null or non-stateful list leaves
         * the drawable untouched, and the drawable is always set back on the button.
         */
        fun applyIconTintState(
            textInputLayout: TextInputLayout,
            button: CheckableImageButton,
            colorStateList: ColorStateList?,
        ) {

            var drawable = button.getDrawable()
            if (drawable != null) {
                if (colorStateList != null && colorStateList.isStateful()) {
                    val tintState =
                        textInputLayout.getDrawableState() + button.getDrawableState()
                    val defaultTint =
                        colorStateList.getColorForState(tintState, colorStateList.getDefaultColor())
                    drawable = drawable.mutate()
                    drawable.setTintList(ColorStateList.valueOf(defaultTint))
                    button.setImageDrawable(drawable)
                }
            }
        }

        /**
         * Forwards to MenuItem.setContentDescription.
         */
        fun MenuItem.setMenuItemDescription(value: CharSequence?) {
            this@setMenuItemDescription.setContentDescription(value)
        }

        /**
         * Only sets the button's interaction flags and does not attach the listener. The button is
         * focusable and important for accessibility when it has a click listener or a long-click
         * listener. It is clickable and pressable only with click listeners.
         */
        fun setupLongClick(button: CheckableImageButton, onLongClickListener: View.OnLongClickListener?) {
            val hasClickListener =
                button.hasOnClickListeners()
            val needsFocus = hasClickListener || onLongClickListener != null
            button.setFocusable(needsFocus)
            button.setClickable(hasClickListener)
            button.setPressable(hasClickListener)
            button.setLongClickable(onLongClickListener != null)
            button.importantForAccessibility =
                if (needsFocus) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        fun MenuItem.setIconTintList(value: ColorStateList?) {
            // MenuItem has a member with this name, and Kotlin always resolves a call to the
            // member over an extension, so this call reaches the MenuItem method. The same holds
            // for the forwarders below.
            this@setIconTintList.setIconTintList(value)
        }

        fun MenuItem.setIconTintMode(value: PorterDuff.Mode?) {
            this@setIconTintMode.setIconTintMode(value)
        }

        fun MenuItem.setNumericShortcut(value: Char, flags: Int) {
            this@setNumericShortcut.setNumericShortcut(value, flags)
        }

        fun MenuItem.setTooltipText(value: CharSequence?) {
            this@setTooltipText.setTooltipText(value)
        }

        fun MenuItem.setAlphabeticShortcut(value: Char, flags: Int) {
            this@setAlphabeticShortcut.setAlphabeticShortcut(value, flags)
        }

        suspend fun <T> runWithTimeout(timeout: Duration, block: suspend CoroutineScope.() -> T): T {
            // Throws TimeoutCancellationException when the time runs out.
            return withTimeout(timeout, block)
        }

        /**
         * Opens the output picker chosen by API level. On 34 and above it uses MediaRouter2. On
         * 31–33 it broadcasts to System UI if a system receiver exists, and otherwise opens the
         * settings panel. On 30 it opens the panel, and below 30 it does nothing. isPlaying holds
         * whether a picker was opened. On a watch, failure falls back to Bluetooth settings.
         */
        fun showMediaOutputDialog(context: Context): Boolean {
            val isPlaying = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->
                    MediaRouter2.getInstance(context).showSystemOutputSwitcher()
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                    val intent = Intent("com.android.systemui.action.LAUNCH_MEDIA_OUTPUT_DIALOG")
                        .setPackage("com.android.systemui")
                        .putExtra("package_name", context.packageName)

                    val receivers = context.packageManager.queryBroadcastReceivers(intent, 0)
                    // Only receivers belonging to system or updated system apps count, and hasFlag
                    // accepts either flag.
                    val isReceiverPresentForDialog = receivers.any { it.activityInfo?.applicationInfo?.flags?.hasFlag(ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == true }

                    if (isReceiverPresentForDialog) {
                        context.sendBroadcast(intent)
                        true
                    } else {
                        openMediaOutputSettings(context)
                    }
                }
                Build.VERSION.SDK_INT == Build.VERSION_CODES.R -> openMediaOutputSettings(context)

                else -> false
            }
            if (!isPlaying) {
                if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)) {
                    val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("EXTRA_CONNECTION_ONLY", true)
                        .putExtra("android.bluetooth.devicepicker.extra.FILTER_TYPE", 1)
                    val audioManager = context.getSystemService(AudioManager::class.java)!!
                    // Output device types that count as an already connected external route.
                    val isBluetoothDevicePlaying = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any { device ->
                        device.type in intArrayOf(3, 4, 5, 6, 8, 11, 30, 22, 23, 26, 27)
                    }
                    // Close-on-connect is requested only when none of the listed output device
                    // types is present.
                    intent.putExtra("EXTRA_CLOSE_ON_CONNECT", !isBluetoothDevicePlaying)
                    // any() stops at the first system activity: the intent is pinned to that
                    // package and started, and true is returned.
                    return context.packageManager.queryIntentActivities(intent, 0)
                        .any { resolveInfo ->
                            val activityInfo = resolveInfo.activityInfo ?: return@any false
                            val applicationInfo = activityInfo.applicationInfo ?: return@any false

                            if (applicationInfo.flags.hasFlag(ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) {
                                intent.setPackage(applicationInfo.packageName)
                                context.startActivity(intent)
                                true
                            } else false
                        }
                }
                return false
            }
            return true
        }

        fun openMediaOutputSettings(context: Context): Boolean {
            val intent = Intent()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setAction("com.android.settings.panel.action.MEDIA_OUTPUT")
                .putExtra("com.android.settings.panel.extra.PACKAGE_NAME", context.packageName)
            // The intent goes only to the first activity whose app is a system or updated system
            // app. False means none was found and nothing was started.
            return context.packageManager.queryIntentActivities(intent, 0)
                .any { resolveInfo ->
                    val activityInfo = resolveInfo.activityInfo ?: return@any false
                    val applicationInfo = activityInfo.applicationInfo ?: return@any false

                    if (applicationInfo.flags.hasFlag(ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) {
                        intent.setPackage(applicationInfo.packageName)
                        context.startActivity(intent)
                        true
                    } else false
                }
        }

        private fun Int.hasFlag(flag: Int): Boolean {
            // True if any bit of the mask is set, not only when all of them are.
            return (this and flag) != 0
        }

        /**
         * Inverts toThemeStyle in entry order. For System this includes DEFAULT, CUSTOM and every
         * entry with an unmatched prefix.
         */
        fun PaletteStyle.themeStylesOf(): ArrayList<MaterialYouTheme> {
            val list = ArrayList<MaterialYouTheme>()
            for (i in MaterialYouTheme.entries) {
                if (toThemeStyle(i) == this) {
                    list.add(i)
                }
            }
            return list
        }

        inline fun Double.radiansToDegrees(): Double {
            return this * 180.0 / Math.PI
        }

        inline fun Double.degreesToRadians(): Double {
            return this * Math.PI / 180.0
        }

        fun replaceImageSize(sq: Int, url: String): String {
            // Replaces a "/<w>x<h>bb" size segment with "/<sq>x<sq>bb".
            val size = "/${sq}x${sq}bb"
            // Every match in the URL is replaced. Example: "…/600x600bb.jpg" with 300 becomes
            // "…/300x300bb.jpg".
            return Pattern.compile("/\\d+x\\d+bb")
                .matcher(url).replaceAll(size)
        }

        suspend fun <T> withTimeoutOrNullSafe(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? {
            // Returns null on timeout instead of throwing.
            return withTimeoutOrNull(timeMillis, block)
        }

        @Throws(Exception::class)
        fun <T> wrapStrictMode(callable: Callable<T>): T {
            // The current thread's policy is saved so that finally can restore it even when the
            // callable throws. The exception still propagates to the caller.
            val threadPolicy = StrictMode.getThreadPolicy()
            try {
                StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX)
                return callable.call()
            } finally {
                StrictMode.setThreadPolicy(threadPolicy)
            }
        }
    }
}
