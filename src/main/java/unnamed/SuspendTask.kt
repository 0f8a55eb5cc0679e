/*
 * Wraps one of many numbered suspend actions, each bound to a target object, so a single class can
 * serve as the suspend lambda for many call sites. Either constructor stores a case number and a
 * target. invoke ignores its argument and calls run, whose when picks a private extension by case
 * number and casts the target to that case's receiver type. Any number without its own branch,
 * such as 17 or -1, falls to the tag-field loader. The extensions load data, collect flows and
 * push results into view models and views, so the coroutine running them decides how long they
 * live.
 */
package unnamed

import android.util.Log
import android.view.View
import androidx.lifecycle.asFlow
import androidx.work.CoroutineWorker
import com.google.android.material.loadingindicator.LoadingIndicator
import com.pelvefen.music.App
import com.pelvefen.music.autoeq.AutoEqCatalog
import com.pelvefen.music.crash.CrashReportViewModel
import com.pelvefen.music.dialogs.bottomsheet.tageditor.MetadataSourceSheetViewModel
import com.pelvefen.music.fragments.about.licenses.LicensesFragment
import com.pelvefen.music.fragments.equalizer.autoeq.AutoEqImportViewModel
import com.pelvefen.music.fragments.equalizer.autoeq.picker.AutoEqPickerViewModel
import com.pelvefen.music.fragments.main.main.MainFragment
import com.pelvefen.music.fragments.settings.SettingsMainFragment
import com.pelvefen.music.fragments.tageditor.TagEditorViewModel
import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.codec.NPFog
import okio.Buffer
import org.json.JSONObject

// Seven days.
private const val CACHE_MAX_AGE_MILLIS = 604_800_000L

/**
 * The target must be an instance of the receiver type that its case expects. A mismatch only shows
 * up as a ClassCastException once run executes, not at construction.
 */
class SuspendTask(
    private val caseId: Int,
    private val target: Any?,
) : suspend (Any?) -> Unit {
    /** The launched form: the continuation is the compiled form's completion and is not used. */
    constructor(caseId: Int, completion: Continuation<*>?, target: Any?) : this(caseId, target)

    /**
     * The scope argument is unused, and the value returned by run is dropped here.
     */
    override suspend fun invoke(scope: Any?) {
        run()
    }

    /**
     * Cases 3, 6, 12 and 13 return a value to direct callers of run. The other cases return Unit.
     */
    suspend fun run(): Any? = when (caseId) {
        0 -> (target as App).restoreQueue()
        1 -> (target as AutoEqImportViewModel).importCatalog()
        2 -> (target as AutoEqPickerViewModel).loadPicker()
        3 -> (target as AutoEqCatalogCache).loadCatalog()
        4 -> (target as EqualizerStateHolder).disableEqualizer()
        5 -> (target as QueueCleanupTask).delayCleanup()
        6 -> (target as CoroutineWorker).runWork()
        7 -> (target as CrashReportViewModel).sendReportByMail()
        8 -> (target as LicensesFragment).loadLicenses()
        9 -> (target as MainFragment).showLoading()
        10 -> (target as TaggerHost).observeTagger()
        11 -> (target as MetadataSourceHost).observeMetadata()
        12 -> (target as SongContextHost).observeSongSource()
        13 -> (target as QueueEventsHost).observeQueue()
        14 -> (target as QueueRestorer).awaitRestore()
        15 -> (target as SettingsSearchHost).searchSettings()
        16 -> (target as SongInfoHost).loadSongInfo()
        else -> (target as TagFieldsHost).loadTagEditor()
    }

    private suspend fun App.restoreQueue() {
        queueHost.restore()
    }

    private suspend fun AutoEqImportViewModel.importCatalog() {
        repository.startLoading()
        repository.loadFromDisk()
        // The disk copy is loaded first, so a network fetch only happens when the bundled cache is
        // reported stale.
        if (repository.isBundledCacheStale()) repository.fetchCatalog()
    }

    private suspend fun AutoEqPickerViewModel.loadPicker() {
        repository.startLoading()
        repository.loadFromDisk()
        val loaded = repository.catalog.value
        // With no catalog, the state returns to Idle and entries keep their previous value.
        if (loaded == null) {
            loadState.value = AutoEqPickerState.Idle
            return
        }
        // Only the mapping runs on Default. The assignment happens back on the caller's
        // dispatcher.
        entries.value = withContext(Dispatchers.Default) { loaded.profiles.map(::PickerItem) }
        loadState.value = AutoEqPickerState.Idle
    }

    private suspend fun AutoEqCatalogCache.loadCatalog(): AutoEqCatalog? {
        if (cacheFile().exists()) {
            val ageMillis = System.currentTimeMillis() - cacheFile().lastModified()
            // Together the two tests mean any age below seven days counts as fresh, including a
            // negative age from a future modification time. For example, 3 days (259,200,000 ms)
            // is fresh and 8 days is stale.
            val fresh = (ageMillis in 0L until CACHE_MAX_AGE_MILLIS) || ageMillis < 0
            if (fresh) {
                // If reading fails or parse returns null, the code falls through to the network.
                val cached = runCatching { parse(cacheFile().readBytes()) }.getOrNull()
                if (cached != null) return cached
            }
        }
        val catalog = try {
            catalogApi.get().fetch().use { body ->
                val source = body.source()
                val buffer = Buffer()
                var total = 0L
                while (true) {
                    // Reads in 8192-byte chunks and keeps a running total, so an oversized body is
                    // rejected early instead of being buffered whole.
                    val read = source.read(buffer, 8192L)
                    if (read == -1L) break
                    total += read
                    if (total > 16_777_216L) throw IOException("Response exceeds 16777216 bytes")
                }
                val bytes = buffer.readByteArray(buffer.size)
                // The cache file is only overwritten when the bytes parse, so a bad response
                // leaves the old copy in place.
                parse(bytes)?.also { cacheFile().writeBytes(bytes) }
            }
        } catch (e: IOException) {
            null
        } catch (e: OutOfMemoryError) {
            null
        }
        if (catalog != null) return catalog
        // Fall back to the cached copy, however old it is.
        if (!cacheFile().exists()) return null
        // Returns null when the stale copy cannot be read or parsed.
        return runCatching { parse(cacheFile().readBytes()) }.getOrNull()
    }

    private suspend fun EqualizerStateHolder.disableEqualizer() {
        enabled.emit(false)
    }

    private suspend fun QueueCleanupTask.delayCleanup() {
        // The job is only cancelled if count is still zero or below after the five seconds, so a
        // count that rose during the wait keeps it running.
        delay(5_000)
        if (count <= 0) {
            job?.cancel()
            job = null
        }
    }

    private suspend fun CoroutineWorker.runWork(): androidx.work.ListenableWorker.Result {
        // Any Throwable, including cancellation, reaches the caller. WorkManager's future is the
        // worker's own (CoroutineWorker.startWork), so the result is handed back here.
        return doWork()
    }

    private suspend fun CrashReportViewModel.sendReportByMail() {
        // info goes into the event. The combined text calls header again for its own first
        // section.
        val info = reportRepository.header()
        val reports = reportRepository.reports.list()
        // With no reports, file is null, but the event is still sent.
        val file = if (reports.isEmpty()) null else {
            val combined = buildString {
                append(reportRepository.header())
                appendLine()
                reports.forEachIndexed { index, file ->
                    appendLine()
                    // With three reports, the second banner reads "crash 2 of 3".
                    appendLine("================ crash ${index + 1} of ${reports.size} ================")
                    val store = reportRepository.reports
                    val name = file.name
                    // The file is read while holding store.lock.
                    val text = synchronized(store.lock) {
                        // Only plain file names inside the reports directory are read.
                        if (!name.contains('/') && !name.contains('\\') && !name.contains("..")) {
                            val reportFile = File(store.directory(), name)
                            // A missing or unreadable report adds an empty section under its
                            // banner.
                            if (!reportFile.isFile) "" else runCatching { reportFile.readText() }.getOrDefault("")
                        } else {
                            ""
                        }
                    }
                    append(text)
                    // Each section ends with a newline, so the next banner starts on its own line.
                    if (!endsWith('\n')) appendLine()
                }
            }
            // Writes to crash_reports/crash_report.txt in the cache directory, replacing any
            // earlier file. Any failure leaves file null.
            runCatching {
                val dir = File(reportRepository.context.cacheDir, "crash_reports").apply {
                    if (!exists()) mkdirs()
                }
                File(dir, "crash_report.txt").apply { writeText(combined) }
            }.getOrNull()
        }
        eventChannel.send(CrashReportEvent(file = file, info = info))
        // This is only cleared after send returns.
        isSendingState.value = false
    }

    private suspend fun LicensesFragment.loadLicenses() {
        val context = requireContext()
        // When no such resource exists, getIdentifier returns 0, openRawResource throws, and the
        // catch below turns that into the IllegalStateException.
        val rawId = context.resources.getIdentifier("aboutlibraries", "raw", context.packageName)
        val json = try {
            context.resources.openRawResource(rawId).bufferedReader().use { it.readText() }
        } catch (t: Throwable) {
            Log.e(
                "AboutLibraries",
                "Unable to retrieve library information given the `raw` resource identifier. " +
                    "\nPlease make sure either the gradle plugin is properly set up, or the file is " +
                    "manually provided. "
            )
            println("Could not retrieve libraries")
            null
        } ?: throw IllegalStateException(
            "Please provide the required library data via the available APIs.\n" +
                "Depending on the platform this can be done for example via `LibsBuilder().withJson()`.\n" +
                "For Android there exists an `LibsBuilder.withContext()`, automatically loading the " +
                "`aboutlibraries.json` file from the `raw` resources folder.\n" +
                "When using compose or other parent modules, please check their corresponding APIs."
        )

        val (libs, licenses) = try {
            val jsonObject = JSONObject(json)
            val licenses = LicenseParser.parseLicenses(jsonObject.getJSONObject("licenses"))
            // Libraries look up their licenses through this map, keyed by license hash.
            val licensesByHash = licenses.associateBy { it.hash }
            val libs = LicenseParser.parseLibraries(
                jsonObject.getJSONArray("libraries"),
                licensesByHash,
            )
            libs to licenses
        } catch (t: Throwable) {
            Log.e("AboutLibraries", "Failed to parse the meta data *.json file: $t")
            // Malformed JSON leaves the lists empty, so the screen shows only the extras.
            emptyList<LibraryItem>() to emptyList<License>()
        }

        val libraryData = LibraryData(libs.sortedBy { it.name }, licenses.toSet())
        val entries = libraryData.libraries.map { library ->
            LicenseEntry(
                library.name,
                library.version.orEmpty(),
                library.licenses.map { it.name }.joinToString("\n"),
                library.url.orEmpty(),
            )
        }
        // The extras are merged in and the whole list is sorted by name again.
        val sortedEntries = (entries + LicensesFragment.extras.value).sortedBy { it.name }
        val adapter = LicensesAdapter(sortedEntries)
        // Main.immediate binds without a dispatch when the caller is already on the main thread.
        withContext(Dispatchers.Main.immediate) { bind(adapter, sortedEntries) }
    }

    private suspend fun MainFragment.showLoading() {
        // If the coroutine is cancelled during this delay, the indicator is never shown, so quick
        // loads do not flash it.
        delay(150)
        var indicator = loadingIndicator
        if (indicator == null) {
            // A ViewStub inflates only once, so the result is cached. A null binding or a view of
            // another type returns without showing anything.
            indicator = binding?.loadingStub?.viewStub?.inflate() as? LoadingIndicator ?: return
            loadingIndicator = indicator
        }
        indicator.visibility = View.VISIBLE
    }

    private suspend fun TaggerHost.observeTagger() {
        // collectLatest cancels an unfinished onState call when a newer state arrives.
        state.collectLatest { onState(it) }
    }

    private suspend fun MetadataSourceHost.observeMetadata() {
        // Plain collect handles each value in turn, and a slow onSource delays the values behind
        // it.
        source.collect { onSource(it) }
    }

    private suspend fun SongContextHost.observeSongSource(): Any? {
        // Suspends until the LiveData holds a value, then returns that first value.
        return context.asFlow().first()
    }

    private suspend fun QueueEventsHost.observeQueue(): Any? {
        // Skips null events and returns the first non-null one.
        return core.events.asFlow().first { it != null }
    }

    private suspend fun QueueRestorer.awaitRestore() {
        join()
    }

    private suspend fun SettingsSearchHost.searchSettings() {
        // searchController.value is read once, so a controller swapped in later is not observed.
        searchController.value.dataSource.collectLatest { showSearchResults(it) }
    }

    private suspend fun SongInfoHost.loadSongInfo() {
        // The load runs on IO. The binding is checked afterwards because the view may be gone by
        // then.
        val data = withContext(Dispatchers.IO) { dataSource.load() }
        val bind = binding ?: return
        val meta = data.metadata
        setText(bind.title, data.title ?: song.title)
        setText(bind.duration, data.duration?.let { formatBitrate(it.toLong()) })
        // The length field is only written when a length is present.
        data.length?.let { setText(bind.length, formatLength(it.toLong())) }
        meta?.codec?.let { bind.codec.text = it }
        // With no metadata, channelText receives -1.
        bind.channels.text = channelText(meta?.audioProperties?.channelMode ?: -1)

        val rows = buildList {
            // A row is only added for fields the metadata actually has.
            meta?.containerFormat?.let { add(getString(NPFog.d(2132019174)) to it) }
            meta?.formatProfile?.let { add(getString(NPFog.d(2132019173)) to it) }
        }
        rows.forEach { addRow(bind.details, it.first, it.second) }
        // Each section is made visible only if it received rows.
        if (rows.isNotEmpty()) bind.details.visibility = View.VISIBLE
        data.extra.forEach { addRow(bind.extra, it.first, it.second) }
        if (data.extra.isNotEmpty()) bind.extra.visibility = View.VISIBLE

        data.audio?.let { audio ->
            bind.size.text = "${audio.width} × ${audio.height}"
            // Keeps the text after the first slash and uppercases it, so "audio/flac" becomes
            // "FLAC". A codec with no slash yields blank text and shows "—".
            bind.codecName.text = audio.codec
                ?.substringAfter('/', "")
                ?.uppercase()
                ?.ifBlank { null }
                ?: "—"
            bind.bitrate.text = formatBitrate(audio.bitrate)
            bind.group.visibility = View.VISIBLE
        }
    }

    private suspend fun TagFieldsHost.loadTagEditor() {
        // tagFields.value is read once, and null values are dropped before onTagFields.
        tagFields.value.asFlow().filterNotNull().collect { onTagFields(it) }
    }
}
