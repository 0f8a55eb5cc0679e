/*
 * Holds a snapshot of one song's tag values as plain Kotlin values, built by asking
 * TagFieldsParser for each field of a taglib Metadata in from(). Fields that can hold several
 * values, such as artists, album artists and genres, are kept twice: once as a full list and once
 * as a single display string. EMPTY supplies an all-blank value with no parsing.
 */
package com.pelvefen.music.models.tag

import com.pelvefen.taglib.Metadata

/**
 * Parsed view of a song's embedded tags as plain Kotlin values.
 */
data class TagFields(
    val title: String,
    val artist: String,
    val artists: List<String>,
    val album: String,
    val albumArtist: String,
    val albumArtists: List<String>,
    val genre: String,
    val genres: List<String>,
    val year: String,
    val track: String,
    val trackTotal: String,
    val disc: String,
    val discTotal: String,
    val composer: String,
    val lyrics: String,
    val releaseType: String,
    val isCompilation: Boolean,
    val replayGainTrack: Float,
    val replayGainAlbum: Float,
    val hasCover: Boolean,
) {
    companion object {
        /**
         * All strings are "", all lists are empty, both flags are false and both ReplayGain values
         * are 0f, so this compares equal to any other snapshot with those same values.
         */
        val EMPTY = TagFields(
            title = "", artist = "", artists = emptyList(),
            album = "", albumArtist = "", albumArtists = emptyList(),
            genre = "", genres = emptyList(), year = "",
            track = "", trackTotal = "", disc = "", discTotal = "",
            composer = "", lyrics = "",
            releaseType = "",
            isCompilation = false,
            replayGainTrack = 0f, replayGainAlbum = 0f,
            hasCover = false,
        )

        /** Parses [metadata] into a snapshot, keeping multi-value tags as lists. */
        fun from(metadata: Metadata): TagFields {
            val artists = TagFieldsParser.artists(metadata)
            val albumArtists = TagFieldsParser.albumArtists(metadata)
            // The genres list is read once here because it feeds two fields: genre takes its first
            // entry, or "" when the list is empty, and genres takes the whole list.
            val genres = TagFieldsParser.genres(metadata)
            // orEmpty() turns a null parser result into "", so a missing tag reads as blank rather
            // than null; hasCover comes straight from metadata.hasPictures.
            return TagFields(
                title = TagFieldsParser.title(metadata).orEmpty(),
                artist = TagFieldsParser.artistDisplay(metadata),
                artists = artists,
                album = TagFieldsParser.album(metadata).orEmpty(),
                albumArtist = TagFieldsParser.albumArtistDisplay(metadata),
                albumArtists = albumArtists,
                genre = genres.firstOrNull().orEmpty(),
                genres = genres,
                year = TagFieldsParser.year(metadata).orEmpty(),
                track = TagFieldsParser.track(metadata).orEmpty(),
                trackTotal = TagFieldsParser.trackTotal(metadata).orEmpty(),
                disc = TagFieldsParser.disc(metadata).orEmpty(),
                discTotal = TagFieldsParser.discTotal(metadata).orEmpty(),
                composer = TagFieldsParser.composer(metadata).orEmpty(),
                lyrics = TagFieldsParser.lyrics(metadata),
                releaseType = TagFieldsParser.releaseType(metadata),
                isCompilation = TagFieldsParser.isCompilation(metadata),
                replayGainTrack = TagFieldsParser.replayGainTrack(metadata),
                replayGainAlbum = TagFieldsParser.replayGainAlbum(metadata),
                hasCover = metadata.hasPictures,
            )
        }
    }
}
