package unnamed

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.PopupWindow
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.pelvefen.music.models.Song
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject

/** The lyrics editor's injected service; the editor itself holds the text and its state. */
class LyricsEditor @Inject constructor()

/** Runs its action when run: work posted to run later. */
class DelayedAction(private val action: () -> Unit) : Runnable {
    override fun run() = action()
}

/** The background thread that file writes run on. */
object TaskExecutor {
    @JvmField
    val instance: ExecutorService = Executors.newSingleThreadExecutor()
}

/** The lyrics editor's suggestion popup and the handler its queued updates are posted on. */
class LyricsAutoCompletePopup(val popupWindow: PopupWindow) {
    val handler = Handler(Looper.getMainLooper())
}

object MediaStoreUtils {
    /** The songs whose files the app may not write itself: on API 30 and up they need a MediaStore write request. */
    @JvmStatic
    fun filterRequiringPermission(songs: List<Song>): List<Song> = songs.filter { !File(it.path).canWrite() }
}

/**
 * Hands the system bars' insets to [block] whenever they change (and once when [view] is
 * attached), together with the view to pad.
 */
fun applyWindowInsets(view: View, block: (View, Insets) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { target, windowInsets ->
        block(target, windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()))
        windowInsets
    }
    if (view.isAttachedToWindow) {
        ViewCompat.requestApplyInsets(view)
    }
}
