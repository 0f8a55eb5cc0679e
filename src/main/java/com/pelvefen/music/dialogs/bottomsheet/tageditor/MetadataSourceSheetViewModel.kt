package com.pelvefen.music.dialogs.bottomsheet.tageditor

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvefen.music.models.tag.TagField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.ComparisonSide
import unnamed.DimenUtils
import unnamed.FieldMode
import unnamed.FontUtils
import unnamed.LastFmSourceHolder
import unnamed.MetadataSearchCache
import unnamed.MusicBrainzSource
import unnamed.SourceOption
import unnamed.SourceProvider
import unnamed.SourceScope
import unnamed.TagData
import unnamed.TagResult
import unnamed.TagSeed
import unnamed.UriBuilderHelper
import unnamed.sourceOptions

/**
 * State holder for the metadata source sheet: the staged fields, the fetched sources, the selected
 * source, the list mode and the side each field adopts when merging.
 */
class MetadataSourceSheetViewModel(
        savedState: SavedStateHandle,
        cacheDataSerializer: MetadataSearchCache,
        val musicBrainzSource: MusicBrainzSource,
        val lastFmSource: LastFmSourceHolder
) : ViewModel() {

    /** The file's own tags the choice rows diff against. */
    val baselineFields: Map<TagField, String> =
        UriBuilderHelper.toFieldMap(savedState.get<Bundle>("baselineFields"))

    /** The staged set: starts from the fields passed in and is what Save writes. */
    val stagedFieldsState: MutableStateFlow<Map<TagField, String>> =
        MutableStateFlow(UriBuilderHelper.toFieldMap(savedState.get<Bundle>("stagedFields")))

    val stagedFields: StateFlow<Map<TagField, String>> = stagedFieldsState.asStateFlow()

    /** Search results for the seed, fetched on the IO dispatcher. */
    val results = run {
        // A missing artist or title becomes an empty string, while a missing album stays null.
        val seed = TagSeed(
            savedState.get<String>("seedArtist") ?: "",
            savedState.get<String>("seedTitle") ?: "",
            savedState.get<String>("seedAlbum")
        )
        val target = cacheDataSerializer.target
        // Eagerly starts the fetch as soon as the ViewModel is built, and SourceScope is held
        // until it emits. flowOn moves only the fetch onto IO; remember runs downstream in the
        // collector's context.
        DimenUtils.catchErrors(
            flow { emit(target.fetch(seed)) }
                .flowOn(Dispatchers.IO)
                .onEach { cacheDataSerializer.remember(seed, it) }
        ).stateIn(viewModelScope, SharingStarted.Eagerly, SourceScope)
    }

    /** The sources offered for the current results and staged fields. */
    val sources: StateFlow<List<SourceOption>> =
        combine(results, stagedFieldsState) { state, staged -> sourceOptions(state, staged) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        // Kept hot for the lifetime of the ViewModel.
        results.map { it as? TagResult }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }

    /** Key of the selected source, or null while none is picked. */
    val selectedKeyState = MutableStateFlow<SourceProvider?>(null)

    val selectedKey: StateFlow<SourceProvider?> = selectedKeyState.asStateFlow()

    /** Whether the list shows one source per row or both sides as columns. */
    val modeState = MutableStateFlow(FieldMode.LIST)

    val mode: StateFlow<FieldMode> = modeState.asStateFlow()

    /** The side each field adopts when merging. */
    val mergeSidesState = MutableStateFlow<Map<TagField, ComparisonSide>>(emptyMap())

    val mergeSides: StateFlow<Map<TagField, ComparisonSide>> = mergeSidesState.asStateFlow()

    init {
        // Picks a default source only while none is selected, so a re-emission never overrides the
        // user's pick. An empty option list leaves the key null, and the next emission tries
        // again.
        viewModelScope.launch {
            sources.collect { options ->
                if (selectedKeyState.value == null) {
                    selectedKeyState.value = options.firstOrNull()?.key
                }
            }
        }
    }

    /** The fields one source would contribute, taking the merge sides into account when merging. */
    suspend fun mergedFields(option: SourceOption): Map<TagField, String> {
        val fetched = option.result
        // MusicBrainz and Last.fm results are completed on demand; iTunes results are used as they are.
        val result = when (fetched.provider) {
            SourceProvider.ITUNES -> fetched
            SourceProvider.MUSICBRAINZ -> musicBrainzSource.enrich(fetched)
            SourceProvider.LASTFM -> lastFmSource.enrich(fetched)
        }
        // Merge sides count only in MERGE mode; in LIST mode every field takes the source value.
        val sides = if (modeState.value == FieldMode.MERGE) mergeSidesState.value else emptyMap()
        val fields = FontUtils.comparedFields(result, stagedFieldsState.value)
        // LinkedHashMap keeps the order returned by comparedFields.
        val merged = LinkedHashMap<TagField, String>()
        for (field in fields) {
            // A field without a chosen side takes the source value.
            val value = when (sides[field] ?: ComparisonSide.SOURCE) {
                // Choosing YOURS for a field that is not staged yields an empty string, so the
                // field is still written, as empty.
                ComparisonSide.YOURS -> stagedFieldsState.value[field] ?: ""
                // A null source value skips the field entirely, so it is left out of the result
                // rather than written empty.
                ComparisonSide.SOURCE -> when (field) {
                    TagField.TITLE -> result.title
                    TagField.ARTIST -> result.artist
                    TagField.ALBUM -> result.album
                    TagField.ALBUM_ARTIST -> result.albumArtist
                    TagField.YEAR -> result.year
                    TagField.TRACK -> result.track
                    TagField.DISC_NO -> result.discNo
                    // Blank genre and composer count as absent, so they never overwrite the staged
                    // value with blanks.
                    TagField.GENRE -> result.genre.takeUnless { it.isBlank() }
                    TagField.COMPOSER -> result.composer.takeUnless { it.isBlank() }
                    // The source never supplies these fields, so they are always skipped on the
                    // source side.
                    TagField.TRACK_TOTAL,
                    TagField.DISC_TOTAL,
                    TagField.LYRICS,
                    TagField.RELEASE_TYPE -> null
                } ?: continue
            }
            merged[field] = value
        }
        return merged
    }

    /** The offered source whose key is selected, or null. */
    fun selectedSource(): SourceOption? =
        sources.value.firstOrNull { it.key == selectedKeyState.value }

    /** The fields the selected source would change, with its record; null while none is selected. */
    fun currentTagData(): TagData? = selectedSource()?.let {
        TagData(FontUtils.comparedFields(it.result, stagedFieldsState.value), it.result)
    }
}
