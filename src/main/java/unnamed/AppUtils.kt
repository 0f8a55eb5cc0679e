/*
 * Static helpers used across the app, held in the companion of an abstract type whose onItem and
 * onError receive a SongRecommender or a failure. The helpers do not depend on each other, except
 * that readAllBytes uses copyStream and escapeSpecialChars reads ESCAPE_CHARS. They cover index
 * and range checks, stream copying, string escaping and ASCII upper-casing, duration formatting,
 * pending intents, URI tests, transition-scene tags, animator timing, a table lookup in a mapped
 * buffer, a video decoder probe and work-tag inserts. The only stored values are the telemetry
 * feature constants and the escape character set.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.MediaCodecInfo
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.WorkDatabase_Impl
import com.pelvefen.music.R
import com.pelvefen.music.models.Song
import com.pelvefen.music.service.MusicService
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Collections
import kotlin.collections.Grouping
import androidx.work.impl.model.WorkTag as WorkTagEntry
import androidx.work.impl.model.WorkTagDao as TagInsertAdapter
import com.google.android.gms.common.Feature as FeatureFlag
import com.google.android.gms.common.util.CrashUtils
import com.google.android.material.color.utilities.Hct as HuePoint
import com.google.common.collect.ImmutableList as FeatureList
import com.pelvefen.music.models.Artist as AlbumItem

/**
 * Subclasses get results through onItem and failures through onError; none of the companion
 * functions call either one.
 */
abstract class AppUtils {
    abstract fun onItem(item: SongRecommender)
    abstract fun onError(throwable: Throwable)
    
    companion object {
        // The list and size helpers the blacklist and artist sheets call.
        @JvmStatic fun <T> singletonList(item: T): List<T> = Collections.singletonList(item)

        @JvmStatic fun dpToPx(value: Float, context: Context): Float = DimenUtils.dpToPx(value, context)

        // Feature descriptor for client telemetry with version 1L; TELEMETRY_FEATURES wraps it in
        // a one-element array.
        val TELEMETRY_FEATURE = FeatureFlag("CLIENT_TELEMETRY", -1, 1L)

        val TELEMETRY_FEATURES = arrayOf(TELEMETRY_FEATURE)

        // Characters that escapeSpecialChars prefixes with a backslash; the backslash itself is in
        // the set, so existing backslashes are doubled.
        val ESCAPE_CHARS = charArrayOf('+', '-', '&', '|', '!', '(', ')', '{', '}', '[', ']', '^', '"', '~', '*', '?', ':', '\\', '/')

        // Left-aligns the message and pads it to at least 22 characters so entry messages line up
        // in the fine-level log, e.g. "load" becomes "load" followed by 18 spaces.
        fun logLine(entry: LogEntry, tag: LogTag, message: String) {
            Logs.logger.fine("${tag.name} ${String.format("%-22s", message)}: ${entry.message}")
        }

        // An empty request returns an empty list without touching the repository. Names are
        // matched through a set, so a repeated name matches once, and every map value must be
        // non-null or song!! throws NullPointerException.
        fun filterSongsByArtist(list: ArrayList<String>, map: Map<*, Song?>, context: Context): List<AlbumItem?> {
            if (list.isEmpty()) {
                return emptyList()
            }
            val set = list.toSet()

            val songs = buildList {
                for (song in map.values) {
                    if (set.contains(song!!.artistName)) {
                        add(song)
                    }
                }
            }

            // Position of each artist name in the requested list
            val indexOfParty = list.withIndex().associate { it.value to it.index }

            val instance = ArtistRepository.getInstance(context)

            // The matched songs go to loadArtists, and the result is ordered by an AlbumRankMapper
            // built from the position map and 2.
            return instance.loadArtists(songs, false).sortedWith(AlbumRankMapper(indexOfParty, 2))
        }

        // An Exception raised while writing to DropBox is logged under the tag CrashUtils and is
        // not propagated to the caller.
        fun recordCrash(context: Context, e: Throwable) {
            try {
                CrashUtils.addDynamiteErrorToDropBox(context, e)
            } catch (exception: java.lang.Exception) {
                Log.e("CrashUtils", "Error adding exception to DropBox!", exception)
            }
        }

        // Empty input returns Collections.emptyList(); otherwise the values are exposed through an
        // IntArrayView spanning indices 0 until size.
        fun intList(vararg values: Int): List<Int> =
            if (values.isEmpty()) Collections.emptyList()
            else IntArrayView(0, values.size, values)
        
        fun cancelInputEvents(view: View) {
            view.cancelPendingInputEvents()
        }

        // Element check: valid indices run from 0 until size, so index 3 with size 3 throws.
        fun checkIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
        }

        // Position check: index may equal size, so 3 with size 3 passes but 4 throws.
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) throw IndexOutOfBoundsException("index: $index, size: $size")
        }

        // Bounds are tested before order, so fromIndex -1 raises IndexOutOfBoundsException even
        // when fromIndex > toIndex also holds; an empty range such as 2..2 passes.
        fun checkRangeBounds(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            if (fromIndex > toIndex) throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }

        // Copies until read returns a negative count, which marks end of stream; neither stream is
        // closed, and a zero-byte read simply loops again.
        @Throws(IOException::class)
        fun copyStream(input: InputStream, output: OutputStream) {
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            while (true) {
                val bytesRead = input.read(buffer)
                if (bytesRead < 0) break
                output.write(buffer, 0, bytesRead)
            }
        }

        // activity must be non-null, because the !! throws before anything is shown; the tag
        // "sleep_timer_status" names the sheet in the fragment manager.
        fun showSleepTimer(activity: FragmentActivity?) {
            val sheet = SleepTimerActiveSheet()
            sheet.show(activity!!.supportFragmentManager, "sleep_timer_status")
        }

        // Counts elements per key in first-seen order, since LinkedHashMap keeps insertion order;
        // e.g. keys a, b, a give {a=2, b=1}.
        fun <T, K> countByKey(grouping: Grouping<T, K>): Map<K, Int> {
            val counters = LinkedHashMap<K, Counter>()
            val iter = grouping.sourceIterator()
            while (iter.hasNext()) {
                val key = grouping.keyOf(iter.next())
                val counter = counters[key] ?: if (counters.containsKey(key)) null else Counter()
                counter!!.count++
                counters[key] = counter!!
            }
            return counters.mapValues { it.value!!.count }
        }

        // Returns a copy in which each ESCAPE_CHARS character is preceded by a backslash, e.g. a+b
        // becomes a\+b; an empty string stays empty.
        fun escapeSpecialChars(s: String): String {
            val builder = StringBuilder(s.length)

            for (i in 0 until s.length) {
                val char = s[i]
                if (ESCAPE_CHARS.contains(char)) {
                    builder.append('\\')
                }

                builder.append(char)
            }
            return builder.toString()
        }

        // Returns 2 if a performance point reported by a decoder covers the current point, 1 if
        // the deciding decoder has points but none cover it, and 0 if no decoder has points or a
        // CodecException occurs.
        fun getAvcPerformanceLevel(isSecure: Boolean): Int {
            return try {
                val formatBuilder = FormatBuilder()
                formatBuilder.sampleMimeType = MimeTypeUtils.getVideoMime("video/avc")
                val format = Format2(formatBuilder)
                // A null MIME type after the format is built ends the probe with 0.
                val mimeType = format.sampleMimeType ?: return 0
                val decoderInfos =
                    CodecSelector.decoders(mimeType, isSecure)
                val alternativeMimeType = CodecSelector.alternative(format)
                val alternativeDecoderInfos: List<*> =
                    if (alternativeMimeType == null) FeatureList.of<Any>() else CodecSelector.decoders(
                        alternativeMimeType, isSecure)
                val listBuilder = FeatureList.builder<Any>()
                listBuilder.addAll(decoderInfos)
                listBuilder.addAll(alternativeDecoderInfos.filterNotNull())
                val decoderInfosSoftMatch: FeatureList<Any> = listBuilder.build()
                // Decoders are checked in list order, those for the primary MIME type first; the
                // first decoder with a non-empty point list decides the result, so later decoders
                // are never consulted.
                for (i in 0 until decoderInfosSoftMatch.size) {
                    val decoderInfo: MediaCodecInfo.CodecCapabilities? =
                        (decoderInfosSoftMatch[i] as DecoderInfo).codecInfo
                    if (decoderInfo == null) {
                        continue
                    }
                    val videoCapabilities: MediaCodecInfo.VideoCapabilities? = decoderInfo.videoCapabilities
                    if (videoCapabilities != null) {
                        val supportedPerformancePoints =
                            Api.getPerformancePoints(videoCapabilities)
                        if (supportedPerformancePoints == null || supportedPerformancePoints.isEmpty()) {
                            continue
                        }
                        Api.initCurrentPoint()
                        val currentPoint = Api.currentPoint()
                        for (index in 0 until supportedPerformancePoints.size) {
                            val supportedPerformancePoint =
                                supportedPerformancePoints[index]
                            if (Api.covers(Api.toPerformancePoint(supportedPerformancePoint), currentPoint)) {
                                return 2
                            }
                        }
                        return 1
                    }
                }
                0
            } catch (e: CodecException) {
                0
            }
        }

        // Keeps p unless its rounded hue is 90 to 111, its rounded chroma is above 16 and its
        // rounded tone is below 65; such points get tone 70 with hue and chroma kept. E.g. hue
        // 100, chroma 30, tone 50 becomes tone 70, while tone 64.6 rounds to 65 and is returned
        // unchanged.
        fun normalizeHuePoint(p: HuePoint): HuePoint {
            return if (Math.round(p.hue) < 90.0 || Math.round(p.hue) > 111.0 || Math.round(p.chroma) <= 16.0 || Math.round(
                    p.tone) >= 65.0) p else HuePoint.from(p.hue, p.chroma, 70.0)
        }

        // Rounds half away from zero to µs, ms or s and right-aligns the result in six characters;
        // seconds get a trailing space to match the width of "ms". E.g. 1500000 ns gives
        // (1500000+500000)/1000000 = "  2 ms", 999600 ns gives "1 ms" rather than 1000 µs, and
        // -1500 ns gives -2 µs.
        fun formatNanos(nanos: Long): String {
            return "%6s".format(
                when {
                    nanos <= -999500000 -> "${(nanos - 500000000) / 1000000000} s "
                    nanos <= -999500 -> "${(nanos - 500000) / 1000000} ms"
                    nanos <= 0 -> "${(nanos - 500) / 1000} \u00b5s"
                    nanos < 999500 -> "${(nanos + 500) / 1000} \u00b5s"
                    nanos < 999500000 -> "${(nanos + 500000) / 1000000} ms"
                    else -> "${(nanos + 500000000) / 1000000000} s "
                }
            )
        }

        // With request code 0 and FLAG_UPDATE_CURRENT, a later call with an equal intent reuses
        // the same PendingIntent and replaces its extras; FLAG_IMMUTABLE stops the receiver from
        // filling in intent fields.
        fun getActivityPendingIntent(context: Context, intent: Intent): PendingIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // Throws ClassCastException whenever the group carries a transition scene tag;
        // clearTransitionScene removes that tag.
        fun checkNoTransitionScene(group: ViewGroup) {
            if (group.getTag(R.id.transition_current_scene) != null) {
                throw ClassCastException()
            }
        }

        // Combines the type name, the content hash of typeParams, a 31-based hash over each
        // member's name and one over each member's declaration, with null counting as 0. Members
        // are visited from index 0 to count() - 1, because count() - remaining starts at 0.
        fun computeTypeHash(type: TypeDescriptor, typeParams: Array<TypeDescriptor>): Int {
            var hash = 31 * type.name.hashCode() + typeParams.contentHashCode()
            var remaining = type.count()
            var nameHash = 1
            while (remaining > 0) {
                val param = type.get(type.count() - remaining--)
                nameHash = 31 * nameHash + (param.name?.hashCode() ?: 0)
            }
            remaining = type.count()
            var declarationHash = 1
            while (remaining > 0) {
                val case = type.get(type.count() - remaining--)
                declarationHash = 31 * declarationHash + (case.declaration()?.hashCode() ?: 0)
            }
            return 31 * (31 * hash + nameHash) + declarationHash
        }

        // For each tag, inserts a WorkTag row pairing that tag with id, one transaction per tag;
        // an empty set does nothing. If insert throws, endTransaction runs without
        // setTransactionSuccessful, so that tag's insert is rolled back while earlier tags stay
        // committed.
        fun cancelWorkByTags(holder: WorkTagStore, id: String, tags: Set<String>) {
            tags.forEach {
                val wt = WorkTagEntry(it, id)
                val worksDb = holder.database as WorkDatabase_Impl
                worksDb.assertNotSuspendingTransaction()
                worksDb.beginTransaction()
                try {
                    val worksDao = holder.dao as TagInsertAdapter
                    worksDao.insert(wt)
                    worksDb.setTransactionSuccessful()
                } finally {
                    worksDb.endTransaction()
                }
            }
        }

        // Matches only the external storage documents authority with a path starting /tree/home:
        // or /document/home:; the comparison is case-sensitive.
        fun isExternalHomeUri(uri: Uri): Boolean =
            uri.authority == "com.android.externalstorage.documents" &&
            uri.path.let { uriPath ->
                uriPath != null && (uriPath.startsWith("/tree/home:", false) || uriPath.startsWith("/document/home:", false))
            }

        // Rejects six specific AudioDeviceInfo type codes and accepts every other type.
        fun isSupportedAudioDevice(info: AudioDeviceInfo) =
             info.type != 2 && info.type != 1 && info.type != 18 && info.type != 7 && info.type != 25 && info.type != 0

        fun isFileUri(uri: Uri): Boolean =
            uri.scheme == "file"

        // A null path counts as not a tree URI.
        fun isTreeUri(uri: Uri): Boolean =
            uri.path.let { uriPath ->
                uriPath != null && uriPath.startsWith("/tree/", false)
            }

        // Puts a 0-to-0 ValueAnimator at the front of the list whose duration is the latest end
        // time (startDelay + duration), so the set lasts at least that long; e.g. 100+200 and
        // 0+250 give 300 ms. The list is changed in place, and a null entry throws at the !!.
        fun playTogetherWithDummy(set: AnimatorSet, list: ArrayList<Animator?>) {
            var totalDuration: Long = 0
            for (animation in list) {
                totalDuration = maxOf(totalDuration, animation!!.startDelay + animation.duration)
            }
            ValueAnimator.ofInt(0, 0).apply {
                duration = totalDuration
            }.also {
                list.add(0, it)
            }
            set.playTogether(list)
        }

        // Reads a big-endian table directory through a duplicate, so the caller's buffer position
        // is untouched. It finds the table tagged as noted below, then scans that table's entries
        // for one of two tags. A record count over 100, a missing table or a missing entry raises
        // IOException.
        fun readMetadata(buffer: MappedByteBuffer): MetadataTable {
            val metadataBuffer = buffer.duplicate()
            var offset = -1L
            metadataBuffer.order(ByteOrder.BIG_ENDIAN)
            // Skips 4 bytes and reads the record count as unsigned 16-bit, then skips 6 more
            // header bytes; each record that follows takes 16 bytes.
            metadataBuffer.position(metadataBuffer.position() + 4)
            val recordCount = metadataBuffer.short.toUShort().toInt()
            if (recordCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            metadataBuffer.position(metadataBuffer.position() + 6)
            for (i in 0 until recordCount) {
                val id = metadataBuffer.int
                metadataBuffer.position(metadataBuffer.position() + 4)
                // Offsets are unsigned 32-bit values widened to Long, so values above
                // Int.MAX_VALUE do not turn negative.
                val recordOffset = metadataBuffer.int.toUInt().toLong()
                metadataBuffer.position(metadataBuffer.position() + 4)
                // Table tag "meta"
                if (1835365473 == id) {
                    offset = recordOffset
                    break
                }
            }
            if (offset == -1L) {
                throw IOException("Cannot read metadata.")
            }
            // Adding (offset - position) to the position lands exactly on offset; the next step
            // skips 12 header bytes before the entry count.
            metadataBuffer.position(metadataBuffer.position() + (offset - metadataBuffer.position()).toInt())
            metadataBuffer.position(metadataBuffer.position() + 12)
            val listSize = metadataBuffer.int.toUInt().toLong()
            
            for (i in 0 until listSize) {
                // Each entry is three ints: a tag, an offset relative to the table start, and a
                // third int that is read and discarded.
                val dictId = metadataBuffer.int
                val recOffset = metadataBuffer.int.toUInt().toLong()
                metadataBuffer.int
                // Entry tags "Emji" and "emji"
                if (1164798569 == dictId || 1701669481 == dictId) {
                    metadataBuffer.position((offset + recOffset).toInt())
                    val table = MetadataTable()
                    // From here the data is read little-endian. offset is the entry start plus the
                    // int stored there, tableOffset is offset minus the int at offset, and version
                    // is the short at tableOffset. E.g. an entry at 1000 holding 12 gives offset
                    // 1012, and an int 8 at 1012 gives tableOffset 1004.
                    metadataBuffer.order(ByteOrder.LITTLE_ENDIAN)
                    val len = metadataBuffer.getInt(metadataBuffer.position())
                    val tOffset = len + metadataBuffer.position()
                    table.buffer = metadataBuffer
                    table.offset = tOffset
                    table.tableOffset = tOffset - metadataBuffer.getInt(tOffset)
                    table.version = table.buffer.getShort(table.tableOffset)
                    return table
                }
            }
            throw IOException("Cannot read metadata.")
        }

        @Throws(IOException::class)
        fun readAllBytes(stream: InputStream): ByteArray {
            // available() only sets the starting capacity, never below DEFAULT_BUFFER_SIZE;
            // copyStream still reads to end of stream.
            val out = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, stream.available()))
            copyStream(stream, out)
            return out.toByteArray()
        }

        // Builds an explicit MusicService intent carrying the action. The action takes part in
        // intent equality, so each action gets its own PendingIntent even though every call uses
        // request code 0.
        fun getServicePendingIntent(context: Context, action: String): PendingIntent {
            val intent = Intent(action).apply {
                component = ComponentName(context, MusicService::class.java)
            }
            MediaUris.baseUri
            return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        fun clearTransitionScene(group: ViewGroup) {
            group.setTag(R.id.transition_current_scene, null)
        }

        // Each element is unboxed through Number, so an element that is not a Number throws
        // ClassCastException.
        fun toIntArray(collection: IntValueList): IntArray {
            val boxed = collection.toArray(EmptyArrays.OBJECTS)
            val result = IntArray(boxed.size)
            for (i in boxed.indices) {
                result[i] = (boxed[i] as Number).toInt()
            }
            return result
        }

        // Returns s itself when it has no a-z letters. Otherwise it copies once at the first
        // lowercase letter and flips bit 32 of every a-z character from there, so "abC1" becomes
        // "ABC1"; non-ASCII letters are left as they are.
        fun toUpperCaseAscii(s: String): String {
            val length = s.length
            for (i in 0 until length) {
                if (s[i] >= 'a' && s[i] <= 'z') {
                    val array = s.toCharArray()
                    for (j in i until length) {
                        if (array[j] >= 'a' && array[j] <= 'z') {
                            array[j] = array[j].code.xor(32).toChar().code.toChar()
                        }
                    }
                    return String(array)
                }
            }
            return s
        }
    }
}
