/*
 * QuickSlotBinding stores eight untyped fields whose meaning depends on viewType, which is fixed
 * by the constructor used. Roles 0 and 1 hold views; inflate builds role 1 from a quick-slot
 * layout. Role 2 restores backups: restore reads and version-checks the data, then calls
 * restoreCategory once per chosen category. Role 3 keeps repositories and combined streams, and
 * recordSearch reads its DAO. Each method casts fields to the types of one constructor, so it
 * works only on an instance from that constructor, while the companion's text-matching and
 * distance helpers need no instance.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.asFlow
import androidx.room.coroutines.createFlow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.pelvefen.music.R
import com.pelvefen.music.backup.BackupManifest
import com.pelvefen.music.backup.PreferenceEntry
import com.pelvefen.music.database.Database
import com.pelvefen.music.fragments.equalizer.autoeq.picker.HeadphoneThumbView
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import kotlin.math.min
import app.codec.NPFog
import unnamed.Category as BackupCategory

class QuickSlotBinding : ViewBinding {

    // Selects which role this instance plays and so how the fields below are read.
    val viewType: Int
    /**
     * Holds the root view in the two view roles, the context in role 3 and the database in role 2;
     * getRoot casts it by viewType.
     */
    val owner: Any?
    val settings: Any?
    val prefs: Any?
    val handler: Any?
    val repository: Any?
    val helper: Any?
    val sourceFlow: Any?
    val countFlow: Any?

    constructor(
        context: Context,
        settingsRepository: SettingsRepository,
        libraryRepository: LibraryRepository,
        synonymsDao: SearchSynonymsDao,
        mediaRepository: MediaRepository,
        playerState: PlayerStateHolder,
        affinityDao: SongAffinityDao,
        userDataRepository: UserDataRepository
    ) {
        viewType = 3
        owner = context
        settings = settingsRepository
        prefs = libraryRepository
        handler = synonymsDao
        repository = mediaRepository
        helper = playerState
        val playerStream = playerState.state
        val settingsStream = settingsRepository.settingsFlow.asFlow()
        // Room's createFlow watches the song_affinity table, so this stream emits again whenever
        // that table changes; the cast needs the Room-generated SongAffinityDaoImpl to reach its
        // database.
        val affinityStream = createFlow(
            (affinityDao as SongAffinityDaoImpl).db,
            false,
            arrayOf("song_affinity"),
            DaoLambdas(14)
        )
        val transform = CombineLambdas(4, null)
        // The three streams go to the transform in array order: player state, settings, affinity.
        sourceFlow = CombinedStream(arrayOf(playerStream, settingsStream, affinityStream), transform)
        val userDataStream = userDataRepository.observe().asFlow()
        // Passes this instance into the stream, so countFlow keeps a reference back to this
        // object.
        countFlow = CombinedStream(userDataStream, this, 5)
    }

    constructor(
        rootLayout: LinearLayout,
        dragHandle: ImageView,
        hideButton: FrameLayout,
        icon: ImageView,
        label: TextView,
        slotRoot: LinearLayout,
        premiumIndicator: ImageView,
        slot: TextView
    ) {
        viewType = 1
        owner = rootLayout
        helper = dragHandle
        // Fields are reused by position, not by name; here sourceFlow is the hide button and
        // repository is the slot root, which inflate sets to the same LinearLayout as owner.
        sourceFlow = hideButton
        settings = icon
        prefs = label
        repository = slotRoot
        countFlow = premiumIndicator
        handler = slot
    }

    constructor(
        rootLayout: ConstraintLayout,
        title: TextView,
        content: ConstraintLayout,
        image: ImageView,
        frame: FrameLayout,
        subtitle: TextView,
        thumb: HeadphoneThumbView,
        caption: TextView
    ) {
        // Role 0 is the only one for which getRoot casts owner to ConstraintLayout.
        viewType = 0
        owner = rootLayout
        prefs = title
        settings = content
        helper = image
        sourceFlow = frame
        handler = subtitle
        countFlow = thumb
        repository = caption
    }

    constructor(
        database: Database,
        userDataRepository: UserDataRepository?,
        importRepository: ImportRepository?,
        historyRepository: HistoryRepository?,
        libraryRepository: LibraryRepository?,
        affinityDao: SongAffinityDao?,
        resumeStore: ResumeStore?,
        preferenceRestorer: PreferenceRestorer
    ) {
        // Nullable repositories are stored as given; restoreCategory reads only owner as Database
        // and countFlow as PreferenceRestorer.
        viewType = 2
        owner = database
        settings = userDataRepository
        prefs = importRepository
        handler = historyRepository
        repository = libraryRepository
        helper = affinityDao
        sourceFlow = resumeStore
        countFlow = preferenceRestorer
    }

    /**
     * Each table category runs its RestoreStep, with index 0, 1 or 2, inside one Room transaction,
     * so a throwing step rolls back only that category; any exception goes up to restore, which
     * counts the category as failed.
     */
    @Throws(IOException::class)
    fun restoreCategory(category: BackupCategory, backup: BackupData) {
        val database = owner as Database
        when (category) {
            BackupCategory.PLAYLISTS -> {
                val step = RestoreStep(this, backup, 0)
                database.runInTransaction(RunnableAdapter(26, step))
            }

            BackupCategory.PINNED -> {
                val step = RestoreStep(this, backup, 1)
                database.runInTransaction(RunnableAdapter(26, step))
            }

            BackupCategory.PLAY_HISTORY -> {
                val step = RestoreStep(this, backup, 2)
                database.runInTransaction(RunnableAdapter(26, step))
            }

            BackupCategory.PREFERENCES -> {
                val restorer = countFlow as PreferenceRestorer
                val entries: List<PreferenceEntry> = backup.preferences.entries
                val editor = PreferenceAccess.defaultPreferences(restorer.context).edit()
                for (entry in entries) {
                    val key = entry.key
                    val value = entry.value
                    // Excluded keys are skipped whatever their type.
                    if (!PreferenceRestorer.isExcludedKey(key)) {
                        // Unknown type strings are ignored, and numbers that fail to parse are
                        // skipped instead of throwing, so one bad entry does not fail the whole
                        // category.
                        when (entry.type) {
                            "string" -> editor.putString(key, value)

                            "stringSet" -> {
                                // String sets are stored as JSON lists; a null parse skips the
                                // key, and toSet drops duplicate entries.
                                val list = restorer.listAdapter.value.fromJson(value)
                                if (list != null) {
                                    editor.putStringSet(key, list.toSet())
                                }
                            }

                            "int" -> {
                                val number = value.toIntOrNull()
                                if (number != null) {
                                    editor.putInt(key, number)
                                }
                            }

                            "long" -> {
                                val number = value.toLongOrNull()
                                if (number != null) {
                                    editor.putLong(key, number)
                                }
                            }

                            "boolean" -> editor.putBoolean(key, value.toBoolean())

                            "float" -> {
                                val number = value.toFloatOrNull()
                                if (number != null) {
                                    editor.putFloat(key, number)
                                }
                            }

                            else -> {}
                        }
                    }
                }
                // commit writes synchronously, so the preferences are saved before restore records
                // the category.
                editor.commit()
            }
        }
    }

    /**
     * runCatching turns an unreadable stream or a rejected version into a failed Result, while
     * errors inside one category are caught in the loop so the other categories still run.
     */
    fun restore(stream: InputStream, includeCategories: Set<BackupCategory>): Result<RestoreOutcome> = kotlin.runCatching {
        val backup = BackupReader.read(stream)
        val manifest: BackupManifest = backup.manifest
        // Format versions 0 and 1 are accepted; 2 and above are rejected before anything is
        // written.
        if (manifest.formatVersion > 1) {
            throw BackupVersionException("This backup was made by a newer version of the app")
        }
        val restored = mutableSetOf<BackupCategory>()
        val failed = mutableSetOf<BackupCategory>()
        val present = manifest.itemsWithCounts().toSet()
        for (category in BackupCategory.entries) {
            // Only categories both requested and listed in the manifest are tried, in enum order;
            // for example, a request for PLAYLISTS and PREFERENCES against a manifest that lists
            // only PLAYLISTS restores PLAYLISTS alone.
            if (category !in includeCategories || category !in present) continue
            try {
                restoreCategory(category, backup)
                restored += category
            } catch (e: Exception) {
                Log.e("RestoreBackup", "Restore of category ${category.id} failed", e)
                failed += category
            }
        }
        RestoreOutcome(restored, failed)
    }

    suspend fun recordSearch(query: String) {
        val dao = handler as SearchSynonymsDao
        val trimmed = query.trim().toString()
        // Queries shorter than two characters after trimming are not recorded; " a " becomes "a"
        // and returns here.
        if (trimmed.length < 2) return
        // Locale.ROOT keeps the key the same on every device, avoiding locale rules such as
        // Turkish dotted and dotless i.
        val normalized = trimmed.lowercase(Locale.ROOT)
        val now = System.currentTimeMillis()
        // The lowercase key, the trimmed text as typed and the time are written together in one
        // transaction; the second call runs on its own afterwards.
        performInTransactionSuspending(dao.db, SynonymUpsert(dao, normalized, trimmed, now, null))
        performSuspending(dao.db, false, true, QueryLambdas(27))
    }

    override fun getRoot(): View {
        return when (viewType) {
            0 -> owner as ConstraintLayout
            else -> owner as LinearLayout
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): QuickSlotBinding {
            // The view is not attached to parent, so the caller adds it.
            val rootView = inflater.inflate(NPFog.d(2131559598), parent, false)
            // id always holds the last view looked up, so the exception names the first required
            // view that is missing; if the label is absent, the message names R.id.label.
            var id = R.id.drag_handle
            val dragHandle = ViewBindings.findChildViewById<ImageView>(rootView, R.id.drag_handle)
            if (dragHandle != null) {
                id = R.id.hide_button
                val hideButton = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.hide_button)
                if (hideButton != null) {
                    id = R.id.icon
                    val icon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.icon)
                    if (icon != null) {
                        id = R.id.icon_chip
                        // icon_chip must exist but is not kept in the binding.
                        if ((ViewBindings.findChildViewById<View>(rootView, R.id.icon_chip) as FrameLayout?) != null) {
                            id = R.id.label
                            val label = ViewBindings.findChildViewById<TextView>(rootView, R.id.label)
                            if (label != null) {
                                // The same LinearLayout is passed as both rootLayout and slotRoot.
                                val root = rootView as LinearLayout
                                id = R.id.premium_indicator
                                val premiumIndicator = ViewBindings.findChildViewById<ImageView>(rootView, R.id.premium_indicator)
                                if (premiumIndicator != null) {
                                    id = R.id.slot
                                    val slot = ViewBindings.findChildViewById<TextView>(rootView, R.id.slot)
                                    if (slot != null) {
                                        return QuickSlotBinding(root, dragHandle, hideButton, icon, label, root, premiumIndicator, slot)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        @JvmStatic
        fun matchesWordPrefix(text: String, word: String): Boolean {
            // An empty word never matches. Only spaces separate words, so "rock-and-roll" is one
            // word. For "the beatles" and "bea", the word at index 0 fails, the scan skips to
            // index 4, and startsWith succeeds.
            if (word.isEmpty()) return false
            var i = 0
            while (i < text.length) {
                while (i < text.length && text[i] == ' ') i++
                if (i >= text.length) return false
                if (text.startsWith(word, i, ignoreCase = true)) return true
                while (i < text.length && text[i] != ' ') i++
            }
            return false
        }

        @JvmStatic
        fun pixelsForPosition(position: Int, trackHeight: Int) =
            (position - trackHeight) * 50 + 100

        @JvmStatic
        fun matchScore(fullName: String, initials: String, query: String, nocaseQuery: String): Int {
            // The first branch that matches decides the score. With fullName "Dancing Queen" and
            // query "queen", the equality test fails and contains succeeds, giving 500. The
            // initials branches compare case-sensitively against nocaseQuery and run only when
            // nocaseQuery differs from query.
            return when {
                fullName.equals(query, ignoreCase = true) -> 1000

                fullName.contains(query, ignoreCase = true) -> 500

                matchesWordPrefix(fullName, query) -> 300

                nocaseQuery != query && initials == nocaseQuery -> 1000

                nocaseQuery != query &&
                        initials.contains(nocaseQuery, ignoreCase = false) -> 500

                nocaseQuery != query && matchesWordPrefix(initials, nocaseQuery) -> 300
                else -> 0
            }
        }

        // Banded edit distance; gives maxDist + 1 once the distance is known to exceed maxDist.
        @JvmStatic
        fun boundedEditDistance(longer: String, maxDist: Int, shorter: String): Int {
            val lLen = longer.length

            // An empty longer string gives 0 whatever shorter is, in line with prefix matching.
            if (lLen == 0) return 0
            val sLen = shorter.length
            // Columns stop at lLen + maxDist because a longer prefix of shorter cannot be within
            // maxDist. If shorter is too short even in full, the method exits at once: "beatles"
            // against "bea" with maxDist 2 gives maxLen 3 < 5 and returns 3.
            val maxLen = (lLen + maxDist).coerceAtMost(sLen)
            if (maxLen < lLen - maxDist) return maxDist + 1

            // Row 0 holds j, the cost of inserting the first j characters of shorter; only two
            // rows are kept and reused.
            var prev = IntArray(maxLen + 1) { it }
            var curr = IntArray(maxLen + 1)
            for (i in 1..lLen) {
                curr[0] = i
                val colMin = (i - maxDist).coerceAtLeast(1)
                val colMax = (i + maxDist).coerceAtMost(maxLen)
                // Cells outside the band |i - j| <= maxDist get the maxDist + 1 sentinel, so later
                // minimums never read stale values there.
                for (k in 1 until colMin) curr[k] = maxDist + 1
                var rowMin = curr[0]

                for (j in colMin..colMax) {
                    val cost = if (longer[i - 1] == shorter[j - 1]) 0 else 1

                    // The three options are deletion from longer, insertion from shorter, and
                    // substitution or match.
                    val v = min(prev[j] + 1, min(curr[j - 1] + 1, prev[j - 1] + cost))

                    curr[j] = v
                    if (v < rowMin) rowMin = v
                }
                for (k in colMax + 1..maxLen) curr[k] = maxDist + 1
                // Row minimums never go down from one row to the next, so once a whole row is
                // above maxDist no later row can finish within it.
                if (rowMin > maxDist) return maxDist + 1
                // After the swap prev holds the row just filled, so after the loop it is the last
                // row.
                val tmp = prev; prev = curr; curr = tmp
            }
            var best = maxDist + 1
            // The result is the smallest distance from longer to a prefix of shorter whose length
            // is lLen - maxDist through maxLen, so trailing characters of shorter cost nothing. For
            // example, longer "beat", shorter "beatles" and maxDist 1 give 0.
            for (j in (lLen - maxDist).coerceAtLeast(0)..maxLen) {
                if (prev[j] < best) best = prev[j]
            }
            return best
        }
    }
}
