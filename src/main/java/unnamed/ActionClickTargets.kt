package unnamed

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import com.pelvefen.music.models.Artist
import com.pelvefen.music.models.DetailSection
import com.pelvefen.music.models.NowPlayingTheme

// The receivers and targets of ActionClickListener's cases: each screen that starts a case gives
// its views and items these roles.

/** Case 1: a sheet listing artists. */
interface ArtistSheet {
    fun onArtist(artist: Artist)
}

// Case 4: a folder row of the blacklist picker is a FolderItem (FolderItem.kt).

/** Case 5: a dialog offering options; choices are its rows, in order. */
interface OptionsMenuOwner {
    val choices: List<Any?>

    fun onSelected(choice: Any?)
}

/** Case 5: a row of an options menu. */
open class ChoiceViewHolder(itemView: View) : BaseViewHolder(itemView)

/** Case 6: what a device list does with a picked cast device. */
interface DeviceCallback {
    operator fun invoke(device: CastDeviceEntry)
}

/** Case 7: a list of cover candidates for an album. */
interface CoverAdapter {
    fun onCover(candidate: AlbumCandidate)
}

/** A cover found for an album. */
interface AlbumCandidate

/** Cases 8 and 28: a dialog's text field. */
interface TextInputBinding {
    val input: EditText
}

/** Where a search or rename request goes; state is its result state. */
interface ResultStore {
    val state: Any

    fun load(request: Any?)
}

/** Case 8: the dialog that searches covers for an album. */
abstract class AlbumSearchDialog : DialogFragment() {
    abstract val binding: TextInputBinding
    abstract val viewModel: Lazy<AlbumCoverFetcher>
}

interface AlbumCoverFetcher {
    val store: ResultStore
}

class AlbumSearchRequest(@JvmField val query: String, @JvmField val items: List<*>)

/** Case 9: a dialog whose search runs over its items. */
interface SearchHost {
    val viewModel: Lazy<SearchHostViewModel>
}

interface SearchHostViewModel {
    val store: ResultStore
}

/**
 * Hands a request to its store off the main thread: kind 7 (request, store), kinds 8 and 23
 * (store, request).
 */
class BackgroundTask(private val first: Any?, private val kind: Int, private val second: Any?) : Runnable {
    override fun run() {
        if (kind == 7) (second as ResultStore).load(first) else (first as ResultStore).load(second)
    }
}

/** Case 10: a detail screen's "more albums" row. */
interface MoreAlbumsHandler {
    fun onMoreAlbums(moreAlbums: DetailSection.MoreAlbums)
}

/** Case 11: a donation tier (text is its product id); the sheet's model starts its purchase. */
class DonateItem(@JvmField val text: String)

/** Case 14: an equalizer's preset list; a tapped row makes its preset the current one. */
interface PresetRows {
    /** The equalizer and its presets, or null before they are loaded. */
    val bands: PresetBands?
}

class PresetBands(@JvmField val handler: EqualizerHandler, @JvmField val presets: List<EqualizerHandler.Preset>)

object EqualizerPresets {
    /**
     * Makes the preset at position the equalizer's current one; with reapply, the open sessions
     * take its levels at once. A position past the list changes nothing.
     */
    @JvmStatic
    fun apply(bands: PresetBands, position: Int, reapply: Boolean) {
        val preset = bands.presets.getOrNull(position) ?: return
        bands.handler.preset = preset
        if (reapply) {
            bands.handler.reapplyPreset()
        }
    }
}

/** Case 17: an open-source licence and its page. */
class LicenseItem(@JvmField val name: String, @JvmField val url: String)

/** Case 18: a view that swaps its first view for a panel. */
interface PanelHost {
    val panel: PanelState
    val first: View
    val second: View
}

interface PanelState {
    val state: MutableLiveData<Panel>
}

interface Panel {
    fun show(animate: Boolean)
}

/** Case 19: the rows of an item's menu and the dialog that owns them. */
interface MenuOptionsAdapter {
    val owner: Any
}

class MenuItemData(@JvmField val index: Int)

/** Cases 20 and 21: rows that hand their item to a callback. */
interface SettingsHolder {
    val callback: (SettingsItem) -> Unit
}

interface SettingsItem

interface ThemeCallbackHolder {
    val callback: (NowPlayingTheme) -> Unit
}

/** Case 22. */
/** Case 22: a dialog that reloads what it shows. */
interface Refreshable {
    fun refresh()
}

interface Dismissable {
    fun dismiss()
}

/** Case 23: the home screen's pinned tiles. */
interface PinnedTileOwner {
    val navigation: Navigation

    fun model(): TileModel
}

interface TileModel {
    fun state(): TileState
}

interface TileState {
    val items: List<Any?>
}

class TileItem(@JvmField val data: Artist)

/** Opens a place by name. */
interface Navigation {
    fun open(name: String)
}

/** The item at a position of a list, or null past its end. */
fun getItem(position: Int, items: List<Any?>): Any? = items.getOrNull(position)

/** Cases 25 and 26: rows whose click runs their own action. */
interface ActionItem {
    val action: (View) -> Unit
}

// ListItem (case 26) is the settings row class in SettingsRows.kt.

/** Case 27: an artist row. */
interface ArtistRow {
    val navigation: Navigation
}

open class ArtistHolder(itemView: View) : BaseViewHolder(itemView) {
    /** The artist the row shows, set when it is bound. */
    @JvmField
    var artist: Artist? = null
}

/** Case 28: the dialog that renames a playlist. */
abstract class PlaylistNameDialog : DialogFragment() {
    abstract val viewModel: Lazy<PlaylistNameViewModel>
}

interface PlaylistNameViewModel {
    val store: ResultStore
}

class RenamePlaylistRequest(@JvmField val playlistId: Int, @JvmField val name: String)
