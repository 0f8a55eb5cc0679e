package unnamed

import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget

/** Shows a loaded picture as the album page's blurred backdrop. */
class BackdropTarget(view: ImageView) : DrawableImageViewTarget(view)
