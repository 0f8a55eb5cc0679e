package unnamed

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Which corners a RoundedCornersTransform rounds. */
enum class CornerType {
    ALL,
}

/** Rounds the picture's corners by the radius in pixels (the widgets' artwork). */
class RoundedCornersTransform(private val radius: Float, private val cornerType: CornerType) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        when (cornerType) {
            CornerType.ALL -> TransformationUtils.roundedCorners(pool, toTransform, radius, radius, radius, radius)
        }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("unnamed.RoundedCornersTransform:$radius:$cornerType".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is RoundedCornersTransform && other.radius == radius && other.cornerType == cornerType

    override fun hashCode(): Int = 31 * radius.hashCode() + cornerType.hashCode()
}
