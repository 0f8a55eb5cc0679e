package com.pelvefen.music.rest.lyrics.canarado.model

import java.lang.reflect.Constructor
import unnamed.e60
import unnamed.et1
import unnamed.gl0
import unnamed.n60
import unnamed.or1
import unnamed.u60
import unnamed.yi

class CanaradoResponseJsonAdapter(moshi: gl0) : e60<CanaradoResponse>() {
    /**
     * The position of each name here is the index matched in fromJson and the bit cleared in
     * mask0, so reorder both together.
     */
    private val options: n60.OOOo0oOOOo = n60.OOOo0oOOOo.OOOo0oOOOo("status", "content")

    private val statusAdapter = moshi.O0o00OOoo0(Status::class.java, yi.oOo00O0o0o, "status")

    private val contentAdapter =
        moshi.O0o00OOoo0(
            or1.OOoOoOOOo0(
                List::class.java,
                Lyrics::class.java,
            ),
            yi.oOo00O0o0o,
            "content",
        )

    /**
     * Volatile so a constructor found by one thread is seen by others; the reflective lookup is
     * reused after the first time.
     */
    @Volatile
    private var constructorCache: Constructor<CanaradoResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"CanaradoResponse"})"

    override fun fromJson(reader: n60): CanaradoResponse {
        var status: Status? = null
        var content: List<Lyrics>? = null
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
                    status = statusAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    content = contentAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.OO0OOOO0o0()

        // -4 is -1 with bits 0 and 1 cleared, so both fields were read and the plain constructor
        // applies.
        return if (mask0 == -4) {
            CanaradoResponse(status, content)
        } else {
            // Some field was absent; for example, only "content" gives -3, and the defaults
            // constructor keeps the default status for that set bit.
            val localConstructor: Constructor<CanaradoResponse> =
                this.constructorCache
                    ?: CanaradoResponse::class.java.getDeclaredConstructor(
                        Status::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        et1.O0o00OOoo0,
                    ).also { this.constructorCache = it }
            localConstructor.newInstance(
                status,
                content,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: u60,
        value: CanaradoResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.O00o000o00()
        writer.O0oOoO0ooo("status")
        statusAdapter.toJson(writer, value.status)
        writer.O0oOoO0ooo("content")
        contentAdapter.toJson(writer, value.content)
        writer.O00oooOoOo()
    }
}
