package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey

/**
 * Glide model for a drawable resource that is wanted as a bitmap (MusicGlideModule registers it
 * with ContextLoaderFactory case 8).
 */
data class ResourceDrawableContext(@DrawableRes val resId: Int) {

    class Loader(private val context: Context) : ModelLoader<ResourceDrawableContext, Bitmap> {
        override fun buildLoadData(model: ResourceDrawableContext, width: Int, height: Int, options: Options) =
            ModelLoader.LoadData(ObjectKey(model), Fetcher(context, model, width, height))

        override fun handles(model: ResourceDrawableContext) = true
    }

    private class Fetcher(
        private val context: Context,
        private val model: ResourceDrawableContext,
        private val width: Int,
        private val height: Int
    ) : DataFetcher<Bitmap> {
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
            val drawable = ContextCompat.getDrawable(context, model.resId)
            if (drawable == null) {
                callback.onLoadFailed(IllegalArgumentException("No drawable ${model.resId}"))
                return
            }
            // Target.SIZE_ORIGINAL (or no size) draws the drawable at its own size.
            val w = if (width > 0) width else drawable.intrinsicWidth.coerceAtLeast(1)
            val h = if (height > 0) height else drawable.intrinsicHeight.coerceAtLeast(1)
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, w, h)
            drawable.draw(canvas)
            callback.onDataReady(bitmap)
        }

        override fun cleanup() {}

        override fun cancel() {}

        override fun getDataClass(): Class<Bitmap> = Bitmap::class.java

        override fun getDataSource(): DataSource = DataSource.LOCAL
    }
}
