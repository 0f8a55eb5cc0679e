package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.preference.PreferenceManager
import com.bumptech.glide.util.Executors
import com.google.android.material.color.MaterialColors
import java.util.concurrent.Executor

object Callback {
    // Image requests deliver their results on the main thread.
    @JvmField val DEFAULT_EXECUTOR: Executor = Executors.mainThreadExecutor()
    @JvmField val defaultTransition: Executor = DEFAULT_EXECUTOR

    // The colour a theme attribute resolves to; black when the theme lacks it.
    @JvmStatic fun resolveColor(context: Context, attr: Int): Int = MaterialColors.getColor(context, attr, Color.BLACK)

    // The app's default preferences (App's warm-up thread loads them early).
    @JvmStatic fun getPreferences(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    // Lays the activity out edge to edge, under the system bars; called before its content is set.
    @JvmStatic fun install(activity: ComponentActivity) = activity.enableEdgeToEdge()
}
