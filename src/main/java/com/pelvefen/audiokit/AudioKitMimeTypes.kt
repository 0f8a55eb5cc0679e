package com.pelvefen.audiokit

/**
 * MIME types for audio codecs that Android omits, mapped to and from the
 * FFmpeg codec names used by the native decoder.
 *
 * Codecs covered: APE, TTA, WavPack, Musepack (MPC7/MPC8), DST, DSD (four
 * layouts).
 */
object AudioKitMimeTypes {
    // AudioKit-owned codec MIME types; distinct from the FFmpeg codec names.
    const val AUDIO_APE = "audio/x-ape"
    const val AUDIO_TTA = "audio/x-tta"
    const val AUDIO_WAVPACK = "audio/x-wavpack"
    const val AUDIO_MUSEPACK7 = "audio/x-musepack7"
    const val AUDIO_MUSEPACK8 = "audio/x-musepack8"
    const val AUDIO_DST = "audio/x-dst"
    const val AUDIO_DSD_LSBF = "audio/x-dsd-lsbf"
    const val AUDIO_DSD_MSBF = "audio/x-dsd-msbf"
    const val AUDIO_DSD_LSBF_PLANAR = "audio/x-dsd-lsbf-planar"
    const val AUDIO_DSD_MSBF_PLANAR = "audio/x-dsd-msbf-planar"

    /**
     * Any MIME starting with this prefix counts as an AudioKit type, and its suffix is used as the
     * codec name without checking it against the table below.
     */
    const val FFMPEG_MIME_PREFIX = "audio/x-ak-"

    /** Size of the codec-parameter block stored in initializationData[1]. */
    private const val CODEC_PARAMS_SIZE = 16

    /**
     * Whether [mimeType] is an AudioKit codec handled through the FFmpeg
     * native path. Accepts both the AudioKit MIME types and `audio/x-ak-*` names.
     */
    @JvmStatic
    fun isAudioKitMimeType(mimeType: String?): Boolean = getFfmpegCodecName(mimeType) != null

    /**
     * Return the FFmpeg codec name for an AudioKit MIME, or null if this
     * is not an AudioKit-owned MIME. `audio/x-ak-*` names map to their suffix.
     */
    @JvmStatic
    fun getFfmpegCodecName(mimeType: String?): String? {
        if (mimeType == null) return null
        // The prefix is tested before the table, so "audio/x-ak-ape" also yields "ape".
        // fromFfmpegCodecName("ape") then returns AUDIO_APE, not the prefixed form.
        if (mimeType.startsWith(FFMPEG_MIME_PREFIX)) return mimeType.substring(FFMPEG_MIME_PREFIX.length)
        // Keep this table and fromFfmpegCodecName in step; a name missing from either side breaks
        // the round trip.
        return when (mimeType) {
            AUDIO_APE -> "ape"
            AUDIO_TTA -> "tta"
            AUDIO_WAVPACK -> "wavpack"
            AUDIO_MUSEPACK7 -> "mpc7"
            AUDIO_MUSEPACK8 -> "mpc8"
            AUDIO_DST -> "dst"
            AUDIO_DSD_LSBF -> "dsd_lsbf"
            AUDIO_DSD_MSBF -> "dsd_msbf"
            AUDIO_DSD_LSBF_PLANAR -> "dsd_lsbf_planar"
            AUDIO_DSD_MSBF_PLANAR -> "dsd_msbf_planar"
            else -> null
        }
    }

    /** Map a native FFmpeg codec name back to the AudioKit-owned MIME, or null. */
    @JvmStatic
    fun fromFfmpegCodecName(codecName: String?): String? = when (codecName) {
        "ape" -> AUDIO_APE
        "tta" -> AUDIO_TTA
        "wavpack" -> AUDIO_WAVPACK
        "mpc7" -> AUDIO_MUSEPACK7
        "mpc8" -> AUDIO_MUSEPACK8
        "dst" -> AUDIO_DST
        "dsd_lsbf" -> AUDIO_DSD_LSBF
        "dsd_msbf" -> AUDIO_DSD_MSBF
        "dsd_lsbf_planar" -> AUDIO_DSD_LSBF_PLANAR
        "dsd_msbf_planar" -> AUDIO_DSD_MSBF_PLANAR
        else -> null
    }

    /** Prefixed MIME type for the FFmpeg codec [codecName]. */
    @JvmStatic
    fun mimeForFfmpegCodec(codecName: String): String = "$FFMPEG_MIME_PREFIX$codecName"

    /**
     * Build the fixed [CODEC_PARAMS_SIZE]-byte codec-parameter block
     * for an AudioKit format:
     *
     * layout (16 bytes, big-endian, each int):
     * - `[0..4)`   bits_per_coded_sample (`int`)
     * - `[4..8)`   block_align           (`int`)
     * - `[8..12)`  sample_rate           (`int`, `-1` when unknown)
     * - `[12..16)` bit_rate             (`int`, `-1` when unknown)
     */
    @JvmStatic
    fun buildCodecParams(
        bitsPerCodedSample: Int,
        blockAlign: Int,
        containerSampleRate: Int = -1,
        bitRate: Int = -1,
    ): ByteArray {
        // Example: buildCodecParams(16, 4) gives 00 00 00 10, 00 00 00 04, then FF FF FF FF twice,
        // because the -1 defaults fill the last two slots.
        val dst = ByteArray(CODEC_PARAMS_SIZE)
        writeIntBe(dst, 0, bitsPerCodedSample)
        writeIntBe(dst, 4, blockAlign)
        writeIntBe(dst, 8, containerSampleRate)
        writeIntBe(dst, 12, bitRate)
        return dst
    }

    /**
     * Read the fixed [CODEC_PARAMS_SIZE]-byte codec-parameter block
     * back from a format's `initializationData[1]`.
     *
     * Returns an [IntArray] of exactly 4 values `{bits_per_coded_sample,
     * block_align, container_sample_rate, container_bit_rate}`, or all `-1`
     * when the MIME is not an AudioKit one or the block is missing or too short.
     */
    @JvmStatic
    fun codecParams(mimeType: String?, initializationData: List<ByteArray>): IntArray {
        // Only slot 1 is read; slot 0 is never examined here. A list of fewer than two entries
        // yields all -1.
        if (!isAudioKitMimeType(mimeType) || initializationData.size < 2) {
            return intArrayOf(-1, -1, -1, -1)
        }
        val buf = initializationData[1]
        // Longer buffers are accepted; only the first 16 bytes are decoded.
        if (buf.size < CODEC_PARAMS_SIZE) return intArrayOf(-1, -1, -1, -1)
        return intArrayOf(
            readIntBe(buf, 0),
            readIntBe(buf, 4),
            readIntBe(buf, 8),
            readIntBe(buf, 12),
        )
    }

    private fun writeIntBe(dst: ByteArray, offset: Int, value: Int) {
        // Shifting with ushr and then calling toByte keeps the low 8 bits of each octet. For
        // example, 44100 (0x0000AC44) is stored as 00 00 AC 44.
        dst[offset] = (value ushr 24).toByte()
        dst[offset + 1] = (value ushr 16).toByte()
        dst[offset + 2] = (value ushr 8).toByte()
        dst[offset + 3] = value.toByte()
    }

    /**
     * Kotlin bytes are signed, so `and 0xFF` is needed. Without it, 0xAC would widen to 0xFFFFFFAC
     * and set every higher byte. With it, FF FF FF FF reads back as -1.
     */
    private fun readIntBe(src: ByteArray, offset: Int): Int =
        ((src[offset].toInt() and 0xFF) shl 24) or
            ((src[offset + 1].toInt() and 0xFF) shl 16) or
            ((src[offset + 2].toInt() and 0xFF) shl 8) or
            (src[offset + 3].toInt() and 0xFF)
}
