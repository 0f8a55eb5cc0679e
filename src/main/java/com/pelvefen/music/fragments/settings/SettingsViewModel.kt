/*
 * Reads two settings flags once, when the view model is built from the injected preferences. Later
 * changes to these fields are not written back to the store.
 */
package com.pelvefen.music.fragments.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import unnamed.PreferenceHolder
import unnamed.SettingsStore
import unnamed.SongSourceHost

@HiltViewModel
class SettingsViewModel @Inject constructor(
    application: Application,
    val prefs: PreferenceHolder,
    val host: SongSourceHost,
) : AndroidViewModel(application) {

    var multipleArtistSupport: Boolean
    var secondarySetting: Boolean

    init {
        // The holder must be a SettingsStore, or this cast throws.
        val store = prefs as SettingsStore
        multipleArtistSupport = store.multipleArtistSupport.get()
        secondarySetting = store.secondarySetting.get()
    }
}
