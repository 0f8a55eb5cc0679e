package com.pelvefen.music.loaders

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey

/** Short silent WAV files with tags written through jaudiotagger. */
object TaggedAudio {
    fun wav(file: File, title: String, artist: String, album: String?, seconds: Int = 1, fields: Map<FieldKey, String> = emptyMap()): File {
        val rate = 8000
        val data = rate * seconds * 2
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVE".toByteArray())
            .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2)
            .putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data)
        file.parentFile.mkdirs()
        file.writeBytes(header.array() + ByteArray(data))
        val audio = AudioFileIO.read(file)
        val tag = audio.tagOrCreateAndSetDefault
        tag.setField(FieldKey.TITLE, title)
        tag.setField(FieldKey.ARTIST, artist)
        if (album != null) tag.setField(FieldKey.ALBUM, album)
        fields.forEach { (key, value) -> tag.setField(key, value) }
        audio.commit()
        return file
    }
}
