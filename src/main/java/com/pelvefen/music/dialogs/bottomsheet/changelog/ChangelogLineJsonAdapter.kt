/*
 * Converts ChangelogLine to and from JSON, where tag and text are required and hl may be absent.
 * fromJson reads the keys in a loop and clears a bit in mask when hl is present. With hl present
 * it calls the plain constructor; otherwise it calls the Kotlin default-arguments constructor,
 * found by reflection and cached in constructorRef, and passes mask so that hl takes its declared
 * default. toJson always writes all three keys.
 */
package com.pelvefen.music.dialogs.bottomsheet.changelog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import unnamed.ChangelogTag

class ChangelogLineJsonAdapter(moshi: Moshi) : JsonAdapter<ChangelogLine>() {
    /**
     * Volatile so a constructor found on one thread is visible to others; concurrent first calls
     * each look it up and store an equivalent one.
     */
    @Volatile
    private var constructorRef: Constructor<ChangelogLine>? = null
    private val options: JsonReader.Options
    private val tagAdapter: JsonAdapter<ChangelogTag>
    private val textAdapter: JsonAdapter<String>
    private val booleanAdapter: JsonAdapter<Boolean>

    init {
        val options = JsonReader.Options.of("tag", "text", "hl")
        this.options = options
        val emptySet = emptySet<Annotation>()
        this.tagAdapter = moshi.adapter(ChangelogTag::class.java, emptySet, "tag")
        this.textAdapter = moshi.adapter(String::class.java, emptySet, "text")
        this.booleanAdapter = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet, "hl")
    }

    override fun fromJson(reader: JsonReader): ChangelogLine {
        // Starts as false because the reflective constructor needs a value in that slot; when hl
        // is absent, the mask makes the constructor ignore it.
        var hl: Boolean? = false
        reader.beginObject()
        var tag: ChangelogTag? = null
        var text: String? = null
        // Bit 2 cleared means "hl" was read and its default must not be used
        var mask = -1
        while (reader.hasNext()) {
            val selectName = reader.selectName(this.options)
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName != 2) {
                            continue
                        } else {
                            hl = this.booleanAdapter.fromJson(reader)
                            if (hl == null) {
                                throw Util.unexpectedNull("hl", "hl", reader)
                            }
                            // -1 has every bit set and -5 has every bit but bit 2 (value 4), so
                            // this leaves -5: -1 and -5 = -5.
                            mask = mask and -5
                        }
                    } else {
                        text = this.textAdapter.fromJson(reader)
                        if (text == null) {
                            throw Util.unexpectedNull("text", "text", reader)
                        }
                    }
                } else {
                    tag = this.tagAdapter.fromJson(reader)
                    if (tag == null) {
                        throw Util.unexpectedNull("tag", "tag", reader)
                    }
                }
            } else {
                // Unknown keys are skipped with their values.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // A mask of -5 means "hl" was read, so the plain constructor applies. hl cannot be null
        // here because a null would already have thrown.
        if (mask == -5) {
            if (tag == null) {
                throw Util.missingProperty("tag", "tag", reader)
            }
            if (text != null) {
                return ChangelogLine(tag, text, hl!!)
            }
            throw Util.missingProperty("text", "text", reader)
        }
        // Missing "hl": go through the synthetic constructor that applies the default value
        val constructor = this.constructorRef ?: ChangelogLine::class.java.getDeclaredConstructor(
            ChangelogTag::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // As on the plain path, tag is checked before text, so a line missing both reports tag.
        if (tag == null) {
            throw Util.missingProperty("tag", "tag", reader)
        }
        if (text != null) {
            // With bit 2 still set in mask, "hl" takes its declared default. The final null fills the
            // marker parameter.
            return constructor.newInstance(tag, text, hl, mask, null)
        }
        throw Util.missingProperty("text", "text", reader)
    }

    override fun toJson(writer: JsonWriter, value_: ChangelogLine?) {
        if (value_ == null) {
            // A null line is rejected; wrapping the adapter with nullSafe writes JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag")
        this.tagAdapter.toJson(writer, value_.tag)
        writer.name("text")
        this.textAdapter.toJson(writer, value_.text)
        writer.name("hl")
        // hl is written even when false, so written lines always carry all three keys.
        this.booleanAdapter.toJson(writer, value_.hl)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 is the exact length of GeneratedJsonAdapter(ChangelogLine): 21 + 13 + 1 characters.
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("ChangelogLine").append(')')
        return sb.toString()
    }
}
