package com.pelvefen.music.rest

import com.pelvefen.music.models.LastFmAlbum
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import unnamed.MetadataServices

/** The Last.fm album method, on the Last.fm base URL of the metadata services. */
object LastFmClient {
    interface ApiService {
        @GET("?method=album.getinfo&format=json")
        fun albumInfo(@Query("artist") artist: String, @Query("album") album: String): Call<LastFmAlbum>
    }

    val apiService: ApiService
        get() = MetadataServices.lastFm(ApiService::class.java)
}
