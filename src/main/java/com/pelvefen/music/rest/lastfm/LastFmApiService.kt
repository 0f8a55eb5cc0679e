package com.pelvefen.music.rest.lastfm

import com.pelvefen.music.rest.lastfm.models.LastFmTrackInfo
import com.pelvefen.music.rest.lastfm.models.LastFmTrackSearch
import retrofit2.http.GET
import retrofit2.http.Query

/** The Last.fm track methods the metadata lookup calls (relative to its base URL, 2.0/). */
interface LastFmApiService {
    @GET("?method=track.search&format=json")
    suspend fun searchTrack(@Query("artist") artist: String, @Query("track") track: String, @Query("limit") limit: Int): LastFmTrackSearch

    @GET("?method=track.getInfo&format=json")
    suspend fun trackInfo(@Query("artist") artist: String, @Query("track") track: String): LastFmTrackInfo
}
