/*
 * Suspend helpers for the tag editor screen: one opens a metadata source sheet, seeded with the
 * current text inputs, the staged edits and a baseline of the first selected song's values;
 * another saves the staged tags and suspends until the view model reports completion; the last
 * refreshes the theme service for a key. Both tag helpers first await fragment.pendingTagFields
 * when it is non-null, so they read fields only after that work finishes. On Android 11 and up,
 * saving goes through a MediaStore write request when some songs need the user's consent, and
 * otherwise saves directly.
 */
package unnamed

import android.app.PendingIntent
import android.content.ContentUris
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest
import androidx.core.os.bundleOf
import com.pelvefen.music.fragments.tageditor.TagEditorFragment
import com.pelvefen.music.models.tag.TagField
import kotlinx.coroutines.flow.first

suspend fun showMetadataSheet(fragment: TagEditorFragment) {
        fragment.pendingTagFields?.await()
        val b = fragment.binding
        val artist = b.content.artistInput.text.toString()
        val title = b.content.titleInput.text.toString()
        val album = b.content.albumInput.text.toString()
        val staged = fragment.collectStagedFields()
        val firstSong = fragment.selectedSongs().first()
        val bundle = fragment.viewModel.tagFields
        val baseline = mutableMapOf<TagField, String?>()
        for (spec in fragment.fieldSpecsFor(firstSong)) {
            // Specs marked onlyInSingle are skipped outside single-song mode, and specs marked
            // onlyInMulti are skipped inside it.
            if (spec.onlyInSingle && fragment.mode !is EditMode.SingleSongMode) continue
            if (spec.onlyInMulti && fragment.mode is EditMode.SingleSongMode) continue
            // The value comes from spec.reader on the view model's tag bundle; if the bundle is
            // null or the reader yields null, the spec's defaultValue is used.
            baseline[spec.field] = bundle?.let { spec.reader(it) } ?: spec.defaultValue
        }
        // Totals always come from the first song and overwrite any value the spec loop put in the
        // map; track and disc numbers are added only in single-song mode.
        baseline[TagField.DISC_TOTAL] = TagEditorFragment.formatNumber(firstSong.discTotal)
        baseline[TagField.TRACK_TOTAL] = TagEditorFragment.formatNumber(firstSong.trackTotal)
        if (fragment.mode is EditMode.SingleSongMode) {
            baseline[TagField.TRACK] = TagEditorFragment.formatNumber(firstSong.trackNumber)
            baseline[TagField.DISC_NO] = TagEditorFragment.formatNumber(firstSong.discNumber)
        }
        MetadataSourceSheet().apply {
            // Both maps pass through MapBundleConverter so they can travel in the sheet's argument
            // Bundle under these keys.
            arguments = bundleOf(
                "seedArtist"     to artist,
                "seedTitle"      to title,
                "seedAlbum"      to album,
                "stagedFields"   to MapBundleConverter.toBundle(staged),
                "baselineFields" to MapBundleConverter.toBundle(baseline)
            )
            show(fragment.parentFragmentManager, "MetadataSourceSheet")
        }
    }
suspend fun saveTagsFlow(fragment: TagEditorFragment) {
        fragment.setLoading(true)
        fragment.pendingTagFields?.await()
        fragment.setLoading(false)
        val vm = fragment.viewModel
        // Replaces only a null save state with Idle and leaves any existing state as it is.
        vm.saveState.compareAndSet(null, SaveStatus.Idle)
        val songs = fragment.selectedSongs()
        // If a release type is staged, its value is replaced by vm.releaseType, or the key is
        // dropped when that is null; for example, a staged release type with a null chip is not
        // saved at all.
        val tagsToChange = fragment.collectStagedFields().let { staged ->
            if (staged.containsKey(TagField.RELEASE_TYPE)) {
                val chip = vm.releaseType
                if (chip != null) staged + (TagField.RELEASE_TYPE to chip)
                else staged - TagField.RELEASE_TYPE
            } else staged
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Songs that need the user's write consent before their tags can be changed
            val localSongs = MediaStoreAccess.songsRequiringWriteRequest(songs)
            val pendingIntent: PendingIntent? = if (localSongs.isNotEmpty()) {
                try {
                    val cr = fragment.requireActivity().contentResolver
                    val uris = localSongs.map { song ->
                        ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.id)
                    }
                    // If building the request throws IllegalArgumentException, pendingIntent is
                    // null and the save falls through to a direct saveTags call.
                    MediaStore.createWriteRequest(cr, uris)
                } catch (e: IllegalArgumentException) {
                    null
                }
            } else null
            if (pendingIntent != null) {
                // Stores the prepared save in vm.editState and launches the consent dialog; this
                // branch does not call saveTags itself.
                vm.editState = vm.createSaveState(songs, tagsToChange)
                fragment.permissionLauncher.launch(
                    IntentSenderRequest.Builder(pendingIntent.intentSender).build()
                )
            } else {
                vm.saveTags(songs, tagsToChange)
            }
        } else {
            vm.saveTags(songs, tagsToChange)
        }
        // Suspends until uiStateFlow emits SaveCompleted, so callers resume only after the save
        // reports completion.
        vm.uiStateFlow.first { it is TagEditorUIState.SaveCompleted }
    }
suspend fun applyThemeKey(key: String) = ThemeServiceProvider.instance().refresh(key)
