package com.pelvefen.music.models.lyrics

import java.util.TreeMap
import java.util.regex.Pattern

/**
 * Lyrics in the LRC format: lines stamped "[mm:ss.xx]", with an optional "[offset:±ms]" tag.
 * Created by reflection from Lyrics.FORMATS, so it keeps a no-argument constructor.
 */
class SynchronizedLyricsLRC : Lyrics() {
    /** Time in milliseconds to line, in time order. */
    val lines = TreeMap<Int, String>()
    var offset = 0

    override val isSynchronized: Boolean
        get() = true

    override fun isValid(): Boolean {
        parse(false)
        return valid
    }

    override val text: String?
        get() {
            parse(false)
            return if (valid) lines.values.joinToString("\n") else super.text
        }

    override fun parse(force: Boolean): Lyrics {
        if (parsed && !force) return this
        parsed = true
        valid = false
        lines.clear()
        val source = data ?: return this
        for (rawLine in source.split("\r?\n".toRegex())) {
            val line = rawLine.trim()
            if (line.isEmpty()) continue
            val attribute = ATTRIBUTE.matcher(line)
            if (attribute.find()) {
                if (attribute.group(1)!!.trim().lowercase() == "offset") {
                    offset = attribute.group(2)!!.trim().toIntOrNull() ?: 0
                }
                continue
            }
            // A line may carry several stamps; the text after the last one belongs to each.
            val time = TIME.matcher(line)
            val times = ArrayList<Int>()
            var end = 0
            while (time.find() && time.start() == end) {
                val minutes = time.group(1)!!.toInt()
                val seconds = time.group(2)!!.toInt()
                val fraction = time.group(3)
                val millis = when {
                    fraction == null -> 0
                    fraction.length == 1 -> fraction.toInt() * 100
                    fraction.length == 2 -> fraction.toInt() * 10
                    else -> fraction.substring(0, 3).toInt()
                }
                times.add(minutes * 60000 + seconds * 1000 + millis)
                end = time.end()
            }
            if (times.isEmpty()) continue
            val text = line.substring(end).trim()
            for (ms in times) {
                lines[ms + offset] = text
            }
        }
        valid = lines.isNotEmpty()
        return this
    }

    companion object {
        private val ATTRIBUTE = Pattern.compile("^\\[(offset|ti|ar|al|by|length|re|ve):(.*)]$", Pattern.CASE_INSENSITIVE)
        private val TIME = Pattern.compile("\\[(\\d+):(\\d{1,2})(?:[.:](\\d{1,3}))?]")
    }
}
