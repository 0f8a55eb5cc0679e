package com.afollestad.materialdialogs.internal.message

/** A string decoder of the app's own (hidden strings). */
object _u6dfu6e5u6e8u6e2u6e6 {
    /** The slice of the array as it stands (the key decodes nothing). */
    @JvmStatic
    fun `ۥۣۡ`(encoded: ShortArray, offset: Int, length: Int, key: Int): String =
        String(CharArray(length) { encoded[offset + it].toInt().toChar() })
}
