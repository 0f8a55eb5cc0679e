package unnamed

object ImageUtils {
    /**
     * The image type of artwork bytes from their first bytes, or null when none is recognised.
     */
    @JvmStatic
    fun mimeType(bytes: ByteArray): String? {
        fun startsWith(vararg head: Int, at: Int = 0) =
            bytes.size >= at + head.size && head.indices.all { bytes[at + it] == head[it].toByte() }
        return when {
            startsWith(0xFF, 0xD8, 0xFF) -> "image/jpeg"
            startsWith(0x89, 0x50, 0x4E, 0x47) -> "image/png"
            startsWith(0x47, 0x49, 0x46, 0x38) -> "image/gif"
            startsWith(0x52, 0x49, 0x46, 0x46) && startsWith(0x57, 0x45, 0x42, 0x50, at = 8) -> "image/webp"
            startsWith(0x42, 0x4D) -> "image/bmp"
            else -> null
        }
    }
}
