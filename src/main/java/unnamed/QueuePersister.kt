package unnamed

import android.content.Context
import android.os.Parcel
import com.pelvefen.music.models.QueueSong
import com.pelvefen.music.models.RepeatMode
import com.pelvefen.music.models.ShuffleMode
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.launch

/**
 * Saves the queue whenever QueueState publishes a change, to files/queue_state, and reads it back
 * for QueueHost at the next start.
 */
class QueuePersister(private val context: Context, private val queueState: QueueState) {
    private val file: File get() = File(context.filesDir, "queue_state")

    fun save(snapshot: QueueSnapshot) {
        val parcel = Parcel.obtain()
        val bytes = try {
            parcel.writeInt(VERSION)
            parcel.writeTypedList(snapshot.queue)
            parcel.writeTypedList(snapshot.originalQueue)
            parcel.writeInt(snapshot.position)
            parcel.writeString(snapshot.repeatMode.name)
            parcel.writeString(snapshot.shuffleMode.name)
            parcel.marshall()
        } finally {
            parcel.recycle()
        }
        // Written aside and renamed, so a crash mid-write leaves the last saved queue intact.
        val partial = File(file.path + ".new")
        partial.writeBytes(bytes)
        partial.renameTo(file)
    }

    /** The saved queue, or null when none was saved or it can't be read back. */
    fun load(): QueueSnapshot? {
        if (!file.isFile) return null
        val bytes = file.readBytes()
        val parcel = Parcel.obtain()
        return try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            if (parcel.readInt() != VERSION) return null
            val queue = ArrayList<QueueSong>().also { parcel.readTypedList(it, QueueSong.CREATOR) }
            val original = ArrayList<QueueSong>().also { parcel.readTypedList(it, QueueSong.CREATOR) }
            val position = parcel.readInt()
            val repeat = RepeatMode.valueOf(parcel.readString()!!)
            val shuffle = ShuffleMode.valueOf(parcel.readString()!!)
            QueueSnapshot(queue, original, position, repeat, shuffle)
        } catch (e: RuntimeException) {
            null
        } finally {
            parcel.recycle()
        }
    }

    companion object {
        private const val VERSION = 1

        /**
         * Saves each published change from now on; the state at start is not written back. The
         * state at start is taken here, not when the collector comes to run on its thread, so a
         * change published in between is saved rather than dropped as the first value.
         */
        @JvmStatic
        fun start(persister: QueuePersister, scope: CoroutineScope): Job {
            val atStart = persister.queueState.state.value
            return scope.launch(Dispatchers.IO) {
                persister.queueState.state.dropWhile { it === atStart }.collectLatest { persister.save(it) }
            }
        }
    }
}
