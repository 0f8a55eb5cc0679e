/*
 * Implements a single-argument function whose behaviour is picked by an integer id fixed at
 * construction, with one captured object (target) that the chosen branch works on. invoke casts
 * target and the argument to the types that branch expects, then does its work and returns either
 * a value or Unit. The branches read tag values, re-lay out a grid, launch coroutines, toggle
 * lazily inflated backgrounds, load covers, wire sources into result mediators, count symbol
 * matches and build serialization descriptors. The class keeps no state of its own beyond id and
 * target, so pairing an id with the wrong kind of target or argument fails at the first cast.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.dialogs.bottomsheet.tageditor.MetadataSourceSheetViewModel
import com.pelvefen.music.dialogs.splitsymbols.MultipleGenresSymbolsSheetDialog
import com.pelvefen.music.models.NowPlayingTheme
import com.pelvefen.music.models.Song
import com.pelvefen.music.service.MusicService
import com.pelvefen.taglib.Metadata

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The id chooses a branch in invoke, and the target is handed to that branch as its receiver; any
 * id without its own branch falls through to the descriptor-building else branch.
 */
class SwitchLambda(val id: Int, val target: Any?) : (Any?) -> Any? {

    /**
     * Fixes the id at 12 and keeps only the symbol list as target; the dialog argument is not
     * stored, so branch 12 sees only the list.
     */
    constructor(dialog: MultipleGenresSymbolsSheetDialog, symbols: ArrayList<*>) : this(12, symbols)

    /**
     * Fixes the id at 14 and keeps only the mutex as target; the waiter argument is not stored.
     */
    constructor(mutex: SuspendMutex, waiter: LockWaiter) : this(14, mutex)

    /**
     * Every branch begins with `as` casts, which throw ClassCastException on a mismatched target
     * or argument; generic casts such as Array<String>? or List<Song> are not checked element by
     * element.
     */
    override fun invoke(arg: Any?): Any? {
        return when (id) {
            0 -> {
                val metadata = target as Metadata
                val key = arg as String
                // A missing key gives null, and so a null result.
                val values = metadata.propertyMap[key] as Array<String>?
                var result: String? = null
                if (values != null) {
                    val first = values.firstOrNull()
                    // Only the first value is checked: for values ["", "Rock"] the first entry is
                    // blank, so the result is null rather than "Rock".
                    if (first != null && !first.isBlank()) {
                        result = first
                    }
                }
                result
            }
            1 -> {
                val fragment = target as GridListFragment
                // The span count is looked up for this fragment's grid key on each call, so the
                // latest saved setting is applied.
                val spanCount = fragment.gridPreferences.getSpanCount(fragment.gridKey)
                val itemDecorationCount = (fragment.binding!! as GridListBinding).recyclerView.itemDecorationCount
                for (index in 0 until itemDecorationCount) {
                    if ((fragment.binding!! as GridListBinding).recyclerView.getItemDecorationAt(index) is StaggeredGridItemDecoration) {
                        val decoration = (fragment.binding!! as GridListBinding).recyclerView.getItemDecorationAt(index) as StaggeredGridItemDecoration
                        break
                    }
                }
                val layoutManager: GridLayoutManager = fragment.layoutManager
                layoutManager.spanCount = spanCount
                // Re-submit the same items so the grid is laid out again with the new span count
                val adapter = fragment.adapter
                val items = adapter.items
                // The copy is taken before clearing, so the same items can be added back after the
                // list is emptied. The order matters: clear, report the removal with the old size,
                // refill, then report the insertion with the new size and refresh.
                val snapshot = ArrayList(items)
                val size = items.size
                items.clear()
                adapter.notifyCleared(size)
                items.addAll(snapshot)
                adapter.notifyAdded(items.size)
                adapter.notifyRefreshed()
                Unit
            }
            2 -> {
                val host = target as CoroutineHost
                val map = arg as Map<*, *>
                // Starts a SuspendBlock (code 2) carrying the host and the map on the host's scope
                // and returns Unit without waiting for it.
                host.scope.launch(block = SuspendBlock(2, null, host, map))
                Unit
            }
            3 -> {
                val preference = target as ChoicePreference
                val value = arg as String
                // Marks the preference selected only when the incoming string equals the stored
                // selected value.
                preference.setSelected(value == (preference.settings as AppSettings).selectedValue)
                Unit
            }
            4 -> {
                val receiver = target as ListReceiver
                val list = arg as List<*>
                // Wraps the receiver and the list in a TaskLambda with code 16 and hands it to
                // AppExecutors.execute.
                AppExecutors.execute(TaskLambda(receiver, 16, list))
                Unit
            }
            5 -> {
                val songs = target as Map<*, *>
                val position = arg as SongPosition
                // Looks up the song by the position's key; if no song is found the branch returns
                // null instead of a pair.
                val song = songs[position.key] as Song?
                var result: Pair<Song, Int?>? = null
                if (song != null) {
                    result = Pair(song, position.position)
                }
                result
            }
            6 -> {
                val fragment = target as BlurBackgroundFragment
                val theme = arg as NowPlayingTheme
                val backgroundStub = (fragment.binding!! as NowPlayingBinding).backgroundStub
                // Only GRADIENT_BLUR shows this background. An inflated stub just has its
                // visibility toggled; an uninflated stub is inflated only when it must show, so
                // for other themes it stays uninflated. For example, GRADIENT with an uninflated
                // stub does nothing.
                val visible = theme == NowPlayingTheme.GRADIENT_BLUR
                if (backgroundStub.isInflated()) {
                    (backgroundStub.inflatedView as View).visibility = if (visible) View.VISIBLE else View.GONE
                } else if (visible) {
                    (backgroundStub.viewStub as ViewStub?)!!.inflate()
                }
                Unit
            }
            7 -> {
                val view = target as SongCoverView
                val song = arg as Song
                // The cover request is given CoverTransformation and a fixed 1000×1000 size before
                // it is delivered to the view's cover target.
                loadSongCover(Glide.with(view), song, null, 8)
                    .transform(CoverTransformation)
                    .override(1000, 1000)
                    .into(view.coverTarget)
                Unit
            }
            8 -> {
                val fragment = target as GradientBackgroundFragment
                val theme = arg as NowPlayingTheme
                val backgroundStub = (fragment.binding!! as NowPlayingBinding).backgroundStub
                // Same pattern as branch 6, but the background is shown only for GRADIENT.
                val visible = theme == NowPlayingTheme.GRADIENT
                if (backgroundStub.isInflated()) {
                    (backgroundStub.inflatedView as View).visibility = if (visible) View.VISIBLE else View.GONE
                } else if (visible) {
                    (backgroundStub.viewStub as ViewStub?)!!.inflate()
                }
                Unit
            }
            9 -> {
                val holder = target as MusicServiceHolder
                val list = arg as List<*>
                val service: MusicService = holder.service
                // Opens the whole list as the service queue, starting at index 0.
                service.openQueue(list, 0, true, null)
                Unit
            }
            10 -> {
                val sheet = target as MetadataSourceSheet
                val source = arg as MetadataSource
                val model: MetadataSourceSheetViewModel = sheet.viewModel
                val name = source.name
                // Stores the chosen source's name in the view model's selectedSource.
                model.selectedSource.update(name)
                Unit
            }
            11 -> {
                val closure = target as LiveDataClosure
                val map = arg as Map<*, *>
                (closure.dependency as CoroutineScope).launch(block = SuspendAction(17, null, closure, map))
                Unit
            }
            12 -> {
                // Counts how many of the symbols occur in the text and how often they occur in total
                val symbols = target as ArrayList<String>
                val title = arg as String
                var matchedSymbols = 0
                var totalMatches = 0
                // Worked example: symbols [";", "/"] and title "A; B; C/D" give ";" two matches
                // and "/" one, so the result is (2 symbols matched, 3 matches in total).
                for (symbol in symbols) {
                    // An empty symbol is skipped because it would match at its start index, and
                    // the next search, starting at length + index, would not move forward, so the
                    // loop would never end.
                    if (symbol.isEmpty()) continue
                    var matches = 0
                    var index = title.indexOf(symbol, ignoreCase = true)
                    while (index >= 0) {
                        matches++
                        index = title.indexOf(symbol, symbol.length + index, true)
                    }
                    if (matches > 0) {
                        matchedSymbols++
                        totalMatches += matches
                    }
                }
                // Returns the title with the counts, so callers can tell which text each result
                // belongs to.
                Pair(title, Pair(matchedSymbols, totalMatches))
            }
            13 -> {
                val callback: SongListCallback = target as SongListRequest
                val songs = arg as List<Song>
                // Each song is turned into a media item with an empty string as the first
                // argument, and the whole list is passed to the callback at once.
                callback.onSongsLoaded(songs.map { song -> createMediaItem("", song) })
                Unit
            }
            14 -> {
                val mutex = target as SuspendMutex
                val error = arg as Throwable
                // Releases the mutex, passing null as the owner, whenever this runs with a
                // throwable.
                mutex.unlock(null)
                Unit
            }
            15 -> {
                val tracker = target as PositionTracker
                val position = arg as Long
                // Pairs the new position with the duration the tracker already holds.
                tracker.update(PositionUpdate(position, tracker.duration))
                Unit
            }
            16 -> {
                val selection = target as SongSelection
                val song = arg as Song
                // Opens the song only while nothing is selected, so a tap during a multi-selection
                // does not navigate.
                if (selection.selectedSongs.isEmpty()) {
                    (selection.host as MainActivity).openSong(song)
                }
                Unit
            }
            17 -> {
                val trigger = target as LoadTrigger
                arg as Int
                // Reads limit and enabled from the trigger and loads with them, then returns the
                // loader's result as a ResultMediator.
                val loader = trigger.loader
                val enabled = trigger.enabled
                val limit = trigger.limit
                loader.load(LoadParams(limit, enabled))
                trigger.loader.result as ResultMediator
            }
            18 -> {
                val fragment = target as PlaylistsFragment
                val item = arg as ActionItem
                val itemId = item.id
                // Dispatches on the menu item id; any other id does nothing.
                if (itemId == R.id.create_playlist) {
                    val activity = fragment.requireActivity()
                    // The create dialog starts with an empty song list serialized under "songsKey"
                    // and a null name.
                    val songs = ArrayList<Song>()
                    val dialog = CreatePlaylistDialog()
                    val bundle = Bundle()
                    bundle.putString("songsKey", serializeSongs(songs))
                    bundle.putString("name", null)
                    dialog.arguments = bundle
                    dialog.show(activity.supportFragmentManager, "create_playlist")
                } else if (itemId == R.id.import_playlist) {
                    // Tells the user what to pick before launching the folder chooser with a null
                    // input.
                    Toast.makeText(fragment.requireContext(), "Please choose a folder containing your playlists.", Toast.LENGTH_SHORT)
                        .show()
                    fragment.launcher.launch(null)
                } else if (itemId == R.id.external_playlist) {
                    ExternalPlaylistDialog().show(fragment.requireActivity().supportFragmentManager, "EXTERNAL PLAYLIST")
                }
                Unit
            }
            19 -> {
                val dialog = target as ImportPlaylistsDialog
                val state = arg as LoadState
                // Loading shows the progress bar and hides the content. Success restores the
                // content, shows a toast and dismisses the dialog. Failure restores the content
                // and shows the error text but keeps the dialog open. Any other state changes
                // nothing.
                if (state is Loading) {
                    dialog.binding.progress.visibility = View.VISIBLE
                    hideView(dialog.binding.content)
                } else if (state is Success) {
                    dialog.binding.progress.visibility = View.GONE
                    dialog.binding.content.visibility = View.VISIBLE
                    Toast.makeText(dialog.context, "Playlists imported successfully", Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                } else if (state is Failure) {
                    dialog.binding.progress.visibility = View.GONE
                    dialog.binding.content.visibility = View.VISIBLE
                    Toast.makeText(dialog.context, state.error.toString(), Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            20 -> {
                val closure = target as MediatorClosure
                val query = arg as String
                // Branches 20 to 26 share a pattern: take the closure's result mediator, attach a
                // repository source with an observer wrapping a callback bound to the closure and
                // the argument, and return the mediator for the caller to observe. Each call
                // attaches the source again.
                val mediator = closure.result as ResultMediator
                val source = closure.repository.source
                val onChanged = BoundLambda(closure, 1, query)
                val sourceLambda = SourceLambda(mediator, source, onChanged, 1)
                mediator.addSource(source, ObserverLambda(sourceLambda, 26))
                mediator
            }
            21 -> {
                val closure = target as IndexClosure
                val index = arg as Int
                val selectedIndex = SelectedIndex(index)
                val mediator = closure.result as ResultMediator
                // The mediator is set to Loading before the source is attached.
                mediator.setValue(Loading)
                val source = closure.repository.secondarySource
                val onChanged = CaptureLambda(closure, 11, selectedIndex)
                mediator.addSource(source, ObserverLambda(onChanged, 9))
                mediator
            }
            22 -> {
                val closure = target as LiveDataClosure
                val query = arg as String
                val mediator = closure.result as ResultMediator
                val source = (closure.repository as DataRepository).source
                val onChanged = BoundLambda(closure, 13, query)
                mediator.addSource(source, SourceObserver(onChanged, 12))
                mediator
            }
            23 -> {
                val closure = target as MediatorClosure
                val query = arg as String
                val mediator = closure.result as ResultMediator
                val source = closure.repository.source
                val onChanged = CaptureLambda(closure, 4, query)
                mediator.addSource(source, ObserverLambda(onChanged, 2))
                mediator
            }
            24 -> {
                val closure = target as MediatorClosure
                val query = arg as String
                val mediator = closure.result as ResultMediator
                val source = closure.repository.source
                val onChanged = CaptureLambda(closure, 21, query)
                mediator.addSource(source, ObserverLambda(onChanged, 17))
                mediator
            }
            25 -> {
                val closure = target as RequestClosure
                val request = arg as Request
                val mediator = closure.result as ResultMediator
                // Unlike branches 21 and 26, Loading is sent with postValue here instead of
                // setValue.
                mediator.postValue(Loading)
                val source = closure.repository.source
                // The argument order is reversed here: the request comes first and the closure
                // second.
                val onChanged = CaptureLambda(request, 24, closure)
                mediator.addSource(source, ObserverLambda(onChanged, 27))
                mediator
            }
            26 -> {
                val closure = target as LiveDataClosure
                val filter = arg as SearchFilter
                val mediator = closure.result as ResultMediator
                mediator.setValue(Loading)
                val source = (closure.repository as DataRepository).secondarySource
                val onChanged = BoundLambda(closure, 5, filter)
                mediator.addSource(source, SourceObserver(onChanged, 2))
                mediator
            }
            27 -> {
                val closure = target as LiveDataClosure
                val map = arg as Map<*, *>
                val mediator = closure.result as ResultMediator
                val source = closure.dependency as SourceData
                val onChanged = BoundLambda(map, 4, closure)
                // Unlike branches 20 to 26, this returns Unit rather than the mediator.
                mediator.addSource(source, ChangeObserver(onChanged, 22))
                Unit
            }
            28 -> {
                val descriptor = target as ElementDescriptor
                val index = arg as Int
                // Formats one element as "name: serialName"; for example, an element named "value"
                // whose descriptor's serial name is "X" gives "value: X". An index outside the
                // element list throws.
                descriptor.elementNames[index] + ": " + descriptor.getElementDescriptor(index).serialName
            }
            else -> {
                // Reached for every id not listed above. It adds a "type" element and then a
                // contextual "value" element to the builder.
                val serializer = target as PolymorphicTypeSerializer
                val builder = arg as DescriptorBuilder
                builder.addElement("type", StringTypeSerializer.descriptor)
                // For a base class Shape this gives "kotlinx.serialization.Polymorphic<Shape>".
                val serialName = "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">"
                val kind = DescriptorKind.CONTEXTUAL
                val typeParameters = arrayOf<TypeDescriptor>()
                if (serialName.isBlank()) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                if (kind == DescriptorKind.CLASS) {
                    throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                }
                // The element count is taken from this newly created builder.
                val valueBuilder = DescriptorBuilder(serialName)
                val elementCount = valueBuilder.elementNames.size
                builder.addElement("value", DescriptorImpl(serialName, kind, elementCount, typeParameters.toList(), valueBuilder))
                Unit
            }
        }
    }
}
