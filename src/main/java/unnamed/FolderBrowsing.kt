package unnamed

import android.app.Application
import android.os.Bundle
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.navigation.NavArgs
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.App
import com.pelvefen.music.database.BlacklistDaoImpl
import com.pelvefen.music.database.BlacklistEntry
import com.pelvefen.music.database.Database
import com.pelvefen.music.fragments.folders.FoldersOpenMode
import com.pelvefen.music.models.Song
import java.io.File
import java.util.concurrent.Executors

// The folder browser (FoldersFragment): its rows, its arguments and its view model.

/** A row of the folder browser: a folder, or a song in the folder shown (parcelled to the older item menu). */
sealed class FileItem(@JvmField val path: String) : Parcelable {
    val name: String
        get() = File(path).name

    override fun describeContents(): Int = 0
}

/** A folder; in the older browser's song folder tree it also holds its subfolders and songs. */
class FolderRow(path: String, val folders: List<FolderRow> = emptyList(), val songs: List<SongItem> = emptyList()) : FileItem(path) {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeTypedList(folders)
        dest.writeTypedList(songs)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FolderRow> = object : Parcelable.Creator<FolderRow> {
            override fun createFromParcel(p: Parcel) =
                FolderRow(p.readString()!!, p.createTypedArrayList(CREATOR)!!, p.createTypedArrayList(SongItem.CREATOR)!!)

            override fun newArray(size: Int) = arrayOfNulls<FolderRow>(size)
        }
    }
}

class SongItem(@JvmField val song: Song) : FileItem(song.path) {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(song, flags)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SongItem> = object : Parcelable.Creator<SongItem> {
            override fun createFromParcel(p: Parcel) = SongItem(p.readParcelable(Song::class.java.classLoader)!!)

            override fun newArray(size: Int) = arrayOfNulls<SongItem>(size)
        }
    }
}

/** The songs among rows, in their order. */
fun filterSongs(items: List<FileItem>): List<Song> = items.filterIsInstance<SongItem>().map { it.song }

/** The paths a request to blacklist the folder at path names. */
fun pathsOf(path: String): List<String> = listOf(path)

/** A request to blacklist folders (paths); with recursive set their subfolders are named too. */
class BlacklistRequest(@JvmField val paths: List<String>, @JvmField val recursive: Boolean)

/** The folder browser tells the screen that opened it which folder was chosen. */
class FolderChosenEvent(@JvmField val path: String)

/** The folder browser's argument (FoldersFragment2 directions): how it was opened. */
class FoldersFragmentArgs(@JvmField val mode: FoldersOpenMode) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FoldersFragmentArgs =
            FoldersFragmentArgs(bundle.getSerializable("openMode") as FoldersOpenMode? ?: FoldersOpenMode.NORMAL)
    }
}

/** Brings the list back to its top on the next layout after a folder is opened or the query changes (pendingScroll set). */
class ListScrollHelper(private val list: RecyclerView) {
    var pendingScroll = 0

    init {
        list.viewTreeObserver.addOnGlobalLayoutListener {
            if (pendingScroll != 0) {
                pendingScroll = 0
                list.scrollToPosition(0)
            }
        }
    }
}

/** The path of the folder a screen shows. */
class PathHolder(@JvmField var path: String)

/** Whether the folder shown is the home folder; preferences holds the home folder, path the one shown. */
class HomeDirectoryState(@JvmField val preferences: Any, @JvmField val path: LiveData<String>) : MediatorLiveData<Boolean>() {
    init {
        addSource(path) { value = it == (preferences as AppPreferences).homeDirectory }
    }
}

/** Dispatches blacklist requests: each named folder goes into the blacklist, off the main thread. */
class BlacklistRequests(private val application: Application) {
    fun dispatch(request: BlacklistRequest) {
        IO.execute {
            val dao = BlacklistDaoImpl(Database.getInstance(application))
            for (path in request.paths) {
                if (dao.findByPath(path) == null) {
                    dao.insert(BlacklistEntry(0, path))
                }
            }
        }
    }

    private companion object {
        val IO = Executors.newSingleThreadExecutor()
    }
}

/**
 * The folder browser's state: the folder shown (from the home folder, or the storage root), the
 * folders opened to reach it, and its rows made from the library's songs: the subfolders holding
 * songs, then the songs in it, each filtered by the query typed in the search field.
 */
class FoldersViewModel(application: Application) : AndroidViewModel(application) {
    private val preferences = AppSettings.getInstance(application)
    private val backStack = ArrayList<Pair<String, Parcelable?>>()
    private val query = MutableLiveData("")

    val currentFolder = MutableLiveData(
        preferences.homeDirectory ?: Environment.getExternalStorageDirectory().path
    )

    val homeDirectoryState = HomeDirectoryState(preferences, currentFolder)

    val blacklistRequests = BlacklistRequests(application)

    val navigation = Navigation()

    private val library: LiveData<List<Song>?> = App.instance.musicRepository.songCache.asLiveData()

    val items: LiveData<List<FileItem>> = MediatorLiveData<List<FileItem>>().apply {
        val update = { value = rowsOf(currentFolder.value!!, library.value.orEmpty(), query.value.orEmpty()) }
        addSource(currentFolder) { update() }
        addSource(library) { update() }
        addSource(query) { update() }
    }

    /** Opens a folder (a path), or, for anything else, filters the folder shown by that text. */
    inner class Navigation {
        fun open(state: Parcelable?, target: String) {
            if (target.startsWith(File.separator)) {
                backStack.add(currentPath() to state)
                query.value = ""
                currentFolder.value = target
            } else {
                query.value = target
            }
        }
    }

    fun currentPath(): String = currentFolder.value!!

    fun canNavigateUp(): Boolean = backStack.isNotEmpty()

    /** Goes back to the folder opened before this one. */
    fun navigateUp() {
        if (backStack.isEmpty()) return
        val (path, _) = backStack.removeAt(backStack.size - 1)
        query.value = ""
        currentFolder.value = path
    }

    companion object {
        @JvmStatic
        fun rowsOf(folder: String, songs: List<Song>, query: String): List<FileItem> {
            val prefix = folder.trimEnd('/') + File.separator
            val folders = sortedSetOf<String>(String.CASE_INSENSITIVE_ORDER)
            val inFolder = ArrayList<Song>()
            for (song in songs) {
                if (!song.path.startsWith(prefix)) continue
                val rest = song.path.substring(prefix.length)
                val slash = rest.indexOf(File.separatorChar)
                if (slash >= 0) folders.add(prefix + rest.substring(0, slash)) else inFolder.add(song)
            }
            val rows = ArrayList<FileItem>()
            folders.filter { File(it).name.contains(query, ignoreCase = true) }.mapTo(rows) { FolderRow(it) }
            inFolder.filter { it.title.contains(query, ignoreCase = true) }
                .sortedBy { it.title.lowercase() }
                .mapTo(rows) { SongItem(it) }
            return rows
        }
    }
}

/** Tells listener the text of the search field as it changes, and whether the search is open. */
fun com.pelvefen.music.widget.opensearchview.OpenSearchView.setListener(listener: QueryListener) {
    val view = this
    editText.addTextChangedListener(object : android.text.TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: android.text.Editable?) {
            val state = view.currentTransitionState
            listener.onQueryChanged(
                s?.toString().orEmpty(),
                state == com.pelvefen.music.widget.opensearchview.OpenSearchView.TransitionState.SHOWN ||
                    state == com.pelvefen.music.widget.opensearchview.OpenSearchView.TransitionState.SHOWING
            )
        }
    })
}
