/*
 * Reads and writes Status as a JSON object with the keys "code", "message" and "failed", and each
 * key has its own adapter from Moshi. code and failed are non-null primitives, so an explicit JSON
 * null for either one stops parsing with an exception, while a missing key keeps the Kotlin
 * default. Missing keys are tracked in a bit mask that chooses between the plain constructor and a
 * cached default-argument constructor.
 */
package com.pelvefen.music.rest.lyrics.canarado.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class StatusJsonAdapter(moshi: Moshi) : JsonAdapter<Status>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "failed")

    /**
     * Int and Boolean are requested with their primitive classes to match the non-null constructor
     * parameters.
     */
    private val codeAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "code")

    private val messageAdapter =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "message",
        )

    private val failedAdapter =
        moshi.adapter<Boolean>(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "failed",
        )

    @Volatile
    private var constructorCache: Constructor<Status>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"Status"})"

    override fun fromJson(reader: JsonReader): Status {
        // These initial values matter only on the plain-constructor path, which runs only when
        // every key was read, so they are always overwritten there.
        var code: Int = 0
        var message: String? = null
        var failed: Boolean = false
        // Each cleared bit marks a property read from JSON; set bits fall back to defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null result becomes an error that names the property, the JSON key and the
                    // reader's path, instead of defaulting to 0.
                    code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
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
                    // Same rule as code: a null for failed is an error, not false.
                    failed = failedAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "failed",
                        "failed",
                        reader,
                    )
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()

        // -8 means all three bits are cleared; for example, JSON {"code":200} leaves mask0 at -2,
        // so message and failed take their defaults of null and false through the reflective
        // constructor.
        return if (mask0 == -8) {
            Status(
                code,
                message,
                failed,
            )
        } else {
            // Int and Boolean are looked up as primitive types to match the synthetic
            // constructor's parameter types; boxed classes would not find it.
            val localConstructor: Constructor<Status> =
                this.constructorCache
                    ?: Status::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorCache = it }
            // code and failed are boxed here because newInstance takes objects, and reflection
            // unboxes them for the primitive parameters.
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
        writer: JsonWriter,
        value: Status?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        // Non-null Int and Boolean values are always written, so the output always contains code
        // and failed.
        codeAdapter.toJson(writer, value.code)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("failed")
        failedAdapter.toJson(writer, value.failed)
        writer.endObject()
    }
}
