package unnamed

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.media.MediaCodecInfo
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import java.security.MessageDigest
import kotlinx.coroutines.sync.Mutex

// The roles CoroutineUtils plays, by kind, and the small types its bodies use.

/** Moves or scales a view by an animator's current value. */
interface Transformer {
    fun applyAnimatedValue(valueAnimator: ValueAnimator, view: View)
}

/** Changes the picture of an image target, fading from the old one; true once it took over. */
interface ViewAnimatorTarget {
    fun crossFadeInto(obj: Any, imageViewTarget: ImageTarget2): Boolean
}

/** A value that keeps state between calls. */
interface Stateful

/** Gives a fresh SHA-256 digest. */
interface DigestProvider {
    fun newSha256Digest(): Any
}

/** An image target: the view a picture is put into. */
open class ImageTarget2(@JvmField val view: ImageView)

/** Builds adapters of the kind of its owner. */
class AdapterFactory(@JvmField val owner: CoroutineUtils)

/** A SHA-256 digest, fed with bytes and read once. */
class DigestWrapper(@JvmField val digest: MessageDigest) {
    fun update(bytes: ByteArray) = digest.update(bytes)

    fun digest(): ByteArray = digest.digest()
}

/** The one shared holder of the process, created on first use. */
class SharedHolder {
    companion object {
        @JvmField
        @Volatile
        var instance: SharedHolder? = null
    }
}

/** The view helper CoroutineUtils(view) picks on API 30 and later. */
class ApiThirtyViewHelper(@JvmField val view: View)

/** The view helper CoroutineUtils(view) picks before API 30. */
class LegacyViewHelper(@JvmField val view: View) {
    companion object {
        /** Appends the arc of the circle at (centerX, centerY) from startAngle through sweepAngle. */
        @JvmStatic
        fun addArc(path: android.graphics.Path, centerX: Float, centerY: Float, radius: Float, startAngle: Float, sweepAngle: Float) =
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius, startAngle, sweepAngle, false)
    }
}

/** A font request's callback that ignores the answer: the caller uses its fallback typeface. */
class SilentFontCallback : ResourcesCompat.FontCallback() {
    override fun onFontRetrieved(typeface: Typeface) {}

    override fun onFontRetrievalFailed(reason: Int) {}
}

/** Spaces requests to a rate-limited service: the last request's time, under the mutex. */
object RateLimiter {
    @JvmField
    val mutex = Mutex()

    @JvmField
    @Volatile
    var lastTime = 0L
}

/** A codec to create: which one (source, a CodecInfo). */
class Config(@JvmField val source: Any)

/** A codec by name. */
class CodecInfo(@JvmField val name: String, @JvmField val info: MediaCodecInfo?)
