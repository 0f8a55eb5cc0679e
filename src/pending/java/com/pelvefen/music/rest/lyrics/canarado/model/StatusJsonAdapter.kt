package com.pelvefen.music.rest.lyrics.canarado.model

import java.lang.reflect.Constructor
import unnamed.e60
import unnamed.et1
import unnamed.gl0
import unnamed.n60
import unnamed.u60
import unnamed.yi

class StatusJsonAdapter(moshi: gl0) : e60<Status>() {
    /**
     * Name order fixes the when indices and the mask bits below.
     */
    private val options: n60.OOOo0oOOOo = n60.OOOo0oOOOo.OOOo0oOOOo("code", "message", "failed")

    private val codeAdapter = moshi.O0o00OOoo0(Int::class.javaPrimitiveType, yi.oOo00O0o0o, "code")

    private val messageAdapter =
        moshi.O0o00OOoo0(
            String::class.java,
            yi.oOo00O0o0o,
            "message",
        )

    private val failedAdapter =
        moshi.O0o00OOoo0(
            Boolean::class.javaPrimitiveType,
            yi.oOo00O0o0o,
            "failed",
        )

    @Volatile
    private var constructorCache: Constructor<Status>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"Status"})"

    override fun fromJson(reader: n60): Status {
        // Each starting value is either overwritten by a read or ignored by the defaults
        // constructor because its bit stays set.
        var code: Int = 0
        var message: String? = null
        var failed: Boolean = false
        // Each cleared bit marks a property read from JSON; set bits fall back to defaults.
        var mask0 = -1

        reader.O00o000o00()
        while (reader.O00oooOoOo()) {
            when (reader.ooO00oOOOO(options)) {
                -1 -> {
                    reader.o00ooOO000()
                    reader.oo0o00OOoo()
                }

                0 -> {
                    // code is a non-null Int, so an explicit JSON null throws here instead of
                    // leaving 0.
                    code = codeAdapter.fromJson(reader) ?: throw et1.oo0ooOoo0O(
                        "code",
                        "code",
                        reader,
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    message = messageAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    // The same rule applies to failed: a null value throws rather than becoming
                    // false.
                    failed = failedAdapter.fromJson(reader) ?: throw et1.oo0ooOoo0O(
                        "failed",
                        "failed",
                        reader,
                    )
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.OO0OOOO0o0()

        // -8 means code, message and failed were all read.
        return if (mask0 == -8) {
            Status(
                code,
                message,
                failed,
            )
        } else {
            // For example, {"code":404} clears only bit 0, giving -2; message and failed then take
            // their defaults, null and false.
            val localConstructor: Constructor<Status> =
                this.constructorCache
                    ?: Status::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        et1.O0o00OOoo0,
                    ).also { this.constructorCache = it }
            localConstructor.newInstance(
                code,
                message,
                failed,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: u60,
        value: Status?,
    ) {
        // toJson needs a non-null value; a null must be handled by a wrapping adapter, as the
        // message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.O00o000o00()
        writer.O0oOoO0ooo("code")
        codeAdapter.toJson(writer, value.code)
        writer.O0oOoO0ooo("message")
        messageAdapter.toJson(writer, value.message)
        writer.O0oOoO0ooo("failed")
        failedAdapter.toJson(writer, value.failed)
        writer.O00oooOoOo()
    }
}
