package unnamed

/**
 * Finds a picture for an artist through one of its albums: the cover of the first Deezer album
 * hit for the artist and album title.
 */
class ArtistPhotoUseCase {
    suspend fun fetchPhotoUrl(artistName: String, albumName: String): String? {
        val query = "artist:\"${clean(artistName)}\" album:\"${clean(albumName)}\""
        val albums = DeezerService.getAPI().searchAlbums(query, SEARCH_LIMIT).data
        return albums.firstNotNullOfOrNull { album ->
            listOf(album.coverXl, album.coverBig, album.coverMedium, album.coverSmall, album.cover)
                .firstOrNull { !it.isNullOrEmpty() }
        }
    }

    private fun clean(text: String) = text.replace('"', ' ').replace('\\', ' ').trim()

    private companion object {
        const val SEARCH_LIMIT = 5
    }
}
