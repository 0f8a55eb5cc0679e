package unnamed

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.R
import com.pelvefen.music.database.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A coroutine body launched by a screen; kind picks the work. Kind 3 (the item menu) reads
 * whether the item is pinned and shows it on the menu's pin row.
 */
class CoroutineTask(
    private val owner: Fragment,
    private val subject: Any?,
    private val adapter: RecyclerView.Adapter<*>,
    private val rows: List<Any>,
    private val extra: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            else -> {
                val (pinKind, key) = OverflowHandler.pinKey(subject) ?: return
                val context = owner.requireContext().applicationContext
                val pinned = withContext(Dispatchers.IO) { isPinned(Database.getInstance(context), pinKind, key) }
                val row = rows.firstOrNull { it is PinItem && it.id == R.id.pin } as PinItem? ?: return
                row.pinned = pinned
                adapter.notifyItemChanged(rows.indexOf(row))
            }
        }
    }

    private fun isPinned(database: Database, kind: String, key: String): Boolean =
        database.openHelper.readableDatabase
            .query("SELECT COUNT(*) FROM pinned_item WHERE kind = ? AND `key` = ?", arrayOf<Any?>(kind, key))
            .use { cursor -> cursor.moveToFirst() && cursor.getInt(0) > 0 }
}
