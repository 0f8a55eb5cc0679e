package com.pelvefen.music.models.tag

import org.jaudiotagger.tag.reference.GenreTypes

/**
 * Turns ID3 genre values into names: "(17)" and "17" name genre 17 of the ID3v1 list ("Rock"),
 * "(RX)" and "(CR)" are Remix and Cover, and text after the references is kept as given.
 */
object Id3GenreParser {
    private val LEADING_REFERENCE = Regex("^\\((\\d+|RX|CR)\\)")

    fun parse(values: List<String>): List<String> = values.flatMap(::parseOne)

    private fun parseOne(value: String): List<String> {
        val result = mutableListOf<String>()
        var rest = value.trim()
        while (true) {
            val match = LEADING_REFERENCE.find(rest) ?: break
            name(match.groupValues[1])?.let(result::add)
            rest = rest.substring(match.range.last + 1).trim()
        }
        if (rest.isNotEmpty()) result.add(name(rest) ?: rest)
        return result
    }

    private fun name(token: String): String? = when {
        token == "RX" -> "Remix"
        token == "CR" -> "Cover"
        token.all { it.isDigit() } -> token.toIntOrNull()?.let { GenreTypes.getInstanceOf().getValueForId(it) }
        else -> null
    }
}
