package unnamed

import android.net.Uri

/** Reads what a URI holds; the read runs off the main thread. */
fun interface UriSource {
    fun read(uri: Uri): Any?
}

/** Something that imports a URI: its source reads it, and onImported receives what was read. */
interface UriImporter {
    val uriSource: UriSource

    fun onImported(value: Any?)
}
