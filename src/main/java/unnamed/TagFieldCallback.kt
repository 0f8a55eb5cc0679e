package unnamed

import com.pelvefen.music.models.tag.TagFields

/** Reads one field from a file's tags, by kind: 6 title, 7 artist, 8 album, 9 album artist, 10 genre, 11 year, 12 composer. */
class TagFieldCallback(private val kind: Int) : (TagFields) -> String {
    override fun invoke(tags: TagFields): String = when (kind) {
        6 -> tags.title
        7 -> tags.artist
        8 -> tags.album
        9 -> tags.albumArtist
        10 -> tags.genre
        11 -> tags.year
        12 -> tags.composer
        else -> throw IllegalStateException("TagFieldCallback kind $kind")
    }
}
