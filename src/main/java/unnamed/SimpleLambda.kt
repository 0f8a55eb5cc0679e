package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Values built on first use, chosen by kind. 22: a Handler on the main looper.
 */
class SimpleLambda(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            22 -> Handler(Looper.getMainLooper())
            else -> null
        }
}
