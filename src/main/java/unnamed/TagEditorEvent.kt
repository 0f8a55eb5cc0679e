package unnamed

/** What the tag editor shows as the song's cover. */
sealed interface TagEditorEvent

/** The cover the song's file has. */
object ThumbnailEvent : TagEditorEvent

/** A cover picked from the device's images, not shown until saved. */
object ImageEvent : TagEditorEvent

/** A cover found on the web, at url. */
class UrlEvent(@JvmField val url: String) : TagEditorEvent
