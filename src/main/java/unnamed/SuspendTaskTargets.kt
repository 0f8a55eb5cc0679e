package unnamed

import com.pelvefen.music.autoeq.AutoEqCatalog
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.ResponseBody

// The targets of SuspendTask's cases that are roles rather than one class.

/** Case 3: the AutoEq catalog kept in a cache file and fetched from the AutoEq service. */
interface AutoEqCatalogCache {
    val catalogApi: dagger.Lazy<AutoEqCatalogApi>

    fun cacheFile(): File

    /** The catalog the bytes hold, or null when they don't parse. */
    fun parse(bytes: ByteArray): AutoEqCatalog?
}

/** The AutoEq catalog service: fetch answers the whole catalog. */
interface AutoEqCatalogApi {
    suspend fun fetch(): ResponseBody
}

/** Case 4: the equalizer's on/off state. */
interface EqualizerStateHolder {
    val enabled: MutableSharedFlow<Boolean>
}

/** Case 5: a job shared by count users, cancelled a while after the last one leaves. */
interface QueueCleanupTask {
    val count: Int
    var job: Job?
}

/** Case 10: a tagger's state, each new one handed to onState. */
interface TaggerHost {
    val state: Flow<Any?>

    suspend fun onState(value: Any?)
}

/** Case 14: the queue restore in progress; join waits for its end. */
interface QueueRestorer {
    suspend fun join()
}

/** Case 11: a metadata source, each value of it handed to onSource. */
interface MetadataSourceHost {
    val source: Flow<Any?>

    suspend fun onSource(value: Any?)
}

/** Case 12: a song source whose context is published as live data. */
interface SongContextHost {
    val context: androidx.lifecycle.LiveData<Any?>
}

/** Case 13: the queue, whose core publishes its events as live data. */
interface QueueEventsHost {
    val core: QueueEvents
}

interface QueueEvents {
    val events: androidx.lifecycle.LiveData<Any?>
}

/** Case 15: the settings screen, showing what its search data source finds. */
interface SettingsSearchHost {
    val searchController: Lazy<SettingsSearchSource>

    fun showSearchResults(results: Any?)
}

interface SettingsSearchSource {
    val dataSource: Flow<Any?>
}

/** Case 16: the song-info sheet: loads the song's details off the main thread and shows them. */
interface SongInfoHost {
    val dataSource: SongInfoSource
    val binding: SongInfoViews?
    val song: com.pelvefen.music.models.Song

    fun getString(resId: Int): String

    fun setText(view: android.widget.TextView, text: String?)

    fun formatBitrate(bitrate: Long): String

    fun formatLength(length: Long): String

    fun channelText(channelMode: Int): String

    fun addRow(container: android.view.ViewGroup, label: String, value: String)
}

interface SongInfoSource {
    fun load(): SongInfoData
}

/** The views case 16 fills. */
class SongInfoViews(
    @JvmField val title: android.widget.TextView,
    @JvmField val duration: android.widget.TextView,
    @JvmField val length: android.widget.TextView,
    @JvmField val codec: android.widget.TextView,
    @JvmField val channels: android.widget.TextView,
    @JvmField val details: android.view.ViewGroup,
    @JvmField val extra: android.view.ViewGroup,
    @JvmField val size: android.widget.TextView,
    @JvmField val codecName: android.widget.TextView,
    @JvmField val bitrate: android.widget.TextView,
    @JvmField val group: android.view.View,
)

/** A song's details as case 16 shows them. */
class SongInfoData(
    @JvmField val title: String?,
    @JvmField val duration: Int?,
    @JvmField val length: Int?,
    @JvmField val metadata: SongInfoMetadata?,
    @JvmField val extra: List<Pair<String, String>>,
    @JvmField val audio: SongInfoPicture?,
)

class SongInfoMetadata(
    @JvmField val codec: String?,
    @JvmField val audioProperties: SongInfoChannels?,
    @JvmField val containerFormat: String?,
    @JvmField val formatProfile: String?,
)

/** The channel layout; -1 when unknown. */
class SongInfoChannels(@JvmField val channelMode: Int)

/** The embedded picture: its size, type and the stream's bitrate. */
class SongInfoPicture(
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val codec: String?,
    @JvmField val bitrate: Long,
)

/** The default case: the tag editor's fields, each non-null value handed to onTagFields. */
interface TagFieldsHost {
    val tagFields: kotlinx.coroutines.flow.StateFlow<androidx.lifecycle.LiveData<Any?>>

    suspend fun onTagFields(fields: Any)
}
