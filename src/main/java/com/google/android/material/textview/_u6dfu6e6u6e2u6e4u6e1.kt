package com.google.android.material.textview

/** A string decoder of the app's own (hidden strings). */
object _u6dfu6e6u6e2u6e4u6e1 {
    /** The slice of the array as it stands (the key decodes nothing). */
    @JvmStatic
    fun `_۟ۡۧ۠ۡ`(encoded: ShortArray, offset: Int, length: Int, key: Int): String =
        String(CharArray(length) { encoded[offset + it].toInt().toChar() })
}
