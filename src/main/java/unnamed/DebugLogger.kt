package unnamed

import android.util.Log

object DebugLogger {
    @JvmStatic
    fun log(owner: Any, message: String) {
        Log.d(owner.javaClass.simpleName, message)
    }
}
