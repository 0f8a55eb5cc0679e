package unnamed

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.pelvefen.music.App
import com.pelvefen.music.blur.transformation.BlurTransformation

/** Kind 0: the blur AlbumDetailFragment's backdrop is drawn with. */
class AlbumDetailInitializers(private val kind: Int) : () -> Transformation<Bitmap> {
    override fun invoke(): Transformation<Bitmap> = when (kind) {
        0 -> BlurTransformation(App.instance, 15f, 15)
        else -> throw IllegalStateException("AlbumDetailInitializers kind $kind")
    }
}
