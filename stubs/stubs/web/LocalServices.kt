// Starts the local replacement of the web services for a run or a test and points the app's
// base-URL settings at it, so nothing reaches the real hosts.
package stubs.web

import android.content.Context
import androidx.preference.PreferenceManager
import java.io.File
import unnamed.DeezerService

object LocalServices {
    /**
     * Serves Deezer's search from the artist images in [artistImages] (named by artist) and sets
     * the app's Deezer base URL to it. The caller closes the server when done.
     */
    fun start(context: Context, artistImages: File): LocalWebServer {
        val server = LocalWebServer()
        val deezerUrl = DeezerEndpoints(artistImages).register(server)
        server.start()
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(DeezerService.BASE_URL_KEY, deezerUrl)
            .commit()
        return server
    }
}
