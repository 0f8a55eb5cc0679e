package com.pelvefen.music.fragments.folders

/** A string decoder of the app's own (hidden strings). */
object FolderStrings {
    /** The slice of the array as it stands (the key decodes nothing). */
    @JvmStatic
    fun decode(encoded: ShortArray, offset: Int, length: Int, key: Int): String =
        String(CharArray(length) { encoded[offset + it].toInt().toChar() })
}
