package unnamed

import android.graphics.Bitmap
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/** A request that decodes artwork to a bitmap, as the widgets' RemoteViews need. */
fun createArtworkRequest(requestManager: RequestManager): RequestBuilder<Bitmap> = requestManager.asBitmap()
