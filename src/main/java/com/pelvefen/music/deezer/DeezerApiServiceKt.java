/*
 * Holds the base URL and the artist search path for the web API.
 */
package com.pelvefen.music.deezer;

public final class DeezerApiServiceKt {
    private static final String BASE_QUERY_ARTIST = "search/artist";
    private static final String BASE_URL = "https://api.deezer.com/";
}
