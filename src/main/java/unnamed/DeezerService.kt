package unnamed

import androidx.preference.PreferenceManager
import com.pelvefen.music.rest.deezer.DeezerApiService
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The Deezer API client. Its base URL is the "deezer_base_url" setting when one is set (a local
 * replacement of the service), else Deezer's own.
 */
object DeezerService {
    const val BASE_URL = "https://api.deezer.com/"
    const val BASE_URL_KEY = "deezer_base_url"

    @JvmStatic
    val client: OkHttpClient
        get() = HttpClientFactory.client

    private var api: DeezerApiService? = null
    private var apiBaseUrl: String? = null

    @JvmStatic
    fun baseUrl(): String {
        val setting = AppContextHolder.appContext?.let {
            PreferenceManager.getDefaultSharedPreferences(it).getString(BASE_URL_KEY, null)
        }
        val url = if (setting.isNullOrBlank()) BASE_URL else setting
        // Retrofit resolves the relative endpoint paths against a URL that ends in "/".
        return if (url.endsWith("/")) url else "$url/"
    }

    /** Built again when the base URL setting has changed since the last call. */
    @JvmStatic
    @Synchronized
    fun getAPI(): DeezerApiService {
        val url = baseUrl()
        val current = api
        if (current != null && url == apiBaseUrl) return current
        val created = Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()
            .create(DeezerApiService::class.java)
        api = created
        apiBaseUrl = url
        return created
    }
}
