package com.pelvefen.music.activities.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.SingleEvent

/**
 * The main activity's view model, shared with its fragments through activityViewModels(). It
 * carries the requests that MainNavigator turns into navigation, and the main screen's flags.
 */
class MainActivityViewModel : ViewModel() {
    /** Items whose dialog should open. */
    @JvmField
    val itemDialogEvents = MutableLiveData<SingleEvent>()

    /** Items to open in the tag editor. */
    @JvmField
    val tagEditorEvents = MutableLiveData<SingleEvent>()

    /** Items whose bottom-sheet menu should open. */
    @JvmField
    val mediaItemMenuEvents = MutableLiveData<SingleEvent>()

    /** Navigation requests given as directions. */
    @JvmField
    val navigationEvents = MutableLiveData<SingleEvent>()

    /** Whether the main screen shows its speed dial (the playlists tab does). */
    @JvmField
    val speedDialVisible = MutableLiveData(false)

    /** Errors for the drawer to report, as string resource ids. */
    @JvmField
    val errorEvents = MutableSharedFlow<Int>(extraBufferCapacity = 8)
}
