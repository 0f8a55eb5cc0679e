// Starts the local replacement of the web services for a run or a test and points the app's
// base-URL settings at it, so nothing reaches the real hosts.
package stubs.web

import android.content.Context
import androidx.preference.PreferenceManager
import com.pelvefen.music.rest.lyrics.kugou.ApiServiceProvider
import java.io.File
import unnamed.DeezerService
import unnamed.MetadataServices

object LocalServices {
    /**
     * Serves Deezer's search from the artist images in [artistImages] (named by artist) and, when
     * [tracks] is given, iTunes' track search from its tagged files; sets the app's base URLs to it. The caller closes the server when done.
     * When [lyrics] is given, the lyrics service's search and download answer from its .lrc files.
     */
    fun start(context: Context, artistImages: File, tracks: File? = null, lyrics: File? = null): LocalWebServer {
        val server = LocalWebServer()
        val deezerUrl = DeezerEndpoints(artistImages).register(server)
        // The tag editor's metadata lookup: iTunes' search over the tagged files of tracks. The
        // MusicBrainz and Last.fm base URLs point here too, where no record of theirs is kept (they
        // answer 404 and the lookup leaves them out).
        val itunesUrl = tracks?.let { ItunesEndpoints(it).register(server) }
        val kugouUrl = lyrics?.let { KugouEndpoints(it).register(server) }
        server.start()
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(DeezerService.BASE_URL_KEY, deezerUrl)
            .apply {
                if (itunesUrl != null) {
                    putString(MetadataServices.ITUNES_BASE_URL_KEY, itunesUrl)
                    putString(MetadataServices.MUSICBRAINZ_BASE_URL_KEY, server.baseUrl + "musicbrainz/")
                    putString(MetadataServices.LASTFM_BASE_URL_KEY, server.baseUrl + "lastfm/")
                }
                if (kugouUrl != null) putString(ApiServiceProvider.BASE_URL_KEY, kugouUrl)
            }
            .commit()
        return server
    }
}
