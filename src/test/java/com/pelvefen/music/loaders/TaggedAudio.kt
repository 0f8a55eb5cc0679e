package com.pelvefen.music.loaders

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.id3.framebody.FrameBodyTXXX
import org.jaudiotagger.tag.wav.WavTag

/** Short silent WAV files with tags written through jaudiotagger; txxx goes to ID3 TXXX frames by description. */
object TaggedAudio {
    fun wav(file: File, title: String, artist: String, album: String?, seconds: Int = 1, fields: Map<FieldKey, String> = emptyMap(), txxx: Map<String, String> = emptyMap()): File {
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
        val id3 = (tag as WavTag).iD3Tag
        txxx.forEach { (description, value) -> id3.addField(id3.createFrame("TXXX").apply { body = FrameBodyTXXX(0, description, value) }) }
        audio.commit()
        return file
    }
}
