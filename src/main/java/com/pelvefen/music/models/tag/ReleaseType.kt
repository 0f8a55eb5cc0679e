package com.pelvefen.music.models.tag

import android.content.Context
import com.pelvefen.music.R
import com.pelvefen.music.models.Album

/**
 * Helpers for working with a release-type tag value — parsing, classifying,
 * formatting for display, and producing the dropdown option list.
 *
 * The tag value is a free-form semicolon- or comma-separated string. These helpers
 * normalise it into the strongly-typed [ParsedReleaseType] structure.
 */
object ReleaseType {

    /** The standard suggestion list shown in the dropdown. */
    private val SUGGESTIONS: List<ParsedReleaseType> = listOf(
        ParsedReleaseType(ReleasePrimaryType.ALBUM, emptyList()),
        ParsedReleaseType(ReleasePrimaryType.EP, emptyList()),
        ParsedReleaseType(ReleasePrimaryType.SINGLE, emptyList()),
        ParsedReleaseType(ReleasePrimaryType.ALBUM, listOf(ReleaseSecondaryType.COMPILATION)),
        ParsedReleaseType(ReleasePrimaryType.ALBUM, listOf(ReleaseSecondaryType.SOUNDTRACK)),
        ParsedReleaseType(ReleasePrimaryType.ALBUM, listOf(ReleaseSecondaryType.LIVE)),
        ParsedReleaseType(ReleasePrimaryType.ALBUM, listOf(ReleaseSecondaryType.REMIX)),
        ParsedReleaseType(ReleasePrimaryType.SINGLE, listOf(ReleaseSecondaryType.REMIX)),
        ParsedReleaseType(ReleasePrimaryType.ALBUM, listOf(ReleaseSecondaryType.DJ_MIX)),
        ParsedReleaseType(ReleasePrimaryType.ALBUM, listOf(ReleaseSecondaryType.MIXTAPE_STREET)),
        ParsedReleaseType(ReleasePrimaryType.ALBUM, listOf(ReleaseSecondaryType.DEMO)),
        ParsedReleaseType(ReleasePrimaryType.BROADCAST, emptyList()),
        ParsedReleaseType(ReleasePrimaryType.OTHER, emptyList())
    )

    /** Splits the raw tag value on `;` / `,` and trims each keyword. */
    private fun keywords(raw: String): List<String> =
        raw.split(';', ',').map { it.trim() }.filter { it.isNotEmpty() }

    /**
     * Classifies an album into a [ReleaseSection]. When the album has no parseable
     * release type, a one-track album becomes a [ReleaseSection.SINGLES] entry;
     * anything else goes to [ReleaseSection.ALBUMS].
     */
    fun classify(album: Album): ReleaseSection {
        val parsed = parse(album.releaseType)
        // A tag naming only secondary types (no primary word) also parses to null, so it lands
        // here by track count and never reaches COMPILATIONS.
        if (parsed == null) {
            return if (album.songCount == 1) ReleaseSection.SINGLES else ReleaseSection.ALBUMS
        }
        // Compilation tag wins over primary-type.
        if (parsed.secondaries.contains(ReleaseSecondaryType.COMPILATION)) {
            return ReleaseSection.COMPILATIONS
        }
        // BROADCAST, OTHER and ALBUM all fall through to ALBUMS.
        return when (parsed.primary) {
            ReleasePrimaryType.EP -> ReleaseSection.EPS
            ReleasePrimaryType.SINGLE -> ReleaseSection.SINGLES
            else -> ReleaseSection.ALBUMS
        }
    }

    /**
     * Builds the option list for the release-type dropdown:
     * 1. **Auto** (empty token — clears the tag)
     * 2. The current raw value, when it doesn't already match one of the other labels
     * 3. The standard suggestions, formatted for display.
     */
    fun dropdownOptions(context: Context, currentRaw: String?): List<ReleaseTypeOption> {
        val autoLabel = context.getString(R.string.release_type_auto)
        val suggestions = SUGGESTIONS.map { ReleaseTypeOption(labelOf(context, it), tokenOf(it)) }
        // An unparseable raw value comes back from labelForRaw unchanged, so free text shows as
        // its own option.
        var customLabel = labelForRaw(context, currentRaw.orEmpty()).trim().takeIf { it.isNotEmpty() }
        val taken = suggestions.map { it.label } + autoLabel
        // Labels are compared case-insensitively, so a raw value whose label matches a suggestion
        // or Auto is not listed twice.
        if (customLabel != null && taken.any { it.equals(customLabel, ignoreCase = true) }) {
            customLabel = null // dedupe — the current value is already covered by a suggestion
        }
        return buildList {
            // Auto is always first, and its empty token clears the tag.
            add(ReleaseTypeOption(autoLabel, ""))
            // Writes the trimmed raw text, not the tokenOf form, so the original order and
            // separators survive.
            customLabel?.let { add(ReleaseTypeOption(it, (currentRaw ?: "").trim())) }
            addAll(suggestions)
        }
    }

    /**
     * Returns the human-readable label for a raw tag value — either the parsed display
     * label, or the raw value as a fallback, or `""` for blank input.
     */
    fun labelForRaw(context: Context, raw: String): String {
        if (raw.isBlank()) return ""
        val parsed = parse(raw) ?: return raw
        return labelOf(context, parsed) ?: raw
    }

    /** Builds the localised display label for a parsed release type. */
    fun labelOf(context: Context, parsed: ParsedReleaseType): String {
        // Picks the first non-compilation secondary, then compilation, then falls back to the
        // primary label alone.
        val primary = parsed.secondaries.firstOrNull { it != ReleaseSecondaryType.COMPILATION }
            ?: parsed.secondaries.firstOrNull()
            ?: return context.getString(parsed.primary.labelRes)
        val primaryLabel = context.getString(primary.labelRes)
        // An ALBUM primary is left out of the label, so ALBUM+LIVE shows just the Live label,
        // while SINGLE+REMIX uses the two-argument format with Remix and Single labels.
        return if (parsed.primary == ReleasePrimaryType.ALBUM) {
            primaryLabel
        } else {
            context.getString(R.string.release_type_secondary_format, primaryLabel, context.getString(parsed.primary.labelRes))
        }
    }

    /** Parses a raw tag value into a [ParsedReleaseType], or `null` when it is blank or names no primary type. */
    fun parse(raw: String?): ParsedReleaseType? {
        if (raw.isNullOrBlank()) return null
        val words = keywords(raw)
        // The first word matching any primary token wins; any later primary words are ignored.
        val primary = words.firstNotNullOfOrNull { word ->
            ReleasePrimaryType.entries.firstOrNull { it.token.equals(word, ignoreCase = true) }
        } ?: return null
        // Words that match no secondary token are dropped, and duplicates are kept in tag order.
        val secondaries = words.mapNotNull { word ->
            ReleaseSecondaryType.entries.firstOrNull { it.token.equals(word, ignoreCase = true) }
        }
        return ParsedReleaseType(primary, secondaries)
    }

    /**
     * Compares two raw tag values. Returns `true` when both parse to the same primary +
     * secondary set; when neither parses, performs a case-insensitive trimmed string
     * comparison.
     */
    fun sameValue(a: String?, b: String?): Boolean {
        val pa = parse(a)
        val pb = parse(b)
        if (pa != null && pb != null) {
            // Sets ignore order and duplicates, so "single; remix" and "remix; single; remix"
            // compare equal.
            return pa.primary == pb.primary && pa.secondaries.toSet() == pb.secondaries.toSet()
        }
        // One parsing and the other not is always a mismatch.
        if (pa != null || pb != null) return false
        // Null counts as empty, so null, "" and "  " are all equal here.
        return (a ?: "").trim().equals((b ?: "").trim(), ignoreCase = true)
    }

    /** Formats a [ParsedReleaseType] back into the `"; "`-joined token form. */
    fun tokenOf(parsed: ParsedReleaseType): String =
        (listOf(parsed.primary.token) + parsed.secondaries.map { it.token }).joinToString("; ")
}
