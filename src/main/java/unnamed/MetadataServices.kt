package unnamed

import androidx.preference.PreferenceManager
import com.pelvefen.music.rest.itunes.ItunesApiService
import com.pelvefen.music.rest.lastfm.LastFmApiService
import com.pelvefen.music.rest.musicbrainz.MusicBrainzApiService
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The clients of the tag editor's metadata services. Each base URL is its setting when one is set
 * (a local replacement of the service), else the service's own.
 */
object MetadataServices {
    const val ITUNES_BASE_URL = "https://itunes.apple.com/"
    const val ITUNES_BASE_URL_KEY = "itunes_base_url"
    const val MUSICBRAINZ_BASE_URL = "https://musicbrainz.org/ws/2/"
    const val MUSICBRAINZ_BASE_URL_KEY = "musicbrainz_base_url"
    const val LASTFM_BASE_URL = "https://ws.audioscrobbler.com/2.0/"
    const val LASTFM_BASE_URL_KEY = "lastfm_base_url"

    private val apis = HashMap<String, Any>()

    private fun baseUrl(key: String, default: String): String {
        val setting = AppContextHolder.appContext?.let {
            PreferenceManager.getDefaultSharedPreferences(it).getString(key, null)
        }
        val url = if (setting.isNullOrBlank()) default else setting
        // Retrofit resolves the relative endpoint paths against a URL that ends in "/".
        return if (url.endsWith("/")) url else "$url/"
    }

    /** Built again for a base URL not seen before. */
    @Synchronized
    private fun <T : Any> api(service: Class<T>, key: String, default: String): T {
        val url = baseUrl(key, default)
        @Suppress("UNCHECKED_CAST")
        return apis.getOrPut(service.name + "@" + url) {
            Retrofit.Builder()
                .baseUrl(url)
                .client(HttpClientFactory.client)
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
                .build()
                .create(service)
        } as T
    }

    @JvmStatic
    fun itunes(): ItunesApiService = api(ItunesApiService::class.java, ITUNES_BASE_URL_KEY, ITUNES_BASE_URL)

    @JvmStatic
    fun musicBrainz(): MusicBrainzApiService =
        api(MusicBrainzApiService::class.java, MUSICBRAINZ_BASE_URL_KEY, MUSICBRAINZ_BASE_URL)

    @JvmStatic
    fun lastFm(): LastFmApiService = lastFm(LastFmApiService::class.java)

    @JvmStatic
    fun <T : Any> lastFm(service: Class<T>): T = api(service, LASTFM_BASE_URL_KEY, LASTFM_BASE_URL)
}
