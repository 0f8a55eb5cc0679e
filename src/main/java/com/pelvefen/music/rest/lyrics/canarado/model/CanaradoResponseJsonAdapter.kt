/*
 * Converts CanaradoResponse to and from a JSON object with the keys "status" and "content", and
 * passes each value to an adapter obtained from the given Moshi instance. Reading fills local
 * variables and records in a bit mask which keys appeared. If every key appeared, it builds the
 * object with the plain constructor. If any key was missing, it uses Kotlin's default-argument
 * constructor, found by reflection and cached in constructorCache. Writing always emits both keys
 * in a fixed order.
 */
package com.pelvefen.music.rest.lyrics.canarado.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

class CanaradoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CanaradoResponse>() {
    /**
     * The index order here must match the when branches in fromJson, where 0 is status and 1 is
     * content.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "content")

    private val statusAdapter = moshi.adapter<Status?>(Status::class.java, emptySet(), "status")

    /**
     * Built with a parameterized List<Lyrics> type so that Moshi resolves an element adapter for
     * Lyrics instead of treating it as a raw list.
     */
    private val contentAdapter =
        moshi.adapter<List<Lyrics>?>(
            Types.newParameterizedType(
                List::class.java,
                Lyrics::class.java,
            ),
            emptySet(),
            "content",
        )

    @Volatile
    private var constructorCache: Constructor<CanaradoResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"CanaradoResponse"})"

    override fun fromJson(reader: JsonReader): CanaradoResponse {
        var status: Status? = null
        var content: List<Lyrics>? = null
        // Each cleared bit marks a property read from JSON; set bits fall back to defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, including any
                    // nested objects, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated key overwrites the earlier value, and a JSON null is kept as
                    // null.
                    status = statusAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    content = contentAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()

        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were present, so the ordinary
        // constructor is enough; if only status was present, mask0 stays at -2, and bit 1 tells
        // the default-argument constructor to use content's default.
        return if (mask0 == -4) {
            CanaradoResponse(status, content)
        } else {
            val localConstructor: Constructor<CanaradoResponse> =
                this.constructorCache
                    ?: CanaradoResponse::class.java.getDeclaredConstructor(
                        Status::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorCache = it }
            // The trailing null fills the DefaultConstructorMarker slot, which only exists to keep
            // the synthetic constructor's signature distinct.
            localConstructor.newInstance(
                status,
                content,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: CanaradoResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Both keys are written even when their values are null; what a null turns into depends on
        // the sub-adapters and the writer.
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
