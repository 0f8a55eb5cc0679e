package unnamed

import android.content.Context
import android.graphics.Typeface
import android.util.Log

object BundleUtils {
    @JvmStatic fun loadTypeface(context: Context, weight: Int): Typeface = FontUtils.typeface(context, weight)

    @JvmStatic fun getTypeface(context: Context, weight: Int): Typeface = FontUtils.typeface(context, weight)

    @JvmStatic fun typeface(context: Context, weight: Int): Typeface = FontUtils.typeface(context, weight)

    @JvmStatic fun logWarning(message: String) {
        Log.w("WakeLockManager", message)
    }

    // Errors the program can't recover from are rethrown; all others are left to the caller.
    @JvmStatic fun throwIfFatal(t: Throwable) {
        when (t) {
            is VirtualMachineError -> throw t
            is ThreadDeath -> throw t
            is LinkageError -> throw t
        }
    }
}
