package unnamed

import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** The image loading of a screen: its Glide requests, which end with the screen. */
class ImageLoaderUtils(val requestManager: RequestManager) {
    companion object {
        @JvmStatic
        fun of(fragment: Fragment): ImageLoaderUtils = ImageLoaderUtils(Glide.with(fragment))
    }
}
