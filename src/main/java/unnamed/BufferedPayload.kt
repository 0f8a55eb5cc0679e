package unnamed

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource

/** A response body read whole into memory, keeping the original's content type and length. */
class BufferedPayload(
    private val contentType: MediaType?,
    private val contentLength: Long,
    private val content: Buffer,
) : ResponseBody() {
    override fun contentType(): MediaType? = contentType

    override fun contentLength(): Long = contentLength

    override fun source(): BufferedSource = content
}
