package com.pelvefen.music.rest.deezer

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The Deezer search endpoints the artwork code calls (relative to DeezerService's base URL).
 */
interface DeezerApiService {
    /** Artists by name; the first hit is the one used. */
    @GET("search/artist?limit=1")
    fun searchArtist(@Query("q") artistName: String): Call<DeezerResponse>

    /** Albums for an advanced query such as artist:"Name" album:"Title", with their artist. */
    @GET("search/album")
    fun search(@Query("q") query: String, @Query("limit") limit: Int): Call<DeezerArtistAlbumResponse>

    /** The same album search, read with the albums' covers. */
    @GET("search/album")
    suspend fun searchAlbums(@Query("q") query: String, @Query("limit") limit: Int): DeezerAlbumSearchResponse
}
