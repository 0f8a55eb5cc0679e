package unnamed

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.LocaleList
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ReplacementSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ColorStateListInflaterCompat
import org.xmlpull.v1.XmlPullParser
import java.util.Locale
import kotlin.math.roundToInt

/** Told when a view has been bound to what it shows. */
interface ViewBindable {
    fun onViewBound(view: View)
}

/** A list of locales, in order of preference (UiCompatUtils.mergeLocaleLists). */
class LocaleListCompat(@JvmField val impl: LocaleListImpl) {
    companion object {
        @JvmField val EMPTY = LocaleListCompat(LocaleListImpl(LocaleList()))
    }
}

/** A platform locale list, read as a list. */
class LocaleListImpl(locales: LocaleList) {
    @JvmField val list: List<Locale?> = List(locales.size()) { locales[it] }
}

/** Inflates color state lists from their XML. */
object ColorStateListInflater {
    @JvmStatic
    fun inflate(resources: Resources, parser: XmlPullParser, theme: Resources.Theme?): ColorStateList =
        ColorStateListInflaterCompat.createFromXml(resources, parser, theme)

    @JvmStatic
    fun inflate(resources: Resources, parser: XmlPullParser, attrs: AttributeSet, theme: Resources.Theme?): ColorStateList =
        ColorStateListInflaterCompat.createFromXmlInner(resources, parser, attrs, theme)
}

/** Layout suppression of a view group (public from API 29). */
object ViewGroupApi29 {
    @JvmStatic
    fun suppressLayout(group: ViewGroup, suppress: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) group.suppressLayout(suppress)
        else throw NoSuchMethodError("suppressLayout")
    }
}

/** Pixel sizes. */
object NumberUtils {
    /** The size rounded to whole pixels, at least 1 for any positive size. */
    @JvmStatic
    fun toPixelSize(value: Float): Int {
        val rounded = value.roundToInt()
        return if (rounded == 0 && value > 0f) 1 else rounded
    }
}

/** How a link pattern is read. */
enum class PatternOptions {
    DEFAULT,
}

/** The markdown-style links "[label](url)" in a text. */
class CompiledPattern private constructor(@JvmField val regex: Regex, @JvmField val input: CharSequence) {
    companion object {
        private val LINK = Regex("\\[([^\\]]+)\\]\\(([^)]+)\\)")

        @JvmStatic
        fun compile(options: PatternOptions, input: CharSequence): CompiledPattern = CompiledPattern(LINK, input)
    }
}

/** One link found in a text: where it lies, and its groups (1 the label, 2 the url). */
class LinkMatch(private val match: MatchResult) {
    fun range(): IntRange = match.range

    fun groups(): List<String> = match.groupValues
}

/** Walks the links of a text in order. */
class MatchIterator(pattern: CompiledPattern) : Iterator<LinkMatch> {
    private val matches = pattern.regex.findAll(pattern.input).iterator()

    override fun hasNext(): Boolean = matches.hasNext()

    override fun next(): LinkMatch = LinkMatch(matches.next())
}

/**
 * Draws a link's label as a pill in place of its one placeholder character: the background drawable
 * tinted with the secondary color, the label in the primary color.
 */
class PillSpan(
    private val label: String,
    private val background: Drawable,
    private val textColor: Int,
    private val pillColor: Int,
    private val textSize: Float,
    private val typeface: Typeface?,
    private val paddingHorizontal: Float,
    private val paddingVertical: Float,
    private val cornerRadius: Int,
    private val margin: Float,
) : ReplacementSpan() {
    private val labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private fun preparePaint(): TextPaint = labelPaint.apply {
        textSize = this@PillSpan.textSize
        typeface = this@PillSpan.typeface
        color = textColor
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val p = preparePaint()
        if (fm != null) {
            val metrics = p.fontMetricsInt
            fm.ascent = (metrics.ascent - paddingVertical).toInt()
            fm.descent = (metrics.descent + paddingVertical).toInt()
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return (p.measureText(label) + 2 * paddingHorizontal + 2 * margin).roundToInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val p = preparePaint()
        val width = p.measureText(label) + 2 * paddingHorizontal
        val rect = RectF(x + margin, y + p.ascent() - paddingVertical, x + margin + width, y + p.descent() + paddingVertical)
        background.setBounds(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
        background.setTint(pillColor)
        background.draw(canvas)
        canvas.drawText(label, rect.left + paddingHorizontal, y.toFloat(), p)
    }
}

/** Opens a link's url through the caller's handler when its pill is tapped. */
class ClickSpan(private val url: String, private val onClick: (String) -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClick.invoke(url)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The pill draws itself; no underline or link color.
    }
}
