package unnamed

import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Song

/** What the tag editor edits: its songs ([items]), all written with the same fields. */
sealed class TagEditorMode(val items: List<Any>)

/** One song: every field, with its track and disc numbers. */
class SongMode(val song: Song) : TagEditorMode(listOf(song))

/** A whole album: the fields its songs share. */
class AlbumMode(val album: Album) : TagEditorMode(album.songs)
