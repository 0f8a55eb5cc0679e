package unnamed

/** The web services a tag record can come from. */
enum class SourceProvider {
    ITUNES,
    MUSICBRAINZ,
    LASTFM,
}
