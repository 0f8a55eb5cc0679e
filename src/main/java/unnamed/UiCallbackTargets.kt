package unnamed

import android.widget.Checkable
import androidx.fragment.app.DialogFragment
import com.google.android.material.shape.ShapeAppearanceModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The receivers of UiCallbackAdapter's cases: each screen that builds a case gives its views and
// state these roles.

/** Case 2: a text field's change callback. */
interface TextChangeBinding {
    val onTextChanged: (String?) -> Unit
}

/** Case 3: a toggle; onToggle, when set, takes the new state instead of the toggle itself. */
interface ToggleBinding {
    val onToggle: ((Boolean) -> Unit)?
    val toggleState: Checkable
}

/** Case 4: the queue's list; host is the activity it opens songs in. */
interface QueueSongAdapter {
    val host: Any?
}

/** Case 18: a song list; taps open songs only while nothing is selected. */
interface SongAdapter {
    val host: Any?
    val selectedItems: Set<*>
}

/** Case 19: a list of parcelable songs. */
interface ParcelableSongAdapter {
    val host: Any?
    val selectedItems: Set<*>
}

/** A store of a map of settings (mood tags to values), written on its own scope. */
interface MapStore {
    val scope: CoroutineScope

    suspend fun save(map: Map<*, *>)
}

/** Case 5: the moods kept as preferences. */
interface MapPreferenceStore : MapStore

/** Case 6: the moods kept in the cache. */
interface MapCacheStore : MapStore

/** Case 7: the moods kept in the screen's state. */
interface MapStateHolder : MapStore

/** Case 26: the moods synced to the library; scope is a coroutine scope. */
interface MapSyncHandler : MapStore

/**
 * The suspending steps of UiCallbackAdapter's map cases: 0x18 and 0x19 save `first` (the map) in
 * `second` (the store); 0x1a saves `second` in `first`.
 */
class MergedSuspendLambda(
    private val kind: Int,
    private val completion: Continuation<*>?,
    private val first: Any?,
    private val second: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0x18, 0x19 -> (second as MapStore).save(first as Map<*, *>)
            else -> (first as MapStore).save(second as Map<*, *>)
        }
    }
}

/** Case 26's step: saves the map in the handler. */
class MapSyncJob(
    private val handler: MapSyncHandler,
    private val map: Map<*, *>,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        handler.save(map)
    }
}

/** Case 8: a dialog that closes once its request succeeds or fails. */
abstract class ResultDialog : DialogFragment()

/** Case 15: option labels beside the values they describe. */
interface LabeledValues {
    val labels: List<String>
    val values: List<Describable>
}

/** A value that says itself in words. */
interface Describable {
    fun describe(): String
}

/** Case 16: a seek slider's controller. */
interface SeekController {
    val sliderState: Any?

    fun onProgressChanged(progress: Int)

    fun setDragging(dragging: Boolean)
}

/** A slider's integer position. */
interface IntSliderState {
    val position: androidx.lifecycle.MutableLiveData<Int>
}

/** Case 17: the sleep timer dialog. */
interface SleepTimerDialog {
    fun close()
}

/** Cases 20 and 21: a view model that loads a list; state is its MutableResultState. */
interface LoadingViewModel {
    val state: Any
}

/** Case 23: the tag editor's draft of a song's tags, and a row per tag. */
interface TagDraftEditor {
    val draft: TagDraft
    val rows: Map<String, Any?>

    fun refresh()
}

/** The tags being edited, and those taken off. */
interface TagDraft {
    val tags: MutableList<String>
    val removedTags: MutableList<String>
}

/** A tag's row: a frame drawn in the row style's shape. */
abstract class TagRow(context: android.content.Context) : android.widget.FrameLayout(context) {
    abstract val style: TagRowStyle
}

/** How tag rows are drawn. */
interface TagRowStyle {
    val shape: TagRowShape
}

interface TagRowShape {
    val appearance: ShapeAppearanceModel
}

/** Case 27: a slider binding. */
interface SliderBinding {
    val slider: Any
}

/** Where playback stands: position and duration, in the slider's units. */
class PositionUpdate(@JvmField val current: Float, @JvmField val total: Long)

/** Case 14: a list screen's selection. */
interface SelectionController {
    val adapter: SelectableAdapter?
    val viewModel: SelectionViewModel
    val selectionBar: SelectionBar?
    val toolbarHost: Any?
}

interface SelectionViewModel {
    val selectedItems: SelectionState
}

interface SelectionState {
    fun currentValue(): Any?
}

/** The bar shown while items are selected, with the count rolling in it. */
interface SelectionBar {
    val isShowing: Boolean
    val numberRollView: NumberRoll

    fun hide()

    fun show(host: Any?, controller: SelectionController)
}

interface NumberRoll {
    fun setNumber(number: Int, animate: Boolean)
}
