package unnamed

import android.content.Context
import androidx.lifecycle.asFlow
import com.pelvefen.music.util.ThemeUtilsKt
import kotlin.coroutines.Continuation

/**
 * Launched by App on the main thread (kind 1): applies the theme setting as the app's night mode,
 * at start and on every change. The continuation is the compiled form's completion and is not
 * used.
 */
class SuspendInvoker(private val kind: Int, completion: Continuation<*>?, private val context: Context) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        AppSettings.getInstance(context).themeLiveData().asFlow().collect { ThemeUtilsKt.setTheme(it) }
    }
}
