/*
 * Finds lyrics for a song and wraps lyric text in a parsed form. The lookup reads the embedded
 * lyrics tag, then, when that text is missing, blank or not synchronized, searches the song's
 * folder for matching .lrc or .txt files. Format detection builds each class in FORMATS by
 * reflection, feeds it the text through setData and asks isValid, which forces a parse. The base
 * class is the plain-text fallback, so parse always returns an object.
 */
package com.pelvefen.music.models.lyrics

import com.pelvefen.music.insets.LyricsFileUtils
import com.pelvefen.music.models.Song
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import java.io.File
import java.io.FileFilter
import java.util.regex.Pattern

open class Lyrics {

    var song: Song? = null
    var data: String? = null
    var parsed = false
    var valid = false

    fun setData(song: Song?, data: String?): Lyrics {
        this.song = song
        this.data = data
        return this
    }

    open val text: String?
        get() {
            return if (data != null) {
                // Collapses runs of three or more line breaks into one blank line, so "a\n\n\n\nb"
                // becomes "a\r\n\r\nb"; two breaks stay as they are.
                data!!.trim().replace("(\r?\n){3,}".toRegex(), "\r\n\r\n")
            } else null
        }

    open val isSynchronized: Boolean
        get() = false

    open fun isValid(): Boolean {
        // Forces a parse so that subclasses set valid from the actual data before it is read.
        parse(true)
        return valid
    }

    open fun parse(force: Boolean): Lyrics {
        // Plain text has no structure to check, so the base form accepts any data, including null.
        valid = true
        parsed = true
        return this
    }

    companion object {
        /**
         * Each entry needs a no-argument constructor and must extend Lyrics, since the companion
         * builds instances with newInstance and casts them.
         */
        private val FORMATS = listOf(SynchronizedLyricsLRC::class.java)

        fun getLyrics(song: Song): String? {
            // An id of -1 skips both the tag read and the folder search and yields null.
            if (song.id == -1L) {
                return null
            }

            val songFile = File(song.path)
            var fileLyrics: String? = null

            // Any read failure is printed and leaves fileLyrics null, and the folder search still
            // runs.
            try {
                val audioFile = AudioFileIO.read(songFile)
                val tag = audioFile.tagOrCreateDefault
                fileLyrics = tag.getFirst(FieldKey.LYRICS)

            } catch (e: Exception) {
                e.printStackTrace()
            }

            return getLyrics(fileLyrics, song, songFile)
        }

        fun getLyrics(lyrics: String?, song: Song, songFile: File): String? {
            var lyrics = lyrics
            // Sidecar files are consulted only when the given text is null, blank or fails every
            // synchronized format; synchronized embedded lyrics are returned as they are.
            if (lyrics == null || lyrics.trim().isEmpty() || !isSynchronized(lyrics)) {
                val absoluteSongFile = songFile.absoluteFile
                val parent = absoluteSongFile.parentFile
                if (parent == null || !parent.exists() || !parent.isDirectory) {
                    return lyrics
                }

                val songName = LyricsFileUtils.withoutExtension(songFile.name)!!
                val quotedName = Pattern.quote(songName)
                val quotedTitle = Pattern.quote(song.title)
                val patterns = ArrayList<Pattern>()
                // Quoting makes characters such as brackets in the file name or title match
                // literally; a file matches if its whole name contains either one and ends in .lrc
                // or .txt, ignoring case.
                patterns.add(Pattern.compile(String.format(".*%s.*\\.(lrc|txt)", quotedName), Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE))
                patterns.add(Pattern.compile(String.format(".*%s.*\\.(lrc|txt)", quotedTitle), Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE))
                val lyricFiles = parent.listFiles(FileFilter { pathname ->
                    for (pattern in patterns) {
                        if (pattern.matcher(pathname.name).matches()) {
                            return@FileFilter true
                        }
                    }
                    false
                })

                if (lyricFiles != null && lyricFiles.isNotEmpty()) {
                    // Each non-blank file replaces the previous result; the loop stops at the
                    // first synchronized one, and otherwise the last non-blank file in listing
                    // order wins.
                    for (lyricFile in lyricFiles) {
                        try {
                            val sidecarLyrics = LyricsFileUtils.readLyrics(lyricFile) ?: continue
                            if (sidecarLyrics.trim().isNotEmpty()) {
                                lyrics = sidecarLyrics
                                if (isSynchronized(lyrics)) {
                                    break
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }
            return lyrics
        }

        fun isSynchronized(data: String?): Boolean {
            for (format in FORMATS) {
                try {
                    val lyrics = (format.newInstance() as Lyrics).setData(null, data)
                    if (lyrics.isValid()) {
                        return true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            return false
        }

        fun parse(song: Song?, data: String?): Lyrics {
            for (format in FORMATS) {
                try {
                    val lyrics = (format.newInstance() as Lyrics).setData(song, data)
                    if (lyrics.isValid()) {
                        return lyrics.parse(false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            // No format accepted the text, so it falls back to the base class, which is always
            // valid.
            return Lyrics().setData(song, data).parse(false)
        }
    }
}
