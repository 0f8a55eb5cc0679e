/*
 * Reads music tag fields out of a Metadata object, searching Xiph comments, MP4 atoms, ID3v2
 * frames and then the generic property map in a fixed order for each field. Each result is turned
 * into a trimmed string, list, flag or gain. Every public function is stateless and independent,
 * and all of them share the private helpers and precompiled regexes at the bottom. In most chains
 * the first key that exists ends the search, so a present key holding only blank values yields
 * null rather than falling through to the next source.
 */
package com.pelvefen.music.models.tag

import com.pelvefen.taglib.Metadata

object TagFieldsParser {

    fun album(meta: Metadata): String? {
        return (meta.xiph["ALBUM"]
            ?: meta.mp4["©alb"]
            ?: meta.id3v2["TALB"]
            ?: meta.propertyMap["ALBUM"])?.firstNonBlank()
    }

    fun title(meta: Metadata): String? {
        // For MP4 the ©nam atom is tried first, then ©trk, before the ID3v2 frame.
        return (meta.xiph["TITLE"]
            ?: meta.mp4["©nam"]
            ?: meta.mp4["©trk"]
            ?: meta.id3v2["TIT2"]
            ?: meta.propertyMap["TITLE"])?.firstNonBlank()
    }

    fun year(meta: Metadata): String? {
        // Xiph and ID3v2 prefer the original date (ORIGINALDATE, TDOR) over the recording or
        // release date, but the property map checks DATE before ORIGINALDATE. The raw string is
        // returned, and yearOnly narrows it to a year.
        return (meta.xiph["ORIGINALDATE"]
            ?: meta.xiph["DATE"]
            ?: meta.xiph["YEAR"]
            ?: meta.mp4["©day"]
            ?: meta.id3v2["TDOR"]
            ?: meta.id3v2["TDRC"]
            ?: meta.id3v2["TDRL"]
            ?: meta.id3v2["TORY"]
            ?: meta.id3v2["TYER"]
            ?: meta.propertyMap["DATE"]
            ?: meta.propertyMap["ORIGINALDATE"]
            ?: meta.propertyMap["YEAR"])?.firstNonBlank()
    }

    fun artistDisplay(meta: Metadata): String {
        // Shares its source with artists(): this form joins the values for display, while the list
        // form also splits a single value on separators.
        val values = artistSource(meta)
        return toDisplayCredit(values)
    }

    fun artists(meta: Metadata): List<String> {
        val values = artistSource(meta)
        return toCleanList(values)
    }

    fun albumArtistDisplay(meta: Metadata): String {
        val values = albumArtistSource(meta)
        return toDisplayCredit(values)
    }

    fun albumArtists(meta: Metadata): List<String> {
        val values = albumArtistSource(meta)
        return toCleanList(values)
    }

    fun composer(meta: Metadata): String? {
        return (meta.xiph["COMPOSERS"]
            ?: meta.xiph["COMPOSER"]
            ?: meta.mp4["----:COM.APPLE.ITUNES:COMPOSERS"]
            ?: meta.mp4["----:COM.APPLE.ITUNES:COMPOSER"]
            ?: meta.mp4["©wrt"]
            ?: meta.id3v2["TXXX:COMPOSERS"]
            ?: meta.id3v2["TCOM"]
            ?: meta.id3v2["TXXX:COMPOSER"]
            ?: meta.propertyMap["COMPOSER"])?.firstNonBlank()
    }

    // disc: the part before '/' of a "n/total" value
    fun disc(meta: Metadata): String? {
        // Example: "2/3" gives "2", and "/3" gives null because nothing is left before the slash.
        val raw = (meta.xiph["DISCNUMBER"]
            ?: meta.mp4["disk"]
            ?: meta.id3v2["TPOS"]
            ?: meta.propertyMap["DISCNUMBER"])?.firstNonBlank()
            ?: return null
        return raw.substringBefore('/').trim().takeIf { it.isNotBlank() }
    }

    // discTotal: literal total tag first, else the part after '/' of the disc number
    fun discTotal(meta: Metadata): String? {
        val literal = (meta.xiph["TOTALDISCS"]
            ?: meta.xiph["DISCTOTAL"]
            ?: meta.xiph["DISCC"]
            ?: meta.propertyMap["DISCTOTAL"])?.firstNonBlank()
        if (literal != null && literal.isNotBlank()) return literal

        // Only the MP4 and ID3v2 number tags are read for the "n/total" form; Xiph DISCNUMBER is
        // not consulted here. Example: "1/2" gives "2", and "1" gives null.
        val slashSource = (meta.mp4["disk"] ?: meta.id3v2["TPOS"])?.firstNonBlank() ?: return null
        if ('/' !in slashSource) return null
        val after = slashSource.substringAfter('/').trim()
        return after.takeIf { it.isNotBlank() }
    }

    // track: the part before '/' of a "n/total" value
    fun track(meta: Metadata): String? {
        val raw = (meta.xiph["TRACKNUMBER"]
            ?: meta.mp4["trkn"]
            ?: meta.id3v2["TRCK"]
            ?: meta.propertyMap["TRACKNUMBER"])?.firstNonBlank()
            ?: return null
        return raw.substringBefore('/').trim().takeIf { it.isNotBlank() }
    }

    // trackTotal: literal total tag first, else the part after '/' of the track number
    fun trackTotal(meta: Metadata): String? {
        val literal = (meta.xiph["TOTALTRACKS"]
            ?: meta.xiph["TRACKTOTAL"]
            ?: meta.xiph["TRACKC"]
            ?: meta.propertyMap["TRACKTOTAL"])?.firstNonBlank()
        if (literal != null && literal.isNotBlank()) return literal

        // Same slash rule as discTotal, applied to trkn or TRCK: "5/12" gives "12".
        val slashSource = (meta.mp4["trkn"] ?: meta.id3v2["TRCK"])?.firstNonBlank() ?: return null
        if ('/' !in slashSource) return null
        val after = slashSource.substringAfter('/').trim()
        return after.takeIf { it.isNotBlank() }
    }

    fun genres(meta: Metadata): List<String> {
        // Blank entries are dropped before parsing, and distinct() removes repeated genres while
        // keeping the first-seen order.
        val rawValues = (meta.xiph["GENRE"]
            ?: meta.mp4["©gen"]
            ?: meta.mp4["gnre"]
            ?: meta.id3v2["TCON"]
            ?: meta.propertyMap["GENRE"])?.mapNotNull { value -> value.trim().takeIf { it.isNotEmpty() } }
            ?: emptyList()
        if (rawValues.isEmpty()) return emptyList()
        return Id3GenreParser.parse(rawValues).distinct()
    }

    // isCompilation: exact equality of the first value with literal "1"
    fun isCompilation(meta: Metadata): Boolean {
        // Uses the first value even if it is blank, so a blank first entry, "true" or "yes" all
        // give false.
        val raw = (meta.xiph["COMPILATION"]
            ?: meta.xiph["ITUNESCOMPILATION"]
            ?: meta.mp4["cpil"]
            ?: meta.mp4["----:COM.APPLE.ITUNES:COMPILATION"]
            ?: meta.mp4["----:COM.APPLE.ITUNES:ITUNESCOMPILATION"]
            ?: meta.id3v2["TCMP"]
            ?: meta.id3v2["TXXX:COMPILATION"]
            ?: meta.id3v2["TXXX:ITUNESCOMPILATION"]
            ?: meta.propertyMap["COMPILATION"])?.firstOrNull()?.trim()
        return raw == "1"
    }

    fun lyrics(meta: Metadata): String {
        // Only the property map is read; the result is an empty string when there are no lyrics.
        return meta.propertyMap["LYRICS"]?.firstOrNull()?.trim() ?: ""
    }

    fun releaseType(meta: Metadata): String {
        // All non-blank values of the chosen key are kept and joined with "; ", for example
        // ["album", "live"] becomes "album; live".
        val values = meta.xiph["RELEASETYPE"]
            ?: meta.xiph["MUSICBRAINZ_ALBUMTYPE"]
            ?: meta.xiph["ALBUMTYPE"]
            ?: meta.mp4["----:COM.APPLE.ITUNES:MUSICBRAINZ ALBUM TYPE"]
            ?: meta.id3v2["TXXX:MUSICBRAINZ ALBUM TYPE"]
            ?: meta.id3v2["TXXX:RELEASETYPE"]
            ?: meta.id3v2["TXXX:RELEASE TYPE"]
            ?: meta.propertyMap["RELEASETYPE"]
        return joinNonBlank(values)
    }

    // replayGainTrack: ReplayGain track gain, else R128 track gain, 0f when both are absent
    fun replayGainTrack(meta: Metadata): Float {
        // Example: "-6.50 dB" has its non-numeric characters stripped to "-6.50" and parses to
        // -6.5f.
        val plain = parseReplayGain(
            meta.xiph["REPLAYGAIN_TRACK_GAIN"]
                ?: meta.mp4["----:COM.APPLE.ITUNES:REPLAYGAIN_TRACK_GAIN"]
                ?: meta.id3v2["TXXX:REPLAYGAIN_TRACK_GAIN"]
                ?: meta.propertyMap["REPLAYGAIN_TRACK_GAIN"]
        )
        val r128 = parseR128(
            meta.xiph["R128_TRACK_GAIN"]
                ?: meta.mp4["----:COM.APPLE.ITUNES:R128_TRACK_GAIN"]
                ?: meta.id3v2["TXXX:R128_TRACK_GAIN"]
                ?: meta.propertyMap["R128_TRACK_GAIN"]
        )
        // When both tags exist, the ReplayGain value is used. A file carrying only one is unaffected,
        // because the missing one is 0f.
        return if (plain != 0f) plain else r128
    }

    // replayGainAlbum: ReplayGain album gain, else R128 album gain, 0f when both are absent
    fun replayGainAlbum(meta: Metadata): Float {
        val plain = parseReplayGain(
            meta.xiph["REPLAYGAIN_ALBUM_GAIN"]
                ?: meta.mp4["----:COM.APPLE.ITUNES:REPLAYGAIN_ALBUM_GAIN"]
                ?: meta.id3v2["TXXX:REPLAYGAIN_ALBUM_GAIN"]
                ?: meta.propertyMap["REPLAYGAIN_ALBUM_GAIN"]
        )
        val r128 = parseR128(
            meta.xiph["R128_ALBUM_GAIN"]
                ?: meta.mp4["----:COM.APPLE.ITUNES:R128_ALBUM_GAIN"]
                ?: meta.id3v2["TXXX:R128_ALBUM_GAIN"]
                ?: meta.propertyMap["R128_ALBUM_GAIN"]
        )
        return if (plain != 0f) plain else r128
    }

    // --- Private helpers ---

    private fun toDisplayCredit(values: Array<String>?): String {
        // Blank entries are dropped. A single value is returned as is; otherwise the values are
        // joined with ", ", so ["A", " B "] becomes "A, B" and an absent key becomes "".
        val list = values?.mapNotNull { value -> value.trim().takeIf { it.isNotEmpty() } } ?: emptyList()
        return if (list.size == 1) list[0] else list.joinToString()
    }

    private fun toCleanList(values: Array<String>?): List<String> {
        val list = values?.mapNotNull { value -> value.trim().takeIf { it.isNotEmpty() } } ?: emptyList()
        // Only a single value is split, so "A & B; C" becomes ["A", "B", "C"]. An array that
        // already holds several values is kept unsplit.
        if (list.size == 1) {
            val expanded = list[0].split(MULTI_VALUE_SEPARATORS).mapNotNull { value -> value.trim().takeIf { it.isNotEmpty() } }
            // If splitting leaves nothing, as with ";", the original single value is returned.
            if (expanded.isNotEmpty()) return expanded
        }
        return list
    }

    private fun Array<String>.firstNonBlank(): String? {
        // Skips blank entries and returns the first non-blank value trimmed, or null if there is
        // none.
        return firstOrNull { it.isNotBlank() }?.trim()
    }

    private fun joinNonBlank(values: Array<String>?): String {
        return values?.mapNotNull { value -> value.trim().takeIf { it.isNotEmpty() } }?.joinToString(RELEASE_TYPE_SEPARATOR) ?: ""
    }

    private fun artistSource(meta: Metadata): Array<String>? {
        // Plural keys win only when they hold more than one value; a single-valued ARTISTS gives
        // way to ARTIST and similar keys and is reached again at the end as a last resort.
        // Example: ARTISTS=["A"] and ARTIST=["A feat. B"] selects "A feat. B".
        return meta.xiph["ARTISTS"]?.multi()
            ?: meta.xiph["ARTIST"]
            ?: meta.mp4["----:COM.APPLE.ITUNES:ARTISTS"]?.multi()
            ?: meta.mp4["©ART"]
            ?: meta.mp4["----:COM.APPLE.ITUNES:ARTIST"]
            ?: meta.id3v2["TXXX:ARTISTS"]?.multi()
            ?: meta.id3v2["TPE1"]
            ?: meta.id3v2["TXXX:ARTIST"]
            ?: meta.propertyMap["ARTIST"]
            ?: meta.xiph["ARTISTS"]
            ?: meta.mp4["----:COM.APPLE.ITUNES:ARTISTS"]
            ?: meta.id3v2["TXXX:ARTISTS"]
    }

    private fun albumArtistSource(meta: Metadata): Array<String>? {
        // Uses the same pattern as artistSource across three spellings of the plural key:
        // multi-valued plurals first, then the singular tags, then single-valued plurals last.
        return meta.xiph["ALBUMARTISTS"]?.multi()
            ?: meta.xiph["ALBUM_ARTISTS"]?.multi()
            ?: meta.xiph["ALBUM ARTISTS"]?.multi()
            ?: meta.xiph["ALBUMARTIST"]
            ?: meta.xiph["ALBUM_ARTIST"]
            ?: meta.xiph["ALBUM ARTIST"]
            ?: meta.mp4["----:COM.APPLE.ITUNES:ALBUMARTISTS"]?.multi()
            ?: meta.mp4["----:COM.APPLE.ITUNES:ALBUM_ARTISTS"]?.multi()
            ?: meta.mp4["----:COM.APPLE.ITUNES:ALBUM ARTISTS"]?.multi()
            ?: meta.mp4["aART"]
            ?: meta.mp4["----:COM.APPLE.ITUNES:ALBUMARTIST"]
            ?: meta.mp4["----:COM.APPLE.ITUNES:ALBUM ARTIST"]
            ?: meta.id3v2["TXXX:ALBUMARTISTS"]?.multi()
            ?: meta.id3v2["TXXX:ALBUM_ARTISTS"]?.multi()
            ?: meta.id3v2["TXXX:ALBUM ARTISTS"]?.multi()
            ?: meta.id3v2["TPE2"]
            ?: meta.id3v2["TXXX:ALBUMARTIST"]
            ?: meta.id3v2["TXXX:ALBUM ARTIST"]
            ?: meta.propertyMap["ALBUMARTIST"]
            ?: meta.xiph["ALBUMARTISTS"]
            ?: meta.xiph["ALBUM_ARTISTS"]
            ?: meta.xiph["ALBUM ARTISTS"]
            ?: meta.mp4["----:COM.APPLE.ITUNES:ALBUMARTISTS"]
            ?: meta.mp4["----:COM.APPLE.ITUNES:ALBUM_ARTISTS"]
            ?: meta.mp4["----:COM.APPLE.ITUNES:ALBUM ARTISTS"]
            ?: meta.id3v2["TXXX:ALBUMARTISTS"]
            ?: meta.id3v2["TXXX:ALBUM_ARTISTS"]
            ?: meta.id3v2["TXXX:ALBUM ARTISTS"]
    }

    fun yearOnly(date: String?): String {
        // Takes the first run of four digits anywhere in the string: "2001-05-12" gives "2001",
        // "12345" gives "1234", and null or digit-free input gives "".
        return date?.let { FOUR_DIGITS.find(it)?.value } ?: ""
    }

    // R128 gains are Q7.8 fixed point relative to -23 LUFS; +5 dB aligns them with ReplayGain
    private fun parseR128(values: Array<String>?): Float {
        val raw = values?.firstNonBlank() ?: return 0f
        val value = REPLAYGAIN_FILTER.replace(raw, "").toFloatOrNull() ?: return 0f
        // Example: a raw value of "512" gives 512 / 256 + 5 = 7f. Characters other than digits,
        // dots and minus signs are stripped first, so "+512" parses the same way.
        return value / 256f + 5f
    }

    private fun parseReplayGain(values: Array<String>?): Float {
        val raw = values?.firstNonBlank() ?: return 0f
        // Unparseable text gives 0f: "abc" filters to an empty string, toFloatOrNull returns null,
        // and the result is 0f.
        return REPLAYGAIN_FILTER.replace(raw, "").toFloatOrNull() ?: return 0f
    }

    /**
     * Returning null for a single-element array lets the elvis chains in the artist sources move
     * on to the next key.
     */
    private fun Array<String>.multi(): Array<String>? = if (size > 1) this else null

    private val FOUR_DIGITS = Regex("\\d{4}")
    /**
     * A leading "+" is removed as well, so "+3.2 dB" becomes "3.2".
     */
    private val REPLAYGAIN_FILTER = Regex("[^0-9.\\-]")
    /**
     * A run of mixed separators such as ", &" counts as one split point.
     */
    private val MULTI_VALUE_SEPARATORS = "[;,&]+".toRegex()
    const val RELEASE_TYPE_SEPARATOR = "; "
}
