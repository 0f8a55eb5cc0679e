package unnamed

import java.text.Normalizer

/** Text helpers of the tag editor. */
object StringUtils {
    /**
     * The text in a Unicode normal form, given by its position in Normalizer.Form (0 NFD, 1 NFC,
     * 2 NFKD, 3 NFKC), so tags typed with combining marks and precomposed letters compare alike.
     */
    @JvmStatic
    fun normalize(form: Int, text: String): String =
        Normalizer.normalize(text, Normalizer.Form.values()[form])

    /** Whether the text is null or has no characters (the backup page's unset folder). */
    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()
}
