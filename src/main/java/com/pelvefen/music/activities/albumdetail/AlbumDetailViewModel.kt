package com.pelvefen.music.activities.albumdetail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.pelvefen.music.App
import com.pelvefen.music.async.Resource
import com.pelvefen.music.models.Description
import com.pelvefen.music.models.Details
import com.pelvefen.music.models.LastFmAlbum
import com.pelvefen.music.models.Song
import com.pelvefen.music.rest.LastFmClient
import com.pelvefen.music.util.FavoriteManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The older album screen's data: the album's songs from the library (rows: a Description of the
 * album artist, then the songs, as ArtistDetailsLoader fills its rows), the subtitle and the
 * Last.fm wiki.
 */
class AlbumDetailViewModel(application: Application) : AndroidViewModel(application) {
    private val songs = (application as App).musicRepository.songCache.asLiveData()
    private var lastFmCall: Call<LastFmAlbum>? = null

    /** [title] is the album's name (start() and the menu pass it as the album id). */
    fun getAlbumDetails(title: String, albumArtist: String): LiveData<Resource<Details>> = songs.map { all ->
        val album = all.orEmpty().filter { it.albumName == title && it.albumArtist == albumArtist }
            .sortedWith(compareBy({ it.discNumber }, { it.trackNumber }))
        val rows = ArrayList<Any>()
        rows.add(Description(albumArtist, "", album))
        rows.addAll(album)
        @Suppress("UNCHECKED_CAST")
        Resource.Success(Details(Description(title, "", album), rows as List<com.pelvefen.music.models.DetailSection>))
    }

    /** The artist, year and the album's length, read from its first song. */
    fun getSubtitle(song: Song): LiveData<Resource<String>> = songs.map { all ->
        val album = all.orEmpty().filter { it.albumName == song.albumName && it.albumArtist == song.albumArtist }
        Resource.Success(listOfNotNull(song.albumArtist, song.year.takeIf { it > 0 }?.toString(),
            FavoriteManager.TimeFormatter.format(FavoriteManager.TimeFormatter.totalDuration(album))).joinToString(" • "))
    }

    fun getLastFmAlbum(album: String, artist: String): LiveData<Resource<LastFmAlbum>> {
        val result = MutableLiveData<Resource<LastFmAlbum>>(Resource.Loading)
        lastFmCall = LastFmClient.apiService.albumInfo(artist, album).also {
            it.enqueue(object : Callback<LastFmAlbum> {
                override fun onResponse(call: Call<LastFmAlbum>, response: Response<LastFmAlbum>) {
                    val body = response.body()
                    result.value = if (response.isSuccessful && body != null) Resource.Success(body)
                    else Resource.Error(Exception("Last.fm answered ${response.code()}"))
                }

                override fun onFailure(call: Call<LastFmAlbum>, t: Throwable) {
                    result.value = Resource.Error(t)
                }
            })
        }
        return result
    }

    fun cancel() {
        lastFmCall?.cancel()
    }
}
