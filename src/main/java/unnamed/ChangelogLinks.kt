package unnamed

import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.pelvefen.music.R

/**
 * Shows a changelog line, whose links are written as HTML anchors; a tapped link goes to onLink
 * instead of the browser.
 */
fun TextView.bindText(text: String, onLink: (Uri) -> Unit) {
    val html = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
    val spannable = SpannableStringBuilder(html)
    for (span in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        val uri = Uri.parse(span.url)
        spannable.removeSpan(span)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onLink(uri)
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    setText(spannable)
    movementMethod = LinkMovementMethod.getInstance()
}

/** The in-app screen an otomusic:// link names (otomusic://settings, ...), or null. */
fun Uri.toMusicDestination(): Int? {
    if (scheme != "otomusic") return null
    return when (host) {
        "settings" -> R.id.settings
        "equalizer" -> R.id.equalizer
        "about" -> R.id.aboutFragment
        "donate" -> R.id.donate
        else -> null
    }
}

/** The navigation controller that moves the fragment's screen. */
fun navigatorFor(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
