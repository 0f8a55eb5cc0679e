package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * The app's shared OkHttp client. newBuilder() gives a builder that shares its connection pool
 * and dispatcher, for clients that add their own interceptors.
 */
object HttpClientFactory {
    @JvmStatic
    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    @JvmStatic
    fun newBuilder(): OkHttpClient.Builder = client.newBuilder()
}
