package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

/** The app's web page, opened in the browser. */
object Cst {
    const val WEBSITE = "https://example.com/music"

    @JvmStatic
    fun apply(context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(WEBSITE)))
    }
}
