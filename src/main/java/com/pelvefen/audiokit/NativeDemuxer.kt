package com.pelvefen.audiokit

import java.nio.Buffer
import java.nio.ByteBuffer

/**
 * Native demuxer: reads the compressed packets of an audio track, together
 * with the track parameters and extradata, from a [DataBridge] or a file
 * descriptor.
 *
 * Packets are read by the native code into a direct [ByteBuffer].
 *
 * The native library is loaded when this class is initialized.
 */
class NativeDemuxer private constructor(
    // Data source; null when reading from [fd].
    private val bridge: DataBridge?,
    // File descriptor input; -1 when using bridge input.
    private val fd: Int,
) {
    /**
     * Creates a demuxer reading through [bridge].
     */
    constructor(bridge: DataBridge) : this(bridge, -1)

    /**
     * Read results are byte counts, so 0 and -1 never collide with a packet size.
     */
    companion object {
        /** End-of-stream result of a packet read. */
        const val RESULT_EOF = 0

        /** Error result of a packet read. */
        const val RESULT_ERROR = -1

        // Runs when the class is initialized, before any constructor or overFd, so the external
        // methods are bound before the first native call.
        init {
            AudioKitLibrary.ensureLoaded()
        }

        /**
         * Creates a demuxer reading from the file descriptor [fd].
         */
        fun overFd(fd: Int): NativeDemuxer = NativeDemuxer(null, fd)
    }

    /** Stream/track parameters returned once the demuxer is opened. */
    class TrackInfo(
        /** Codec name (e.g. "ape", "tta"). */
        val codecName: String,
        val sampleRate: Int,
        val channelCount: Int,
        /** Total duration in microseconds. */
        val durationUs: Long,
        val extradata: ByteArray?,
        val bitsPerCodedSample: Int,
        val blockAlign: Int,
        val bitRate: Int,
        val encoderDelay: Int,
        val encoderPadding: Int,
    )

    /** Bridge over the media data source, invoked from native code. */
    interface DataBridge {
        /**
         * Reads up to [length] bytes from the data source's current position into
         * [target] starting at [offset]. Returns the number of bytes read.
         */
        fun read(target: ByteArray, offset: Int, length: Int): Int

        /** Moves the data source's read position to absolute [position] bytes. Returns success. */
        fun seek(position: Long): Boolean

        /** Whether reading from this source has been cancelled. */
        fun isCancelled(): Boolean

        /** Total byte length of the data source. */
        fun length(): Long
    }

    /**
     * A value of 0 means not open: never opened, failed to open, or released.
     */
    private var handle: Long = 0

    private fun checkOpen() {
        if (handle == 0L) throw IllegalStateException("demuxer is not open")
    }

    /**
     * Opens the demuxer over the data source.
     *
     * @return the track parameters, or null if the source could not be opened.
     */
    fun open(): TrackInfo? {
        // Because a failed open or a release leaves the handle at 0, open may be called again
        // afterwards. Only a second open on a live handle throws.
        check(handle == 0L) { "open() called twice" }
        // Bridge input when present, otherwise the file descriptor.
        handle = if (bridge != null) nativeOpen(bridge) else nativeOpenFd(fd)
        // On failure the handle stays 0, so readPacket and seek throw IllegalStateException and
        // release does nothing.
        if (handle == 0L) return null
        // Each getter queries the native state right after opening; TrackInfo is a snapshot and is
        // not refreshed after seeks.
        return TrackInfo(
            codecName = nativeGetCodecName(handle),
            sampleRate = nativeGetSampleRate(handle),
            channelCount = nativeGetChannelCount(handle),
            durationUs = nativeGetDurationUs(handle),
            extradata = nativeGetExtradata(handle),
            bitsPerCodedSample = nativeGetBitsPerCodedSample(handle),
            blockAlign = nativeGetBlockAlign(handle),
            bitRate = nativeGetBitRate(handle),
            encoderDelay = nativeGetEncoderDelay(handle),
            encoderPadding = nativeGetEncoderPadding(handle),
        )
    }

    /**
     * Presentation timestamp (µs) of the packet most recently written by [readPacket].
     * Only valid after a read returns greater than zero.
     */
    var lastPacketPtsUs: Long = -1L
        private set

    /**
     * Reads the next packet payload into [buffer] and returns its byte count.
     * [buffer] must be direct. Returns [RESULT_EOF] at end of stream or [RESULT_ERROR] on failure.
     */
    fun readPacket(buffer: ByteBuffer): Int {
        // This is checked before checkOpen, so a heap buffer fails with IllegalArgumentException
        // even on a closed demuxer.
        require(buffer.isDirect) { "buffer must be direct" }
        checkOpen()
        // The native call returns only the byte count, so the timestamp comes back through the
        // one-element ptsHolder.
        val bytesRead = nativeReadPacket(handle, buffer, ptsHolder)
        // On success the buffer is framed as [0, bytesRead) for the consumer. The casts bind to
        // Buffer.position and Buffer.limit instead of the covariant ByteBuffer overrides, which
        // older runtimes lack.
        if (bytesRead > 0) {
            // This is updated only on a positive read; EOF or an error leaves the previous
            // timestamp in place.
            lastPacketPtsUs = ptsHolder[0]
            (buffer as Buffer).position(0)
            (buffer as Buffer).limit(bytesRead)
        }
        // Non-positive results are returned as they are, and the buffer's position and limit are
        // left untouched.
        return bytesRead
    }

    /**
     * One array is allocated per demuxer and reused by every read.
     */
    private val ptsHolder = LongArray(1)

    /** Seeks the demuxer to [timeUs] microseconds. */
    fun seek(timeUs: Long): Boolean {
        checkOpen()
        return nativeSeek(handle, timeUs)
    }

    /** Frees the native demuxer state. Idempotent. */
    fun release() {
        // Zeroing the handle prevents a second native free and makes later reads fail in
        // checkOpen.
        if (handle != 0L) {
            nativeRelease(handle)
            handle = 0
        }
    }

    private external fun nativeOpen(bridge: DataBridge): Long
    private external fun nativeOpenFd(fd: Int): Long
    private external fun nativeGetCodecName(handle: Long): String
    private external fun nativeGetSampleRate(handle: Long): Int
    private external fun nativeGetChannelCount(handle: Long): Int
    private external fun nativeGetDurationUs(handle: Long): Long
    private external fun nativeGetExtradata(handle: Long): ByteArray?
    private external fun nativeGetBitsPerCodedSample(handle: Long): Int
    private external fun nativeGetBlockAlign(handle: Long): Int
    private external fun nativeGetBitRate(handle: Long): Int
    private external fun nativeGetEncoderDelay(handle: Long): Int
    private external fun nativeGetEncoderPadding(handle: Long): Int
    private external fun nativeReadPacket(
        handle: Long,
        buffer: ByteBuffer,
        ptsOut: LongArray,
    ): Int
    private external fun nativeSeek(handle: Long, timeUs: Long): Boolean
    private external fun nativeRelease(handle: Long)
}
