package com.pelvefen.music.rest

import com.pelvefen.music.models.LastFmAlbum
import com.pelvefen.music.models.LastFmArtist
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import unnamed.MetadataServices

/** The Last.fm album and artist methods, on the Last.fm base URL of the metadata services. */
object LastFmClient {
    interface ApiService {
        @GET("?method=album.getinfo&format=json")
        fun albumInfo(@Query("artist") artist: String, @Query("album") album: String): Call<LastFmAlbum>

        @GET("?method=artist.getinfo&format=json")
        fun artistInfo(@Query("artist") artist: String): Call<LastFmArtist>
    }

    val apiService: ApiService
        get() = MetadataServices.lastFm(ApiService::class.java)
}
