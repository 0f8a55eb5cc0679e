package unnamed

import android.graphics.Typeface
import android.text.Editable
import android.text.Spanned

/** The LRC time tags of the lyrics editor's text, and the spans that style them. */
object LrcFormatting {
    /** A line tag [mm:ss.xx] or a word tag <mm:ss.xx>. */
    @JvmField
    val pattern = Regex("""[\[<]\d{1,3}:\d{2}(?:[.:]\d{1,3})?[\]>]""")

    /** The tag as the chip shows it: the time without its brackets, so "[01:02.50]" gives "01:02.50". */
    @JvmStatic
    fun format(timestamp: String): String = timestamp.trim('[', ']', '<', '>')

    /** Drops every span of the given classes from the whole text. */
    @JvmStatic
    fun removeSpans(editable: Editable, vararg classes: Class<*>) {
        for (cls in classes) {
            for (span in editable.getSpans(0, editable.length, cls)) {
                editable.removeSpan(span)
            }
        }
    }

    /** Marks every tag of the text with a [TimestampSpan] in the given colour, typeface and size. */
    @JvmStatic
    fun applySpans(editable: Editable, color: Int, typeface: Typeface, textSize: Float, minWidth: Int) {
        removeSpans(editable, TimestampSpan::class.java, LyricsSpan::class.java)
        for (match in pattern.findAll(editable.toString())) {
            editable.setSpan(
                TimestampSpan(color, typeface, textSize, minWidth),
                match.range.first,
                match.range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
