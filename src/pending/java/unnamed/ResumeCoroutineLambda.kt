/*
 * Private suspend helpers serve as coroutine bodies for premium, search, backup and tag editor
 * screens. Blocking work such as reading a backup manifest, loading artwork or reading song tags
 * is moved to Dispatchers.IO with withContext. Toasts, dialogs and state updates run after
 * withContext returns, back on the caller's context.
 */
package unnamed

import android.net.Uri
import com.pelvefen.music.R
import com.pelvefen.music.backup.BackupManifest
import com.pelvefen.music.dialogs.bottomsheet.premium.PremiumDialog
import com.pelvefen.music.fragments.tageditor.TagEditorFragment
import com.pelvefen.music.fragments.tageditor.TagEditorViewModel
import com.pelvefen.music.models.tag.TagFields
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

private suspend fun showPremiumConfetti(premiumSource: PremiumSource, dialog: PremiumDialog) {
    premiumSource.showConfetti(PremiumDialogCollector(dialog, 1))
}

private suspend fun collectSearchState(source: EventSource, collector: FlowCollector<*>) {
    val state = SearchState()
    EventChannel.collectEvents(source, StateForwardingCollector(state, collector))
    // collectEvents is not expected to return.
    throw NoWhenBranchException()
}

private suspend fun loadBackupManifest(fragment: BackupSettingsFragment, uri: Uri) {
    // A null from run and a failed result both become null and lead to the same toast.
    val manifest: BackupManifest? =
        withContext(Dispatchers.IO) {
            BackupRestoreRequest.run(fragment.idbService, uri, fragment.context)
        }?.getOrNull()
    if (manifest == null) {
        fragment.makeToast(R.string.cz)
        return
    }
    val types = manifest.itemsWithCounts
    if (types.isEmpty()) {
        fragment.makeToast(R.string.cs)
        return
    }

    // Each label is the type's title, two spaces, and its count; a type missing from counts shows
    // "(0)", for example "Title  (0)".
    val items =
        types.map { type ->
            fragment.getString(type.titleRes()) + "  (" + (manifest.counts[type.id] ?: 0) + ")"
        }.toTypedArray<CharSequence>()
    // Every type starts checked, and this one array is passed to both listeners, so they share the
    // same flags.
    val checked = BooleanArray(types.size) { true }
    ThemedDialogBuilder(fragment.requireContext(), 0)
        .setTitle(R.string.tx)
        .setMultiChoiceItems(items, checked, MultiChoiceListener(checked))
        .setNegativeButton(android.R.string.cancel, null)
        .setPositiveButton(R.string.tu, BackupSelectionListener(types, fragment, uri, checked))
        .show()
}

private suspend fun finishImport(fragment: TagEditorFragment, candidate: AlbumCandidate) {
    val vm = fragment.viewModel
    val artworkUri = withContext(Dispatchers.IO) { vm.loadArtwork(candidate.subtitle) }
    // Loading is switched off before the null check, so it is cleared in both outcomes.
    fragment.setLoading(false)
    if (artworkUri == null) {
        fragment.makeToast(R.string.at, 1500)
    } else {
        fragment.viewModel.saveState.value = UrlEvent(artworkUri)
    }
}

private suspend fun runWithLoading(fragment: TagEditorFragment, block: suspend () -> Unit) {
    try {
        block()
    } finally {
        // Runs even when block throws or the coroutine is cancelled, so isProcessing cannot stay
        // true.
        fragment.isProcessing = false
    }
}

private suspend fun loadTagFields(viewModel: TagEditorViewModel, path: String): TagFields? {
    val fields = withContext(Dispatchers.IO) { SongTagLoader(path).load() }
    // The loaded fields are stored on the view model before being returned; a null result clears
    // tagFields.
    viewModel.tagFields = fields as TagFields?
    return fields
}

private suspend fun emitValue(collector: FlowCollector<Any?>, value: Any?) {
    collector.emit(value)
}
