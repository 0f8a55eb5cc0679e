package com.pelvefen.music.rest.musicbrainz

import com.pelvefen.music.rest.musicbrainz.models.MbRecordingDetails
import com.pelvefen.music.rest.musicbrainz.models.MbWorkDetails
import com.pelvefen.music.rest.musicbrainz.models.MusicBrainzRecordingSearchResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The MusicBrainz web service endpoints the metadata lookup calls (relative to its base URL, ws/2/). */
interface MusicBrainzApiService {
    @GET("recording?fmt=json")
    suspend fun searchRecordings(@Query("query") query: String, @Query("limit") limit: Int): MusicBrainzRecordingSearchResponse

    @GET("recording/{id}?fmt=json&inc=genres+tags+work-rels")
    suspend fun recording(@Path("id") id: String): MbRecordingDetails

    @GET("work/{id}?fmt=json&inc=artist-rels")
    suspend fun work(@Path("id") id: String): MbWorkDetails
}
