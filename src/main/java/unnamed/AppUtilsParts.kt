package unnamed

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import java.nio.ByteBuffer
import java.util.logging.Logger

/** A running count, bumped in place (AppUtils.countByKey). */
class Counter {
    @JvmField var count = 0
}

/** A read-only list of ints over array[from until to]. */
class IntArrayView(private val from: Int, private val to: Int, private val array: IntArray) : AbstractList<Int>(), RandomAccess {
    override val size: Int
        get() = to - from

    override fun get(index: Int): Int {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
        return array[from + index]
    }
}

/** A collection of boxed ints, read back as an int array (AppUtils.toIntArray). */
abstract class IntValueList : java.util.AbstractCollection<Int>()

/** Shared empty arrays. */
object EmptyArrays {
    @JvmField val OBJECTS = arrayOfNulls<Any>(0)
}

/** The media store's audio collection. */
object MediaUris {
    @JvmField val baseUri: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
}

/** The logger of the background task runner. */
object Logs {
    @JvmField val logger: Logger = Logger.getLogger("TaskRunner")
}

/** A queue of background tasks, named for the log. */
interface LogTag {
    val name: String
}

/** A background task, logged by what it says of itself. */
interface LogEntry {
    val message: String
}

/** A font's metadata table, read from its "meta" table (AppUtils.readMetadata). */
class MetadataTable {
    lateinit var buffer: ByteBuffer
    var offset = 0
    var tableOffset = 0
    var version: Short = 0
}

/** A type with its parameters, hashed by AppUtils.computeTypeHash. */
interface TypeDescriptor {
    val name: String?

    fun count(): Int

    operator fun get(index: Int): TypeDescriptor

    fun declaration(): Any?
}

/** What a work tag is written through: the work database and its tag DAO. */
interface WorkTagStore {
    val database: Any
    val dao: Any
}

/** The settings of a media format being probed: its sample MIME type. */
class FormatBuilder {
    var sampleMimeType: String? = null
}

/** A media format built from a FormatBuilder. */
class Format2(builder: FormatBuilder) {
    val sampleMimeType: String? = builder.sampleMimeType
}

/** MIME type helpers. */
object MimeTypeUtils {
    /** The MIME type as the codecs name it: lower case, or null when it is not a video type. */
    @JvmStatic
    fun getVideoMime(mimeType: String?): String? {
        val normalized = mimeType?.trim()?.lowercase() ?: return null
        return if (normalized.startsWith("video/")) normalized else null
    }
}

/** A decoder able to play a MIME type, with its capabilities for it. */
class DecoderInfo(@JvmField val name: String, @JvmField val codecInfo: MediaCodecInfo.CodecCapabilities?)

/** Thrown when the codec list cannot be read. */
class CodecException(message: String, cause: Throwable?) : Exception(message, cause)

/** Finds the device's decoders. */
object CodecSelector {
    /** The decoders for mimeType; secure picks those that decode protected content. */
    @JvmStatic
    fun decoders(mimeType: String, secure: Boolean): List<DecoderInfo> {
        val infos = try {
            MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos
        } catch (e: RuntimeException) {
            throw CodecException("Failed to query the codec list", e)
        }
        val result = ArrayList<DecoderInfo>()
        for (info in infos) {
            if (info.isEncoder) continue
            if (info.supportedTypes.none { it.equals(mimeType, true) }) continue
            val capabilities = try {
                info.getCapabilitiesForType(mimeType)
            } catch (e: IllegalArgumentException) {
                continue
            }
            val isSecure = capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback)
            if (secure && !isSecure) continue
            result.add(DecoderInfo(info.name, capabilities))
        }
        return result
    }

    /** Another MIME type the format's decoders may play it as; plain formats have none. */
    @JvmStatic
    fun alternative(format: Format2): String? = null
}

/** The video performance points of API 29, against 720p at 60 frames a second. */
object Api {
    private var current: Any? = null

    @JvmStatic
    fun getPerformancePoints(capabilities: MediaCodecInfo.VideoCapabilities): List<Any>? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) points(capabilities) else null

    @RequiresApi(29)
    private fun points(capabilities: MediaCodecInfo.VideoCapabilities): List<Any>? =
        capabilities.supportedPerformancePoints

    @JvmStatic
    fun initCurrentPoint() {
        if (current == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) current = point720p60()
    }

    @RequiresApi(29)
    private fun point720p60(): Any = MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60)

    @JvmStatic
    fun currentPoint(): Any? = current

    @JvmStatic
    fun toPerformancePoint(point: Any): Any = point

    @JvmStatic
    fun covers(supported: Any, point: Any?): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && point != null && coversPoint(supported, point)

    @RequiresApi(29)
    private fun coversPoint(supported: Any, point: Any): Boolean =
        (supported as MediaCodecInfo.VideoCapabilities.PerformancePoint).covers(point as MediaCodecInfo.VideoCapabilities.PerformancePoint)
}
