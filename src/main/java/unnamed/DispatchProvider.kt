/*
 * Turns a case number and a payload into a lazily computed value: each instance is a no-argument
 * function whose invoke casts the payload to the type its case expects and then builds, looks up
 * or runs something. Many cases build Glide-backed delegates from a fragment, using its request
 * manager, scope, adapter options and adapter state. Others open shared preferences, get system
 * services or run a callable or runnable. Two cases create process-wide shared state behind a
 * lock: one database instance and one background executor. Callers must pair each caseIndex with a
 * payload of the matching type.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.view.ViewStub
import android.widget.TextView

import com.bumptech.glide.Glide
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivityViewModel
import com.pelvefen.music.fragments.main.main.MainFragment
import com.pelvefen.music.glide.artist.ArtistSignatureUtil
import com.pelvefen.music.models.tag.JAudioTag
import com.pelvefen.music.widget.NavigationBarContentFrameLayout
import com.pelvefen.music.widget.expandablesearchbar.ExpandableSearchBar

import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import app.codec.NPFog

/**
 * A caseIndex paired with a payload of the wrong type fails with ClassCastException only when
 * invoke runs, not at construction.
 */
class DispatchProvider(@JvmField val caseIndex: Int, @JvmField val payload: Any) : () -> Any? {
    /**
     * Nothing is cached here, so each call repeats its branch; most cases build a new object,
     * while cases 8 and 11 reuse shared static state.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val fragment = payload as HostFragment<*, *>
            val options = fragment.adapterOptions()
            val scope = FragmentScopes.scopeOf(fragment)
            val requestManager = Glide.with(fragment)
            val state = fragment.adapterState()
            FragmentDelegate(options, fragment, fragment, scope, requestManager, state)
        }
        // Inside apply, this is Unit, so the posted event is the Unit object and the branch also
        // returns Unit.
        1 -> Unit.apply { (payload as App).globalNotifier.eventChannel.post(this) }
        2 -> {
            val fragment = payload as ParcelableFragmentOwner
            val requestManager = Glide.with(fragment)
            val scope = FragmentScopes.scopeOf(fragment)
            val state = fragment.adapterState()
            val options = fragment.adapterOptions()
            ParcelableDelegate(scope, requestManager, options, fragment, state)
        }
        3 -> ArtistSignatureUtil.signatureFor(payload as ArtistSignatureUtil)
        4 -> (payload as AudioHolder).context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        5 -> File((payload as AutoEqSourceHolder).context.filesDir, "autoeq_cache").apply { mkdirs() }
        // Builds the result at index 0; case 20 takes the index from its source instead.
        6 -> PendingResult((payload as ChannelHolder).viewHelpers(), payload, 0)
        7 -> {
            val viewModel: MainActivityViewModel = (payload as ActivityViewHolder).viewModel.value
            // The explicit Unit below makes invoke return Unit rather than whatever launch
            // returns.
            viewModel.launch(NavigationArgs.create(), R.id.edit_lyrics)
            Unit
        }
        8 -> (payload as DonateHolder).run {
            val app = application as Application
            // Double-checked creation of the shared instance
            NamesDatabase.Companion.instance ?: synchronized(NamesDatabase.Companion.lock) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a database; later calls get the first instance, whatever names
                // they carry.
                NamesDatabase.Companion.instance ?: NamesDatabase(app, names, extraNames).also {
                    NamesDatabase.Companion.instance = it
                }
            }
        }
        9 -> {
            (payload as Activity).reportFullyDrawn()
            // Returns null, not Unit, after reporting the activity as fully drawn.
            null
        }
        // Mode 0 is Context.MODE_PRIVATE.
        10 -> (payload as CrashHandler).context.getSharedPreferences("crash_handler_prefs", 0)
        11 -> {
            val result = payload as PendingResult
            val callback = OffsetUpdateCallback(result.index, result.adapter)
            val helpers = result.viewHelpers
            // Lazily creates the shared background executor
            synchronized(ViewHelpers.lock) {
                // Checking inside the lock means only one two-thread pool is ever created, even
                // under concurrent calls.
                if (ViewHelpers.executor == null) {
                    ViewHelpers.executor = Executors.newFixedThreadPool(2)
                }
            }
            // The field is read after the lock is released; nothing here resets it, so all callers
            // share the same pool.
            val service: ExecutorService? = ViewHelpers.executor
            DiffCallbackConfig(callback, ChoreographerHolder(service, 3, helpers))
        }
        12 -> BitmapUtils((payload as EqualizerHandler).prefs)
        13 -> (payload as ExpandableSearchBar).findViewById<TextView>(NPFog.d(R.id.alwaysDisallow))
        14 -> (payload as DatabaseArgs).run {
            // The file path under noBackupFilesDir is used only when name is non-null and useFile
            // is true; otherwise the name is passed as is, possibly null.
            val helper: SQLiteOpenHelper = if (name != null && useFile) DatabaseHelper(
                context,
                File(context.noBackupFilesDir, name).absolutePath,
                CursorCache(25),
                factory,
                flag
            ) else DatabaseHelper(context, name, CursorCache(25), factory, flag)
            // WAL mode is set on the helper before it is returned, so it applies before the caller
            // opens the database.
            helper.also { it.setWriteAheadLoggingEnabled(walEnabled) }
        }
        15 -> {
            val fragment = payload as SettingsFragment
            val requestManager = Glide.with(fragment)
            val options = fragment.adapterOptions()
            val scope = FragmentScopes.scopeOf(fragment)
            val state = fragment.adapterState()
            SettingsModel(scope, requestManager, options, fragment, state)
        }
        16 -> AppContextFactory.create((payload as DataSourceHolder).context.applicationContext)
        17 -> {
            val owner = payload as ResultOwner
            // Uses a new SimpleViewHelpers(2) and a fixed index of 0 rather than helpers taken
            // from the owner.
            PendingResult(SimpleViewHelpers(2), owner, 0)
        }
        18 -> JAudioTag.createAudioHeader(payload as JAudioTag)
        // requireContext throws if the fragment is not attached.
        19 -> ViewHelpers.dpToPixels(100.0f, (payload as MainFragment).requireContext())
        20 -> {
            val source = payload as IndexedSource
            val helpers = source.viewHelpers()
            val index = source.index()
            PendingResult(helpers, source, index)
        }
        21 -> (payload as NavigationBarContentFrameLayout).navigationBarDividerColor.let {
            // Setting the layout as the drawable's callback routes the drawable's invalidation
            // requests to that view.
            ColorDrawable(it).apply { callback = payload }
        }
        22 -> (payload as LazyHolder).run { source[key] }
        23 -> (payload as PlayHolder).context.getSharedPreferences("play_event_collector_state", 0)
        24 -> {
            val holder = payload as ListHolder
            val requestManager = Glide.with(holder)
            val options = holder.adapterOptions()
            val scope = FragmentScopes.scopeOf(holder)
            val state = holder.adapterState()
            ListDelegate(requestManager, options, holder, scope, holder, state, holder)
        }
        25 -> (payload as Callable<*>).call()
        26 -> Unit.apply { (payload as Runnable).run() }
        // The stub is inflated first, and only then is the second element read; !! throws if it is
        // still null after inflation.
        27 -> (payload as StubHolder).run { (lazy.first as ViewStub).inflate(); lazy.second!! }
        // Returns the payload unchanged.
        28 -> payload
        else -> (payload as FragmentDataHolder).get()
    }
}
