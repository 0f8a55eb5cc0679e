package unnamed

import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget

/** The item menu's cover target: the header image the artwork loads into. */
class MediaItemTargetWrapper(view: ImageView) {
    val target = DrawableImageViewTarget(view)
}
