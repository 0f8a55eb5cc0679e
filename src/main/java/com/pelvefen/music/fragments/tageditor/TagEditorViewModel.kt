/*
 * Loads a song's tag fields when the view model is created and writes edited tags back on request.
 * The SongRecommender supplies the audio path, ContentFileWriter reads and writes the tags, and
 * uiState, events and saveState expose flows and an event stream to the screen. A save first
 * snapshots the current save state into an EditState, then hands it with the entries to a
 * background write.
 */
package com.pelvefen.music.fragments.tageditor

import android.content.Context
import com.pelvefen.music.models.tag.TagFields
import unnamed.BackgroundJob
import androidx.lifecycle.ViewModel
import unnamed.ContentFileWriter
import unnamed.EditState
import unnamed.EventFlow
import unnamed.ImageEvent
import unnamed.InitialState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asStateFlow
import unnamed.SongRecommender
import unnamed.TagEditorEvent
import unnamed.ThumbnailEvent
import unnamed.UrlEvent
import unnamed.createChannel
import unnamed.getAll
import unnamed.writeTags
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.viewModelScope

class TagEditorViewModel(
    val appContext: Context,
    val savedState: SongRecommender
) : ViewModel() {

    val tagRepository = ContentFileWriter(appContext)

    val mutableUiState = MutableStateFlow(InitialState)
    val uiState = mutableUiState.asStateFlow()

    val eventChannel = createChannel(-2)
    val events = EventFlow(eventChannel)

    val mutableSaveState = MutableStateFlow<TagEditorEvent>(ThumbnailEvent)
    val saveState = mutableSaveState.asStateFlow()

    var currentTag: String? = null
    var tagFields: TagFields? = null
    var saveJob: BackgroundJob? = null
    var editState: EditState? = null

    init {
        // Runs on the view model's scope, so tagFields stays null until this read finishes, and
        // the read is cancelled if the view model is cleared first.
        viewModelScope.launch {
            val path = savedState.getAudioPath()
            tagFields = tagRepository.getAll(path, true)
        }
    }

    fun saveTags(groupedEntries: List<Map.Entry<String, List<Any?>>>, title: Map<String, Any?>) {
        // Built on the calling thread before the launch, so the EditState holds the save state as
        // it was at the moment of the call.
        val editState = buildEditState(groupedEntries, title)
        viewModelScope.launch(Dispatchers.IO) {
            tagRepository.writeTags(groupedEntries, editState)
        }
    }

    fun buildEditState(
        groupedEntries: List<Map.Entry<String, List<Any?>>>,
        title: Map<String, Any?>
    ): EditState {
        val suffix = mutableSaveState.value
        // Only a UrlEvent supplies a thumbnail url; every other save state leaves it null.
        val thumbNail = when (suffix) {
            is UrlEvent -> suffix.url
            else -> null
        }
        return EditState(groupedEntries, title, thumbNail, suffix is ImageEvent)
    }
}
