/*
 * Holds many small UI callbacks in one function object, choosing the behaviour by the case index
 * fixed at construction. The captured object is what the chosen branch acts on, and the argument
 * is the emitted or clicked value. Most branches return Unit after a side effect such as syncing a
 * widget, dismissing a dialog or launching a coroutine on the captured store's scope. Three
 * branches return display text instead. An index with no branch of its own runs the captured value
 * as a no-argument action.
 */
package unnamed

import android.content.res.ColorStateList
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.slider.Slider
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.dialogs.artist.SelectArtistDialog
import com.pelvefen.music.dialogs.bottomsheet.grid.SelectGridCountDialog
import com.pelvefen.music.dialogs.bottomsheet.sort.SortDialog
import com.pelvefen.music.dialogs.multiple.genres.SelectGenreDialog
import com.pelvefen.music.dialogs.scan.ScanMediaDialog
import com.pelvefen.music.dialogs.theme.SelectNowPlayingThemeDialog
import com.pelvefen.music.fragments.tageditor.TagEditorFragment
import com.pelvefen.music.models.Artist
import com.pelvefen.music.models.NowPlayingTheme
import com.pelvefen.music.models.QueueSong
import com.pelvefen.music.models.Song
import com.pelvefen.music.models.TimerState
import com.pelvefen.music.models.tag.ReleaseType
import com.pelvefen.music.models.tag.TagFields
import com.pelvefen.music.widget.preference.SegmentedPillRow

import app.codec.NPFog
import unnamed.SingleEvent as Event
import com.google.android.material.shape.MaterialShapeDrawable as ShapeBackgroundDrawable

/**
 * captured and p1 must have the types that the matching branch casts to; a mismatch throws
 * ClassCastException when invoked.
 */
class UiCallbackAdapter(
    private val caseIndex: Int,
    private val captured: Any?
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
        0 -> {
            val switch = captured as MaterialSwitch
            // A null and a false value both mean unchecked.
            val checked = (p1 as Boolean?) == true
            if (switch.isChecked != checked) {
                switch.isChecked = checked
                // Only a real change is applied, and jumpToCurrentState snaps the thumb to its new
                // position instead of animating a change made from code.
                switch.thumbDrawable?.jumpToCurrentState()
            }
            return Unit
        }
        1 -> {
            val row = captured as SegmentedPillRow
            row.selectedKey = p1 as String?
            return Unit
        }
        2 -> {
            val target = captured as TextChangeBinding
            target.onTextChanged.invoke(p1 as String?)
            return Unit
        }
        3 -> {
            val target = captured as ToggleBinding
            // The cast runs before the callback check, so a non-Boolean value fails even when
            // onToggle is set; without a callback the switch is set directly.
            val unlocked = p1 as Boolean
            val callback = target.onToggle
            if (callback != null) callback.invoke(p1) else target.toggleState.setChecked(unlocked)
            return Unit
        }
        4 -> {
            val adapter = captured as QueueSongAdapter
            val it = p1 as QueueSong
            (adapter.host as MainActivity).onSongClick(it)
            return Unit
        }
        5 -> {
            val store = captured as MapPreferenceStore
            val moods = p1 as Map<*, *>
            // Branches 5, 6 and 7 differ only in the store type and the lambda tag passed to
            // MergedSuspendLambda; branch 7 passes the store before the map.
            CoroutineHelper.launch(
                store.scope,
                null,
                null,
                MergedSuspendLambda(0x18, null, moods, store),
                0x3
            )
            return Unit
        }
        6 -> {
            val store = captured as MapCacheStore
            val moods = p1 as Map<*, *>
            CoroutineHelper.launch(
                store.scope,
                null,
                null,
                MergedSuspendLambda(0x19, null, moods, store),
                0x3
            )
            return Unit
        }
        7 -> {
            val store = captured as MapStateHolder
            val moods = p1 as Map<*, *>
            CoroutineHelper.launch(
                store.scope,
                null,
                null,
                MergedSuspendLambda(0x1a, null, store, moods),
                0x3
            )
            return Unit
        }
        8 -> {
            val dialog = captured as ResultDialog
            val it = p1 as LoadState
            // Success shows a 3000 ms snackbar on the host activity and an error shows a toast,
            // and both dismiss; any other state leaves the dialog open.
            if (it is LoadSuccess) {
                val owner = dialog.requireActivity()
                (owner as MainActivity).showMessage(SnackbarMessage(null, owner.getString(R.string.rw), 3000, 0))
                dialog.dismiss()
            } else if (it is LoadError) {
                Toast.makeText(dialog.context, it.error.toString(), Toast.LENGTH_SHORT).show()
                dialog.dismiss()
            }
            return Unit
        }
        9 -> {
            val dialog = captured as ScanMediaDialog
            val it = p1 as ScanState
            // A started scan shows the indicator. Progress switches the indicator to determinate
            // with max = total. A finished scan dismisses the dialog, and an unknown state subtype
            // throws.
            if (it is ScanStarted) {
                val binding = dialog.binding
                binding.progressIndicator.show()
            } else if (it is ScanProgress) {
                val binding = dialog.binding
                binding.progressText.visibility = View.VISIBLE
                dialog.binding.progressIndicator.isIndeterminate = false
                dialog.binding.progressText.text = it.label
                dialog.binding.progressIndicator.max = it.total
                dialog.binding.progressIndicator.progress = it.progress
            } else if (it is ScanFinished) {
                dialog.dismiss()
            } else throw NoWhenBranchMatchedException()
            return Unit
        }
        10 -> {
            val dialog = captured as SelectArtistDialog
            val it = p1 as Artist
            // postValue hands the result to observers on the main thread, so it can be called from
            // any thread before the dialog closes.
            dialog.viewModel.selectedArtist.postValue(Event(it.actualName))
            dialog.dismiss()
            return Unit
        }
        11 -> {
            val dialog = captured as SelectGenreDialog
            val it = p1 as String
            dialog.viewModel.selectedGenre.postValue(Event(it))
            dialog.dismiss()
            return Unit
        }
        12 -> {
            val dialog = captured as SelectGridCountDialog
            val it = p1 as Int
            val manager = dialog.gridCountManager
            manager.setGridCount(dialog.args.gridKey, it)
            dialog.dismiss()
            return Unit
        }
        13 -> {
            val dialog = captured as SelectNowPlayingThemeDialog
            val theme = p1 as NowPlayingTheme
            val app = App.instance
            val ht = LicenseManager.hasLicense()
            var unlocked = false
            // A theme counts as unlocked only when a stored license key passes verification.
            if (ht) unlocked = LicenseVerifier.verify(LicenseManager.licenseKey())
            // A locked premium theme opens the premium dialog and a toast, and returns without
            // saving or dismissing; non-premium themes are always saved.
            if (!unlocked && theme.isPremium) {
                (dialog.requireActivity() as MainActivity).navigator.showPremiumDialog()
                val context = dialog.requireContext()
                val name = dialog.getString(theme.stringRes)
                Toast.makeText(context,
                    dialog.getString(`NPFog`.d(2132018993), name), Toast.LENGTH_SHORT).show()
                return Unit
            }
            val preferences = dialog.prefs
            (preferences as AppPreferences).nowPlayingTheme = theme
            dialog.dismiss()
            return Unit
        }
        14 -> {
            val controller = captured as SelectionController
            val set = p1 as LinkedHashSet<String>
            val selectionAdapter = controller.adapter
            if (selectionAdapter != null) {
                val items = selectionAdapter.selectedKeys
                // The adapter's selection is replaced by the emitted set rather than merged with
                // it.
                items.clear()
                items.addAll(set)
                selectionAdapter.notifySelectionChanged(selectionAdapter.items.size, SelectableAdapter.SELECTION_PAYLOAD)
            }
            // The bar is driven by the view model's current selection, not by the emitted set.
            val snapshot = controller.viewModel.selectedItems.currentValue()!! as LinkedHashSet<*>
            val panel = controller.selectionBar
            if (panel != null) {
                // Empty hides the bar. The first non-empty selection shows it with an unanimated
                // count, and later changes animate the count, e.g. going from 1 to 2 selected
                // rolls the number.
                if (snapshot.isEmpty()) {
                    if (panel.isShowing) panel.hide()
                } else if (!panel.isShowing) {
                    panel.show(controller.toolbarHost, controller)
                    val digits = snapshot.size
                    panel.numberRollView.setNumber(digits, false)
                } else {
                    val digits = snapshot.size
                    panel.numberRollView.setNumber(digits, true)
                }
            }
            return Unit
        }
        15 -> {
            val formatter = captured as LabeledValues
            // The same index picks from both lists and the result has the form "label:
            // description".
            return formatter.labels[p1 as Int] + ": " + formatter.values[p1 as Int].describe()
        }
        16 -> {
            val controller = captured as SeekController
            val progress = p1 as Int
            (controller.sliderState!! as IntSliderState).position.value = progress
            controller.onProgressChanged(progress)
            controller.setDragging(true)
            return Unit
        }
        17 -> {
            val dialog = captured as SleepTimerDialog
            val it = p1 as TimerState
            // The emitted state is ignored; the dialog closes only when the shared timer state
            // reads STOPPED.
            if (EqualizerState.timerState() == TimerState.STOPPED) dialog.close()
            return Unit
        }
        18 -> {
            val adapter = captured as SongAdapter
            val it = p1 as Song
            // Clicks open the song only outside selection mode, i.e. when nothing is selected.
            if (adapter.selectedItems.isEmpty()) (adapter.host as MainActivity).onSongClick(it)
            return Unit
        }
        19 -> {
            val adapter = captured as ParcelableSongAdapter
            val it = p1 as Parcelable?
            if (adapter.selectedItems.isEmpty()) {
                val host = adapter.host
                (host as MainActivity).onSongClick(it as Song)
            }
            return Unit
        }
        20 -> {
            val viewModel = captured as LoadingViewModel
            val collection = p1 as List<*>
            // An empty list becomes LoadEmpty instead of a LoadSuccess holding nothing.
            if (collection.isEmpty()) (viewModel.state as MutableResultState).setState(LoadEmpty) else (viewModel.state as MutableResultState).setState(LoadSuccess(collection))
            return Unit
        }
        21 -> {
            val viewModel = captured as LoadingViewModel
            val it = p1 as List<*>
            // The list is handed to a background task rather than processed on the calling thread.
            BackgroundExecutor.execute(ListProcessingTask(it, 0, viewModel))
            return Unit
        }
        22 -> {
            val dialog = captured as SortDialog
            val it = p1 as View
            // Caches the sort rows from the inflated view; findViewById yields null for an id
            // absent from that view.
            dialog.themeAnchor = it
            dialog.ascendingRow = it.findViewById(`NPFog`.d(R.id.ascending))
            dialog.ascendingIcon = it.findViewById(`NPFog`.d(R.id.ascending_icon))
            dialog.ascendingTitle = it.findViewById(`NPFog`.d(R.id.ascending_title))
            dialog.descendingRow = it.findViewById(`NPFog`.d(R.id.descending))
            dialog.descendingIcon = it.findViewById(`NPFog`.d(R.id.descending_icon))
            dialog.descendingTitle = it.findViewById(`NPFog`.d(R.id.descending_title))
            return Unit
        }
        23 -> {
            val editor = captured as TagDraftEditor
            val suf = p1 as String
            // Input is trimmed and normalized, and a blank result is ignored.
            val path = StringUtils.normalize(1, suf.trim())
            if (path.isEmpty()) return Unit
            val draft = editor.draft
            if (draft.tags.contains(path)) {
                val row = editor.rows[path] as TagRow?
                if (row != null) {
                    // Translucent primary-colored overlay that fades out to highlight an existing tag
                    val highlight = View(row.context)
                    highlight.layoutParams = FrameLayout.LayoutParams(row.width, row.height)
                    // Keeps the RGB of colorPrimary and forces alpha to 0x80, e.g. 0xFF6200EE
                    // becomes 0x806200EE, about half opacity.
                    val color = (row.resolveColor(R.attr.colorPrimary) and 0xffffff) or 0x80000000.toInt()
                    val round = ShapeBackgroundDrawable(row.style.shape.appearance)
                    round.setFillColor(ColorStateList.valueOf(color))
                    highlight.background = round
                    row.addView(highlight)
                    // The overlay fades to transparent over 600 ms, and its end action is built
                    // from the row and the overlay view.
                    highlight.animate().alpha(0f).setDuration(600L).withEndAction(MergedRunnable(row, 29, highlight)).start()
                }
            } else {
                // The tag is taken out of removedTags so a re-added tag is not in both sets, and
                // refresh redraws the rows.
                editor.draft.removedTags.remove(path)
                editor.draft.tags.add(path)
                editor.refresh()
            }
            return Unit
        }
        24 -> {
            val fragment = captured as NowPlayingThemeFragment
            // Returns the theme's display name from its string resource.
            return fragment.getString((p1 as NowPlayingTheme).stringRes)
        }
        25 -> {
            val fragment = captured as TagEditorFragment
            // Returns the label for the raw release type using the fragment's context.
            return ReleaseType.labelForRaw(fragment.requireContext(), (p1 as TagFields).releaseType)
        }
        26 -> {
            val handler = captured as MapSyncHandler
            val moods = p1 as Map<*, *>
            // Launches MapSyncJob on the handler's scope with the emitted map.
            CoroutineHelper.launch(
                handler.scope,
                null,
                null,
                MapSyncJob(handler, moods, null),
                0x3
            )
            return Unit
        }
        27 -> {
            val binding = captured as SliderBinding
            val range = p1 as PositionUpdate
            val lo = range.current
            val hi = range.total
            val sl = binding.slider as Slider
            // valueTo is kept at 1 or more, e.g. a total of 0 gives 1, and the current position is
            // clamped into 0..max.
            val max = hi.toFloat().takeIf { it >= 1f } ?: 1f
            val v = UiUtils.clamp(lo, 0f, max)
            // Lowers the value before shrinking valueTo so it never lies above the range; e.g.
            // total 200 with value 280 and valueTo 300 sets the value to 200, then valueTo to 200.
            if (max < sl.valueTo && sl.value > max) sl.value = max
            if (sl.valueTo != max) sl.valueTo = max
            if (sl.value != v) sl.value = v
            return Unit
        }
        else -> {
            // The fallback ignores p1 and just runs the captured action.
            val action = captured as () -> Unit
            action.invoke()
            return Unit
        }
        }
    }
}
