package unnamed

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.RequestManager
import com.pelvefen.music.activities.main.MainActivityViewModel
import kotlinx.coroutines.CoroutineScope

// The payloads of DispatchProvider's cases that are roles rather than one class, and what those
// cases build.

/** A fragment showing a list through a delegate: the adapter's options and saved state. */
abstract class HostFragment<O, S> : Fragment() {
    abstract fun adapterOptions(): O

    abstract fun adapterState(): S
}

typealias ParcelableFragmentOwner = HostFragment<*, *>
typealias SettingsFragment = HostFragment<*, *>
typealias ListHolder = HostFragment<*, *>

/** The scope a fragment's list work runs in: the fragment's lifecycle scope. */
object FragmentScopes {
    @JvmStatic
    fun scopeOf(fragment: Fragment): CoroutineScope = fragment.lifecycleScope
}

/** Case 0: what a hosted list is built from. */
class FragmentDelegate(
    @JvmField val options: Any?,
    @JvmField val fragment: Fragment,
    @JvmField val owner: Fragment,
    @JvmField val scope: CoroutineScope,
    @JvmField val requestManager: RequestManager,
    @JvmField val state: Any?,
)

/** Case 2: the same for a list whose state is parcelled. */
class ParcelableDelegate(
    @JvmField val scope: CoroutineScope,
    @JvmField val requestManager: RequestManager,
    @JvmField val options: Any?,
    @JvmField val fragment: Fragment,
    @JvmField val state: Any?,
)

/** Case 15: the same for a settings list. */
class SettingsModel(
    @JvmField val scope: CoroutineScope,
    @JvmField val requestManager: RequestManager,
    @JvmField val options: Any?,
    @JvmField val fragment: Fragment,
    @JvmField val state: Any?,
)

/** Case 24: the same for a plain list. */
class ListDelegate(
    @JvmField val requestManager: RequestManager,
    @JvmField val options: Any?,
    @JvmField val fragment: Fragment,
    @JvmField val scope: CoroutineScope,
    @JvmField val owner: Fragment,
    @JvmField val state: Any?,
    @JvmField val host: Fragment,
)

/** Cases 4, 5, 16 and 23: something holding a context. */
interface AudioHolder {
    val context: Context
}

typealias AutoEqSourceHolder = AudioHolder
typealias DataSourceHolder = AudioHolder
typealias PlayHolder = AudioHolder

/** Cases 6, 11, 17 and 20: a list update waiting for its view helpers, at index of adapter. */
class PendingResult(@JvmField val viewHelpers: Any?, @JvmField val adapter: Any?, @JvmField val index: Int)

interface ChannelHolder {
    fun viewHelpers(): Any?
}

interface IndexedSource {
    fun viewHelpers(): Any?

    fun index(): Int
}

typealias ResultOwner = Any

/** Case 17's view helpers, by kind. */
class SimpleViewHelpers(@JvmField val kind: Int)

/** Case 11: the list's update callback and the executors its differences are worked out on. */
class DiffCallbackConfig(@JvmField val callback: Any, @JvmField val holder: ChoreographerHolder)

/** Two values held together, what they are depending on kind (case 11: an executor and view helpers). */
class ChoreographerHolder(@JvmField val first: Any?, @JvmField val kind: Int, @JvmField val second: Any?)

/** Case 7: an activity holding the main view model. */
interface ActivityViewHolder {
    val viewModel: Lazy<MainActivityViewModel>
}

/** Case 7's navigation arguments: the bundle the destination opens with. */
class NavigationArgs private constructor() {
    @JvmField
    val bundle = android.os.Bundle()

    companion object {
        @JvmStatic
        fun create(): NavigationArgs = NavigationArgs()
    }
}

/** Case 7: asks the main screen's navigator to open the destination with the arguments. */
fun MainActivityViewModel.launch(args: NavigationArgs, destinationId: Int) {
    navigationEvents.value = SingleEvent(object : androidx.navigation.NavDirections {
        override val actionId: Int = destinationId
        override val arguments: android.os.Bundle = args.bundle
    })
}

/** Case 8: the application and the database names the shared database is opened with. */
interface DonateHolder {
    val application: Context
    val names: List<String>
    val extraNames: List<String>
}

/** Case 8: the process's shared database of names, created once. */
class NamesDatabase(@JvmField val application: Application, @JvmField val names: List<String>, @JvmField val extraNames: List<String>) {
    companion object {
        @JvmField
        @Volatile
        var instance: NamesDatabase? = null

        @JvmField
        val lock = Any()
    }
}

/** Case 12: bitmap settings over the equalizer's preferences. */
class BitmapUtils(@JvmField val prefs: Any)

/** Case 14: how a database file is opened. */
interface DatabaseArgs {
    val context: Context
    val name: String?
    val useFile: Boolean
    val factory: SQLiteDatabase.CursorFactory?
    val flag: Int
    val walEnabled: Boolean
}

/** Case 14: an open helper over the named file, with a cursor cache. */
class DatabaseHelper(
    context: Context,
    name: String?,
    @JvmField val cursorCache: CursorCache,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int,
) : SQLiteOpenHelper(context, name, factory, version) {
    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}

/** Keeps up to size cursors. */
class CursorCache(@JvmField val size: Int)

/** Case 16: the application context's factory. */
object AppContextFactory {
    @JvmStatic
    fun create(context: Context): Context = context
}

/** Case 22: one value of a map, looked up lazily. */
interface LazyHolder {
    val source: Map<Any?, Any?>
    val key: Any?
}

/** Case 27: a view stub (first) and the view it inflates to (second). */
interface StubHolder {
    val lazy: Pair<Any?, Any?>
}

/** The default case: data held by a fragment. */
interface FragmentDataHolder {
    fun get(): Any?
}
