package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/** Asks image hosts for an image and names the app, as some refuse clients that send neither. */
object ImageRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("Accept", "image/*")
            .header("User-Agent", "PelvefenMusic")
            .build()
    )
}
