package com.pelvefen.audiokit

import android.os.ParcelFileDescriptor

import java.io.IOException

/**
 * A seekable, pull-based PCM stream over a compressed audio source.
 *
 * Open it, then read float samples in blocks with [readFloats]; seek with
 * [seekTo].
 *
 * ```
 * PcmDecodeSession.openPath(path)?.use { s ->
 *   val readPcm = { out: FloatArray -> s.readFloats(out) }
 *   s.seekTo(ms * 1000L)
 * }
 * ```
 *
 * The native library is loaded on first use; [openPath]/[openFd] return null if
 * the source could not be opened.
 */
class PcmDecodeSession private constructor(
    private var handle: Long,
    private val pfd: ParcelFileDescriptor?,
) : AutoCloseable {
    /** Output sample rate, Hz. */
    val sampleRate: Int = nativeGetSampleRate(handle)

    /** Output channel count. */
    val channelCount: Int = nativeGetChannelCount(handle)

    /** Total duration in microseconds. */
    val durationUs: Long = nativeGetDurationUs(handle)

    /**
     * Total frame (per-channel sample) count when [durationUs] is positive, else -1.
     */
    val totalFrames: Long = if (durationUs > 0L) durationUs * sampleRate / 1_000_000L else -1L

    /**
     * Reads floats into [out] and returns the native read result.
     */
    fun readFloats(out: FloatArray): Int = readFloats(out, out.size)

    /**
     * Like [readFloats], but fills only the first [capacityFloats] elements of [out].
     */
    fun readFloats(out: FloatArray, capacityFloats: Int): Int {
        val h = handle
        check(h != 0L) { "session is released" }
        // Clamping to out.size keeps the native write within the array when capacityFloats is too
        // large.
        return nativeReadFloats(h, out, minOf(capacityFloats, out.size))
    }

    /**
     * Seeks to [positionUs] microseconds; the next read returns audio from there.
     *
     * @return true on success.
     */
    fun seekTo(positionUs: Long): Boolean {
        // Reads the handle once, so the check and the native call use the same value.
        val h = handle
        check(h != 0L) { "session is released" }
        // The native seek reports success as 0; any other status maps to false.
        return nativeSeek(h, positionUs) == 0
    }

    /** Frees the session and closes the descriptor, if any. Safe to call more than once. */
    fun release() {
        val h = handle
        if (h != 0L) {
            nativeRelease(h)
            handle = 0
        }
        // This runs on every call, even after the handle is already 0. Sessions from openPath have
        // no descriptor to close.
        pfd?.close()
    }

    /**
     * Delegating to release lets `use {}` free the native session and the descriptor.
     */
    override fun close() = release()

    companion object {
        // Loads the native library before openPath or openFd can reach an external method.
        init {
            AudioKitLibrary.ensureLoaded()
        }

        /** Opens a session over a filesystem path. Returns null if it could not be opened. */
        @JvmStatic
        fun openPath(path: String): PcmDecodeSession? {
            val h = nativeOpen(path)
            return if (h == 0L) null else PcmDecodeSession(h, null)
        }

        /**
         * Opens a session over an already-open [ParcelFileDescriptor] via its
         * `/proc/self/fd/` path. [pfd] is closed on failure, or when the session
         * is released. Returns null if it could not be opened.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun openFd(pfd: ParcelFileDescriptor): PcmDecodeSession? {
            // The native side opens the descriptor by path, so pfd must stay open for the
            // session's lifetime. The session takes ownership of it.
            val h = nativeOpen("/proc/self/fd/" + pfd.fd)
            return if (h == 0L) {
                // Ownership passes on failure too, so the caller must not use or close pfd after a
                // null result.
                pfd.close()
                null
            } else {
                PcmDecodeSession(h, pfd)
            }
        }

        @JvmStatic private external fun nativeOpen(url: String): Long

        @JvmStatic private external fun nativeGetSampleRate(handle: Long): Int

        @JvmStatic private external fun nativeGetChannelCount(handle: Long): Int

        @JvmStatic private external fun nativeGetDurationUs(handle: Long): Long

        @JvmStatic private external fun nativeReadFloats(handle: Long, out: FloatArray, capacityFloats: Int): Int

        @JvmStatic private external fun nativeSeek(handle: Long, positionUs: Long): Int

        @JvmStatic private external fun nativeRelease(handle: Long)
    }
}
