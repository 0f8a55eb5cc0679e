package unnamed

import android.util.Log
import com.pelvefen.music.App
import com.pelvefen.music.autoeq.AutoEqCatalog
import com.squareup.moshi.Moshi
import java.io.File
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

// The AutoEq headphone catalog of an AutoEqRepository, as the picker and the import screen load it:
// the file filesDir/autoeq_cache/catalog.json (put there by the import), or else the catalog the app
// ships in its assets (autoeq/catalog.json). No download address is in the app, so the catalog is
// never stale.

private class CatalogState {
    val catalog = MutableStateFlow<AutoEqCatalog?>(null)

    @Volatile
    var loadError: String? = null
}

private val catalogStates = WeakHashMap<AutoEqRepository, CatalogState>()

private fun AutoEqRepository.catalogState(): CatalogState =
    synchronized(catalogStates) { catalogStates.getOrPut(this) { CatalogState() } }

/** The catalog read last; null until one is read, or when the file is missing or damaged. */
val AutoEqRepository.catalog: MutableStateFlow<AutoEqCatalog?>
    get() = catalogState().catalog

/** Why the last read found no catalog (a damaged file); null otherwise. */
val AutoEqRepository.loadError: String?
    get() = catalogState().loadError

val AutoEqRepository.isBundledLoaded: Boolean
    get() = catalog.value != null

fun AutoEqRepository.startLoading() {
    catalogState().loadError = null
}

/** Reads the catalog the app ships, unless a catalog read before is in use. */
suspend fun AutoEqRepository.loadBundledCatalog() {
    if (catalog.value != null) return
    catalog.value = withContext(Dispatchers.IO) {
        App.instance.assets.open(BUNDLED_CATALOG).bufferedReader().use {
            Moshi.Builder().build().adapter(AutoEqCatalog::class.java).fromJson(it.readText())
        }
    }
}

/** Reads the cached catalog file; a missing file leaves the bundled catalog, a damaged one no catalog and sets [loadError]. */
suspend fun AutoEqRepository.loadFromDisk() {
    val state = catalogState()
    val file = File(File(App.instance.filesDir, CACHE_DIR), CATALOG_FILE)
    if (!file.isFile) return loadBundledCatalog()
    state.catalog.value = withContext(Dispatchers.IO) {
        try {
            Moshi.Builder().build().adapter(AutoEqCatalog::class.java).fromJson(file.readText())
        } catch (e: Exception) {
            Log.w("AutoEqCatalogs", "Damaged AutoEq catalog ${file.path}", e)
            state.loadError = e.message ?: e.toString()
            null
        }
    }
}

fun AutoEqRepository.isBundledCacheStale(): Boolean = false

/** Nothing to fetch: the app names no catalog server. */
suspend fun AutoEqRepository.fetchCatalog() {}

private const val CACHE_DIR = "autoeq_cache"
private const val CATALOG_FILE = "catalog.json"
private const val BUNDLED_CATALOG = "autoeq/catalog.json"
