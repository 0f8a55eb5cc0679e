package unnamed

import android.content.Context
import android.os.Handler
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat

object FontLoader {
    // A TypedValue per thread for resolving font resources.
    @JvmField val threadLocal: ThreadLocal<TypedValue> = ThreadLocal()

    // Asks for the font asynchronously; the callback hears of the result on the handler's thread.
    // A restricted context, or a caller that does not want the request, is answered with failure -4.
    @JvmStatic fun request(
        context: Context, fontResId: Int, value: TypedValue, style: Int,
        callback: ResourcesCompat.FontCallback, handler: Handler?, isRequestFromLayoutInflator: Boolean,
        isCachedOnly: Boolean
    ) {
        if (context.isRestricted || isCachedOnly) {
            callback.callbackFailAsync(-4, handler)
            return
        }
        context.resources.getValue(fontResId, value, true)
        ResourcesCompat.getFont(context, fontResId, callback, handler)
    }
}
