package com.pelvefen.music.rest.lyrics.canarado.model

import java.lang.reflect.Constructor
import unnamed.e60
import unnamed.et1
import unnamed.gl0
import unnamed.n60
import unnamed.u60
import unnamed.yi

class LyricsJsonAdapter(moshi: gl0) : e60<Lyrics>() {
    /**
     * Name order fixes the when indices and the mask bits below; keep them in step.
     */
    private val options: n60.OOOo0oOOOo = n60.OOOo0oOOOo.OOOo0oOOOo("title", "lyrics", "artist")

    /**
     * A single String adapter reads and writes title, lyrics and artist alike.
     */
    private val stringAdapter = moshi.O0o00OOoo0(String::class.java, yi.oOo00O0o0o, "title")

    @Volatile
    private var constructorCache: Constructor<Lyrics>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"Lyrics"})"

    override fun fromJson(reader: n60): Lyrics {
        var title: String? = null
        var lyrics: String? = null
        var artist: String? = null
        // Each cleared bit marks a property read from JSON; set bits fall back to defaults.
        var mask0 = -1

        reader.O00o000o00()
        while (reader.O00oooOoOo()) {
            when (reader.ooO00oOOOO(options)) {
                -1 -> {
                    // -1 is a name outside options; its entry is passed over without storing
                    // anything or touching mask0.
                    reader.o00ooOO000()
                    reader.oo0o00OOoo()
                }

                0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    lyrics = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    artist = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.OO0OOOO0o0()

        // -8 is -1 with bits 0 to 2 cleared, meaning title, lyrics and artist were all present.
        return if (mask0 == -8) {
            Lyrics(title, lyrics, artist)
        } else {
            // Otherwise, for example, only "title" leaves mask0 at -2, and the defaults
            // constructor keeps null for lyrics and artist.
            val localConstructor: Constructor<Lyrics> =
                this.constructorCache
                    ?: Lyrics::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        et1.O0o00OOoo0,
                    ).also { this.constructorCache = it }
            localConstructor.newInstance(
                title,
                lyrics,
                artist,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: u60,
        value: Lyrics?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.O00o000o00()
        writer.O0oOoO0ooo("title")
        stringAdapter.toJson(writer, value.title)
        writer.O0oOoO0ooo("lyrics")
        stringAdapter.toJson(writer, value.lyrics)
        writer.O0oOoO0ooo("artist")
        stringAdapter.toJson(writer, value.artist)
        writer.O00oooOoOo()
    }
}
