package unnamed

import java.text.Normalizer

/** Folds accents away for comparing names: "Beyoncé" and "Beyonce" normalize alike. */
object TextNormalizer {
    private val MARKS = Regex("\\p{Mn}+")

    @JvmStatic
    fun normalize(text: String): String = MARKS.replace(Normalizer.normalize(text, Normalizer.Form.NFD), "").trim()
}
