/*
 * Serves three roles chosen by the variant each constructor fixes: a view binding over nine views
 * (variants 0 to 2), a popup holding an EditText whose bracketed mm:ss timestamp adjustTimestamp
 * shifts (variant 3), and a color quantizer that builds a Palette (variant 4). All roles share the
 * same ten untyped fields, and each use casts a field back to the type its variant stored there,
 * so a getter or method works only on the variant that filled those fields. The quantizer path
 * runs computeColors, which counts colors, builds cumulative tables, splits boxes with findBestCut
 * and calculateVariance, and leaves the Palette that colors reads. The popup path keeps the
 * matched text range in momentSums and rewrites that range on each adjustment.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.pelvefen.music.R

import java.util.Collections

import nl.dionsegijn.konfetti.KonfettiView

import app.codec.NPFog
import androidx.viewbinding.ViewBinding
import androidx.core.content.res.ResourcesCompat
import androidx.palette.graphics.Palette as SongRecommender
import androidx.palette.graphics.Palette.Builder as PaletteBuilder
import androidx.palette.graphics.Palette.Filter as ColorSource2
import androidx.palette.graphics.Palette.Swatch as ColorCount

class PaletteViewBinding : ViewBinding, BindingRoot {
    /**
     * Fixed per constructor: 0, 1 and 2 for the three view layouts, 3 for the timestamp popup, and
     * 4 for the no-argument instance, which holds nothing until computeColors fills the fields;
     * getRoot switches on it.
     */
    val variant: Int
    /**
     * These ten fields form a shared pool whose meaning depends on the variant: weights, for
     * example, is the root FrameLayout in variant 0, a FrameLayout child in variants 1 and 2, the
     * EditText in variant 3 and, after computeColors, the cumulative pixel-count table.
     */
    var weights: Any? = null
    var redSums: Any? = null
    var blueSums: Any? = null
    var greenSums: Any? = null
    var momentSums: Any? = null
    var cubes: Any? = null
    var colorCounts: Any? = null
    var palette: Any? = null
    var auxView: Any? = null

    constructor() {
        variant = 4
    }

    /**
     * The EditText, its TextReplacer and its context go into weights, redSums and blueSums, and
     * the finished popup ends up in auxView; host.context must be able to inflate the layout and
     * load the font.
     */
    constructor(host: EditText, fallbackText: TextReplacer) {
        variant = 3
        weights = host
        redSums = fallbackText
        val ctx = host.context
        blueSums = ctx

        // No timestamp is selected yet; IntRange.EMPTY has first 1 and last 0, so adjustTimestamp
        // reads an empty substring, the regex fails and it returns without changes.
        momentSums = IntRange.EMPTY
        // Matches a whole bracketed stamp such as [01:02.50]: group 1 is one to three minute
        // digits, group 2 exactly two second digits, and group 3 an optional one-to-three-digit
        // fraction after a dot or colon.
        cubes = Regex("\\[(\\d{1,3}):(\\d{2})(?:[.:](\\d{1,3}))?]")

        // Bound to the main looper, so anything posted to it runs on the UI thread.
        colorCounts = Handler(Looper.getMainLooper())
        val inflater = LayoutInflater.from(ctx)
        // Inflated with no parent, so the PopupWindow below decides the size instead of the root's
        // layout params.
        val view = inflater.inflate(R.layout.h7, null, false)

        val nudgeA = -50
        val nudgeB = -10
        val nudgeC = 10
        val nudgeD = 50

        // Each of the four rows gets its own listener, which holds this binding and one fixed
        // offset, running from the large negative step to the large positive one.
        view.findViewById<View>(NPFog.d(R.id.save_overlay_view)).setOnTouchListener(OffsetTouchListener(this, nudgeA))
        view.findViewById<View>(NPFog.d(R.id.save)).setOnTouchListener(OffsetTouchListener(this, nudgeB))
        view.findViewById<View>(NPFog.d(R.id.save_progress_bar)).setOnTouchListener(OffsetTouchListener(this, nudgeC))
        view.findViewById<View>(NPFog.d(R.id.save_as_file)).setOnTouchListener(OffsetTouchListener(this, nudgeD))

        // Falls back to the default typeface when the font resource cannot be loaded, so both
        // weighted faces below still have a base.
        val roboto = ResourcesCompat.getFont(ctx, R.font.roboto_flex) ?: Typeface.DEFAULT
        // Typeface.create with an explicit weight needs API 28 or later; 800 and 700 pick the
        // extra-bold and bold weights of the family.
        val bold800 = Typeface.create(roboto, 800, false)
        val semibold700 = Typeface.create(roboto, 700, false)
        val ids = intArrayOf(
            NPFog.d(R.id.save_overlay_view),
            NPFog.d(R.id.save),
            NPFog.d(R.id.save_progress_bar),
            NPFog.d(R.id.save_as_file))
        // Every row must be a ViewGroup whose first two children are TextViews; otherwise the
        // casts below throw.
        for (id in ids) {
            val row = view.findViewById<ViewGroup>(id)
            (row.getChildAt(0) as TextView).typeface = bold800
            (row.getChildAt(1) as TextView).typeface = semibold700
        }

        val mainCard = view.findViewById<View>(NPFog.d(R.id.open_search_view_toolbar_container))
        val trayCard = view.findViewById<View>(NPFog.d(R.id.option_label))
        greenSums = trayCard
        palette = mainCard

        // Both cards get the same 6 dp elevation converted to pixels, while the ElevationOutline
        // flag differs between the tray card and the main card.
        val elevation = ViewHelpers.dpToPixels(6f, ctx as Context)
        trayCard.elevation = elevation
        trayCard.outlineProvider = ElevationOutline(true)
        mainCard.elevation = elevation
        mainCard.outlineProvider = ElevationOutline(false)

        // -2 is WRAP_CONTENT for both width and height; the true flag makes the popup focusable,
        // so it takes key and touch input while shown.
        val popup = PopupWindow(view, -2, -2, true)
        // A transparent background, so only the inflated cards are visible.
        popup.setBackgroundDrawable(ColorDrawable(0))
        // Together with the background drawable, a touch outside the popup dismisses it.
        popup.isOutsideTouchable = true
        popup.animationStyle = R.style.a8k
        auxView = popup
    }

    /**
     * Variant 0 binding: the FrameLayout root is kept in weights and the eight children in the
     * other fields.
     */
    constructor(
        root: FrameLayout,
        column0: LinearLayout,
        column1: View,
        column2: TextView,
        column3: ConstraintLayout,
        column4: KonfettiView,
        column5: TextView,
        column6: TextView,
        column7: TextView
    ) {
        variant = 0
        weights = root
        redSums = column0
        greenSums = column1
        blueSums = column2
        palette = column3
        colorCounts = column4
        momentSums = column5
        cubes = column6
        auxView = column7
    }

    /**
     * Variant 1 binding, with the ConstraintLayout root stored in palette.
     */
    constructor(
        container: ConstraintLayout,
        column0: LinearLayout,
        column1: ShapeableImageView,
        column2: ImageView,
        column3: FrameLayout,
        column4: FrameLayout,
        column5: ImageView,
        column6: TextView,
        column7: TextView
    ) {
        variant = 1
        palette = container
        redSums = column0
        greenSums = column1
        cubes = column2
        weights = column3
        auxView = column4
        colorCounts = column5
        blueSums = column6
        momentSums = column7
    }

    /**
     * Variant 2 binding, with the MaterialCardView root stored in redSums.
     */
    constructor(
        card: MaterialCardView,
        column0: TextView,
        column1: MaterialCardView,
        column2: FrameLayout,
        column3: TextView,
        column4: TextView,
        column5: FrameLayout,
        column6: TextView,
        column7: TextView
    ) {
        variant = 2
        redSums = card
        blueSums = column0
        greenSums = column1
        weights = column2
        momentSums = column3
        cubes = column4
        palette = column5
        auxView = column6
        colorCounts = column7
    }

    /** Variant 3: the handler that repeats the nudges, and the popup itself. */
    val handler: Handler
        get() = colorCounts as Handler

    /**
     * Only variant 3 stores a PopupWindow in auxView; on other variants the cast throws, and after
     * computeColors auxView holds a Palette instead.
     */
    val popupWindow: PopupWindow
        get() = auxView as PopupWindow

    /**
     * Variant 0 roots at weights and variant 1 at palette; every other variant falls to redSums,
     * which only variant 2 sets to a MaterialCardView.
     */
    override fun getRoot(): View =
        when (variant) {
            0 -> weights as FrameLayout
            1 -> palette as ConstraintLayout
            else -> redSums as MaterialCardView
        }

    /**
     * Valid only after computeColors has stored a Palette in auxView; returns a read-only view of
     * that palette's swatches.
     */
    override val colors: List<ColorCount?>
        get() = Collections.unmodifiableList((auxView as SongRecommender).swatches)

    // Wu color quantization over cumulative moment tables of a 33x33x33 color cube.
    override fun computeColors(pixels: IntArray, maxColors: Int, ranges: Array<ColorSource2>?) {
        // Counts each ARGB value in first-seen order; a color seen 5 times maps to 5. Alpha is
        // part of the key, so colors that differ only in alpha are counted separately.
        val uniqueColors = LinkedHashMap<Int?, Int?>()
        for (c in pixels) {
            val count = (uniqueColors[c] ?: 0) + 1
            uniqueColors[c] = count
        }
        colorCounts = uniqueColors

        // Quantizes only when there are more distinct colors than allowed; otherwise the else
        // branch keeps the distinct colors as they are.
        if (uniqueColors.size > maxColors) {
            val freqMap = colorCounts as LinkedHashMap<Int?, Int?>

            // Each channel is reduced to 5 bits (0 to 31) and shifted up by one, so indexes 1 to
            // 32 hold data and index 0 on every axis stays zero as the base of the cumulative
            // sums; 33 cubed is 35937 cells.
            val tableSize = 33
            val tableArea = tableSize * tableSize
            val tableVolume = tableSize * tableArea
            weights = IntArray(tableVolume)
            redSums = IntArray(tableVolume)
            greenSums = IntArray(tableVolume)
            blueSums = IntArray(tableVolume)
            momentSums = DoubleArray(tableVolume)

            for (entry in freqMap) {
                val r = Color.red(entry.key!!)
                val g = Color.green(entry.key!!)
                val b = Color.blue(entry.key!!)
                // Example: a pixel with r 255, g 8 and b 0 falls into bucket (32, 2, 1). Each
                // bucket accumulates the count, the count-weighted channel sums and the
                // count-weighted sum of squared channels.
                val bucket = cubeIndex((r shr 3) + 1, (g shr 3) + 1, (b shr 3) + 1)
                val weightArr = weights as IntArray
                weightArr[bucket] += entry.value!!
                val redArr = redSums as IntArray
                redArr[bucket] += r * entry.value!!
                val greenArr = greenSums as IntArray
                greenArr[bucket] += g * entry.value!!
                val blueArr = blueSums as IntArray
                blueArr[bucket] += b * entry.value!!
                val momentArr = momentSums as DoubleArray
                momentArr[bucket] += (r * r + g * g + b * b).toDouble() * entry.value!!
            }

            // Turns the per-bucket values into 3D prefix sums, which calculateVolume relies on:
            // afterwards cell (r, g, b) holds the total over every bucket with red at most r,
            // green at most g and blue at most b. gWeight runs along blue, rowWeight[b] adds those
            // lines over green, and adding the finished value at r - 1 extends the sum over red.
            for (r in 1 until tableSize) {
                val rowWeight = IntArray(tableSize)
                val rowRed = IntArray(tableSize)
                val rowGreen = IntArray(tableSize)
                val rowBlue = IntArray(tableSize)
                val rowMoment = DoubleArray(tableSize)
                for (g in 1 until tableSize) {
                    var gWeight = 0
                    var gRed = 0
                    var gGreen = 0
                    var gBlue = 0
                    var gMoment = 0.0
                    for (b in 1 until tableSize) {
                        val bucket = cubeIndex(r, g, b)
                        gWeight += (weights as IntArray)[bucket]
                        gRed += (redSums as IntArray)[bucket]
                        gGreen += (greenSums as IntArray)[bucket]
                        gBlue += (blueSums as IntArray)[bucket]
                        gMoment += (momentSums as DoubleArray)[bucket]
                        rowWeight[b] += gWeight
                        rowRed[b] += gRed
                        rowGreen[b] += gGreen
                        rowBlue[b] += gBlue
                        rowMoment[b] += gMoment
                        // The cell at r - 1 is already cumulative because r ascends; at r 1 it
                        // reads the zero plane.
                        val below = cubeIndex(r - 1, g, b)
                        (weights as IntArray)[bucket] = (weights as IntArray)[below] + rowWeight[b]
                        (redSums as IntArray)[bucket] = (redSums as IntArray)[below] + rowRed[b]
                        (greenSums as IntArray)[bucket] = (greenSums as IntArray)[below] + rowGreen[b]
                        (blueSums as IntArray)[bucket] = (blueSums as IntArray)[below] + rowBlue[b]
                        (momentSums as DoubleArray)[bucket] = (momentSums as DoubleArray)[below] + rowMoment[b]
                    }
                }
            }

            var liveCount = 0
            // Room is made for maxColors boxes, but only the first liveCount of them feed the
            // result.
            val boxes = Array(maxColors) { ColorCube() }
            cubes = boxes

            val variances = DoubleArray(maxColors)
            val firstBox = boxes[0]
            // A box covers cells strictly above its min and up to its max on each axis, which
            // matches how calculateVolume subtracts the min corners; this first box reaches 32 on
            // every axis.
            firstBox.maxRed = 32
            firstBox.maxGreen = 32
            firstBox.maxBlue = 32

            var splitIndex = 0
            var newIndex = 1
            // Each pass splits the box at splitIndex into itself and the box at newIndex, then
            // picks the next box to split by largest variance.
            while (newIndex < maxColors) {
                val source = boxes[splitIndex]
                val target = boxes[newIndex]

                // Totals over the whole source box, so findBestCut can get the upper half of each
                // cut by subtraction.
                val totalR = calculateVolume(source, redSums as IntArray)
                val totalG = calculateVolume(source, greenSums as IntArray)
                val totalB = calculateVolume(source, blueSums as IntArray)
                val totalW = calculateVolume(source, weights as IntArray)

                // Cut positions run from one above the box's lower bound up to, but not including,
                // its upper bound.
                val redCut = findBestCut(source, ColorAxis.RED, source.minRed + 1, source.maxRed, totalR, totalG, totalB, totalW)
                val greenCut = findBestCut(source, ColorAxis.GREEN, source.minGreen + 1, source.maxGreen, totalR, totalG, totalB, totalW)
                val blueCut = findBestCut(source, ColorAxis.BLUE, source.minBlue + 1, source.maxBlue, totalR, totalG, totalB, totalW)

                var splitAxis = ColorAxis.BLUE
                var splitPosition = -1
                var canSplit = true
                when {
                    // The axis with the highest score wins; ties favour red, then green.
                    redCut.score >= greenCut.score && redCut.score >= blueCut.score -> {
                        if (redCut.position < 0) {
                            // The box cannot be split; retry the same slot with another box.
                            variances[splitIndex] = 0.0; newIndex--; canSplit = false
                        } else {
                            splitAxis = ColorAxis.RED; splitPosition = redCut.position
                        }
                    }
                    greenCut.score >= redCut.score && greenCut.score >= blueCut.score -> {
                        splitAxis = ColorAxis.GREEN; splitPosition = greenCut.position
                    }
                    else -> {
                        splitAxis = ColorAxis.BLUE; splitPosition = blueCut.position
                    }
                }

                if (canSplit) {
                    // The target first inherits the source's upper corner; the chosen axis then
                    // leaves the source with the cells up to splitPosition and gives the target
                    // the cells above it.
                    target.maxRed = source.maxRed; target.maxGreen = source.maxGreen; target.maxBlue = source.maxBlue

                    when (splitAxis) {
                        ColorAxis.RED -> {
                            // Example: a red span from 0 to 32 cut at 16 leaves the source on
                            // cells 1 to 16 and the target on cells 17 to 32.
                            source.maxRed = splitPosition; target.minRed = splitPosition
                            target.minGreen = source.minGreen; target.minBlue = source.minBlue
                        }
                        ColorAxis.GREEN -> {
                            source.maxGreen = splitPosition
                            target.minRed = source.minRed; target.minGreen = splitPosition; target.minBlue = source.minBlue
                        }
                        ColorAxis.BLUE -> {
                            source.maxBlue = splitPosition
                            target.minRed = source.minRed; target.minGreen = source.minGreen; target.minBlue = splitPosition
                        }
                    }

                    // Volume counts cells, not pixels; a one-cell box cannot be cut again, so its
                    // variance is set to 0 and it is never picked.
                    source.volume = (source.maxRed - source.minRed) * (source.maxGreen - source.minGreen) * (source.maxBlue - source.minBlue)
                    target.volume = (target.maxRed - target.minRed) * (target.maxGreen - target.minGreen) * (target.maxBlue - target.minBlue)
                    variances[splitIndex] = if (source.volume > 1) calculateVariance(source) else 0.0
                    variances[newIndex] = if (target.volume > 1) calculateVariance(target) else 0.0
                }

                // Pick the box with the largest variance to split next.
                var maxVariance = variances[0]
                splitIndex = 0
                for (i in 1..newIndex) {
                    if (variances[i] > maxVariance) {
                        splitIndex = i
                        maxVariance = variances[i]
                    }
                }
                // After a failed split, newIndex was lowered by one, so liveCount falls back to
                // the old newIndex and the next pass reuses that slot: newIndex 3 becomes 2,
                // liveCount 3, then newIndex 3 again.
                liveCount = newIndex + 1
                // Stops early once no box has positive variance, leaving fewer than maxColors
                // boxes.
                if (maxVariance <= 0.0) break
                newIndex = liveCount
            }

            // Each box with pixels yields the integer mean of its channels; for example, a red sum
            // of 600 over weight 4 gives 150. Boxes with zero weight are skipped and the array is
            // trimmed to resultCount.
            val resultColors = IntArray(liveCount)
            var resultCount = 0
            for (i in 0 until liveCount) {
                val box = boxes[i]
                val vol = calculateVolume(box, weights as IntArray)
                if (vol > 0) {
                    val avgR = calculateVolume(box, redSums as IntArray) / vol
                    val avgG = calculateVolume(box, greenSums as IntArray) / vol
                    val avgB = calculateVolume(box, blueSums as IntArray) / vol
                    resultColors[resultCount++] = Color.rgb(avgR, avgG, avgB)
                }
            }
            palette = IntArray(resultCount).also { System.arraycopy(resultColors, 0, it, 0, resultCount) }
        } else {
            // Uses the distinct colors in first-seen order, with alpha kept as in the input.
            val colors = uniqueColors.keys
            val resultColors = IntArray(colors.size)
            var resultCount = 0
            for (color in colors) {
                resultColors[resultCount++] = color!!
            }
            palette = resultColors
        }

        val dedupedList = ArrayList<ColorCount?>()
        // Every color becomes a swatch with population 0, and the Palette is generated from these
        // swatches rather than from a bitmap.
        for (i in (palette as IntArray)) dedupedList.add(ColorCount(i, 0))
        auxView = PaletteBuilder(dedupedList).generate()
    }

    fun findBestCut(cube: ColorCube, axis: ColorAxis, start: Int, end: Int, totalR: Int, totalG: Int, totalB: Int, totalW: Int): CutResult {
        // Computed once per axis, because the lower bound is the same for every cut position tried
        // below.
        val baseR = calculateCutSum(cube, axis, redSums as IntArray)
        val baseG = calculateCutSum(cube, axis, greenSums as IntArray)
        val baseB = calculateCutSum(cube, axis, blueSums as IntArray)
        val baseW = calculateCutSum(cube, axis, weights as IntArray)

        // Starting at score 0 and position -1 means that a box in which every cut leaves one side
        // without pixels comes back with position -1.
        var maxScore = 0.0
        var position = -1

        for (cut in start until end) {
            val sumR = calculateTopSum(cube, axis, cut, redSums as IntArray) + baseR
            val sumG = calculateTopSum(cube, axis, cut, greenSums as IntArray) + baseG
            val sumB = calculateTopSum(cube, axis, cut, blueSums as IntArray) + baseB
            val sumW = calculateTopSum(cube, axis, cut, weights as IntArray) + baseW

            if (sumW == 0) continue
            val rawScore = sumR.toDouble() * sumR + sumG.toDouble() * sumG + sumB.toDouble() * sumB
            // The score adds the squared channel sums divided by weight for each half; a box's
            // variance is its squared moment minus this term, so the highest score gives the
            // lowest summed variance of the two halves. Example: lower-half sums (100, 0, 0) over
            // weight 2 give 5000.
            var score = rawScore / sumW

            val r = totalR - sumR
            val g = totalG - sumG
            val b = totalB - sumB
            val w = totalW - sumW

            // An empty upper half is skipped the same way, so the chosen cut always leaves pixels
            // on both sides.
            if (w == 0) continue
            score += (r.toDouble() * r + g.toDouble() * g + b.toDouble() * b) / w
            if (score > maxScore) {
                maxScore = score
                position = cut
            }
        }

        return CutResult(maxScore, position)
    }

    fun calculateVariance(cube: ColorCube): Double {
        val volR = calculateVolume(cube, redSums as IntArray)
        val volG = calculateVolume(cube, greenSums as IntArray)
        val volB = calculateVolume(cube, blueSums as IntArray)
        val momentArr = momentSums as DoubleArray
        // The box's sum of squared channels, by the same eight-corner inclusion-exclusion as
        // calculateVolume but on the double table.
        val moment = momentArr[cubeIndex(cube.maxRed, cube.maxGreen, cube.maxBlue)] -
                momentArr[cubeIndex(cube.maxRed, cube.maxGreen, cube.minBlue)] -
                momentArr[cubeIndex(cube.maxRed, cube.minGreen, cube.maxBlue)] +
                momentArr[cubeIndex(cube.maxRed, cube.minGreen, cube.minBlue)] -
                momentArr[cubeIndex(cube.minRed, cube.maxGreen, cube.maxBlue)] +
                momentArr[cubeIndex(cube.minRed, cube.maxGreen, cube.minBlue)] +
                momentArr[cubeIndex(cube.minRed, cube.minGreen, cube.maxBlue)] -
                momentArr[cubeIndex(cube.minRed, cube.minGreen, cube.minBlue)]
        // The variance is the summed squared distance to the mean. Example: pixels (0,0,0) and
        // (10,0,0) give a moment of 100, sums (10,0,0) and weight 2, so 100 - 50 = 50.
        return moment - (volR.toDouble() * volR + volG.toDouble() * volG + volB.toDouble() * volB) / calculateVolume(cube, weights as IntArray)
    }

    fun adjustTimestamp(delta: Int) {
        // Variant 3 only: weights is the EditText, momentSums the range of the current stamp,
        // cubes the regex and redSums the TextReplacer.
        val editable = (weights as EditText).text ?: return
        val startIdx = (momentSums as IntRange).first
        val endIdx = (momentSums as IntRange).last + 1
        // Stops when the stored range no longer fits the text, for example after characters were
        // deleted.
        if (startIdx < 0 || endIdx > editable.length) return

        val timeString = editable.subSequence(startIdx, endIdx).toString()
        // The whole range, brackets included, must be a single stamp; anything else leaves the
        // text alone.
        val match = (cubes as Regex).matchEntire(timeString) ?: return

        val minutes = (match.groupValues[1] as String).toLong()
        val seconds = (match.groupValues[2] as String).toLong()
        val ms = match.groupValues[3] as String
        // Only a three-digit fraction is written back with three digits; no digits, one digit or
        // two digits come back as two.
        val precision = if (ms.length == 3) 3 else 2
        // Fraction digits are scaled to milliseconds: 5 and 50 both mean 500, and 500 stays 500.
        // Group 3 is an empty string when absent, which gives 0.
        val msAsNumber = when (ms.length) {
            0 -> 0L
            1 -> ms.toLong() * 100
            2 -> ms.toLong() * 10
            else -> ms.take(3).toLong()
        }
        // Example: [01:02.5] with delta 10 gives 60000 + 2000 + 500 + 10 = 62510 ms, written back
        // as [01:02.51]. Seconds are not checked against 60, so [00:75] becomes [01:15.00].
        val totalMs = (minutes * 60000L + seconds * 1000L + msAsNumber) + delta
        // Results below zero clamp to [00:00.00] or [00:00.000].
        val clampedMs = if (totalMs >= 0) totalMs else 0L
        val resultString = if (precision == 3) {
            String.format("[%02d:%02d.%03d]", clampedMs / 60000L, (clampedMs / 1000L) % 60L, clampedMs % 1000L)
        } else {
            // Two-digit output truncates to hundredths, so 62519 ms prints as .51.
            String.format("[%02d:%02d.%02d]", clampedMs / 60000L, (clampedMs / 1000L) % 60L, (clampedMs % 1000L) / 10L)
        }
        (redSums as TextReplacer).replace(startIdx, endIdx, resultString)
        // The new text can be longer than the old, as when [01:02.5] becomes [01:02.51], so the
        // range is updated to cover the stamp on the next call.
        momentSums = startIdx until (startIdx + resultString.length)
    }

    companion object {
        @JvmStatic
        fun calculateVolume(cube: ColorCube, table: IntArray): Int {
            // The sum of a table over the box's cells, by inclusion-exclusion on the eight
            // prefix-sum corners: the max corner, minus the three corners with one min, plus the
            // three with two mins, minus the all-min corner.
            return table[cubeIndex(cube.maxRed, cube.maxGreen, cube.maxBlue)] -
                    table[cubeIndex(cube.maxRed, cube.maxGreen, cube.minBlue)] -
                    table[cubeIndex(cube.maxRed, cube.minGreen, cube.maxBlue)] +
                    table[cubeIndex(cube.maxRed, cube.minGreen, cube.minBlue)] -
                    table[cubeIndex(cube.minRed, cube.maxGreen, cube.maxBlue)] +
                    table[cubeIndex(cube.minRed, cube.maxGreen, cube.minBlue)] +
                    table[cubeIndex(cube.minRed, cube.minGreen, cube.maxBlue)] -
                    table[cubeIndex(cube.minRed, cube.minGreen, cube.minBlue)]
        }

        @JvmStatic
        fun calculateCutSum(cube: ColorCube, axis: ColorAxis, table: IntArray): Int {
            // Returns the negated prefix total at the box's lower bound on the given axis, clipped
            // to the box on the other two axes, so adding calculateTopSum at a cut gives the half
            // below that cut.
            val sum1: Int
            val sum2: Int
            when (axis) {
                ColorAxis.RED -> {
                    sum1 = -table[cubeIndex(cube.minRed, cube.maxGreen, cube.maxBlue)]+table[cubeIndex(cube.minRed, cube.maxGreen, cube.minBlue)]+table[cubeIndex(cube.minRed, cube.minGreen, cube.maxBlue)]
                    sum2 = table[cubeIndex(cube.minRed, cube.minGreen, cube.minBlue)]
                }
                ColorAxis.GREEN -> {
                    sum1 = -table[cubeIndex(cube.maxRed, cube.minGreen, cube.maxBlue)]+table[cubeIndex(cube.maxRed, cube.minGreen, cube.minBlue)]+table[cubeIndex(cube.minRed, cube.minGreen, cube.maxBlue)]
                    sum2 = table[cubeIndex(cube.minRed, cube.minGreen, cube.minBlue)]
                }
                ColorAxis.BLUE -> {
                    sum1 = -table[cubeIndex(cube.maxRed, cube.maxGreen, cube.minBlue)]+table[cubeIndex(cube.maxRed, cube.minGreen, cube.minBlue)]+table[cubeIndex(cube.minRed, cube.maxGreen, cube.minBlue)]
                    sum2 = table[cubeIndex(cube.minRed, cube.minGreen, cube.minBlue)]
                }
                else -> throw IllegalArgumentException("unexpected direction $axis")
            }
            return sum1 - sum2
        }

        @JvmStatic
        fun calculateTopSum(cube: ColorCube, axis: ColorAxis, position: Int, table: IntArray): Int {
            // Gives the prefix total from the table origin up to position on the given axis,
            // clipped to the box on the other two axes.
            val sum1: Int
            val sum2: Int

            when (axis) {
                ColorAxis.RED -> {
                    sum1 = table[cubeIndex(position, cube.maxGreen, cube.maxBlue)]-table[cubeIndex(position, cube.maxGreen, cube.minBlue)]-table[cubeIndex(position, cube.minGreen, cube.maxBlue)]
                    sum2 = table[cubeIndex(position, cube.minGreen, cube.minBlue)]
                }
                ColorAxis.GREEN -> {
                    sum1 = table[cubeIndex(cube.maxRed, position, cube.maxBlue)]-table[cubeIndex(cube.maxRed, position, cube.minBlue)]-table[cubeIndex(cube.minRed, position, cube.maxBlue)]
                    sum2 = table[cubeIndex(cube.minRed, position, cube.minBlue)]
                }
                ColorAxis.BLUE -> {
                    sum1 = table[cubeIndex(cube.maxRed, cube.maxGreen, position)]-table[cubeIndex(cube.maxRed, cube.minGreen, position)]-table[cubeIndex(cube.minRed, cube.maxGreen, position)]
                    sum2 = table[cubeIndex(cube.minRed, cube.minGreen, position)]
                }
                else -> throw IllegalArgumentException("unexpected direction $axis")
            }
            return sum1+sum2
        }

        // Flattened index into the 33x33x33 moment tables.
        @JvmStatic
        fun cubeIndex(red: Int, green: Int, blue: Int): Int {
            // Equals red * 1089 + green * 33 + blue, since (red shl 10) + (red shl 6) + red is red
            // * 1089; for example, (1, 1, 1) maps to 1123 and (32, 32, 32) to 35936, the last
            // cell.
            return (red shl 10) + (red shl 6) + (green shl 5) + red + green + blue
        }
    }
}
