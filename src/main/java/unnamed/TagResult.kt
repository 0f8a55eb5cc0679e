package unnamed

/**
 * One track record a metadata source found. [id] is the source's own id of the record (a
 * MusicBrainz recording id), when it has one; [genre] and [composer] are blank when unknown.
 */
data class TagResult(
    val provider: SourceProvider,
    val id: String?,
    val title: String?,
    val artist: String?,
    val album: String?,
    val albumArtist: String?,
    val year: String?,
    val track: String?,
    val discNo: String?,
    val genre: String = "",
    val composer: String = "",
)
