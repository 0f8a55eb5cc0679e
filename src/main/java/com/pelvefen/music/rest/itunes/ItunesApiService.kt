package com.pelvefen.music.rest.itunes

import com.pelvefen.music.rest.itunes.models.ItunesSongSearchResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The iTunes Search endpoint the tag editor's metadata lookup calls (relative to its base URL). */
interface ItunesApiService {
    @GET("search?media=music&entity=song")
    suspend fun searchSongs(@Query("term") term: String, @Query("limit") limit: Int): ItunesSongSearchResponse
}
