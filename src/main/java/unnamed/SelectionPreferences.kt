package unnamed

import androidx.lifecycle.LiveData
import com.pelvefen.music.models.CutOff
import com.pelvefen.music.models.ReplayGainSourceMode

/** The settings the selection and symbols dialogs edit, typed, on the app's settings store. */
class SelectionPreferences(private val settings: AppSettings) {
    val lastAddedCutoffFlow: LiveData<CutOff>
        get() = settings.lastAddedCutoffPref

    var lastAddedCutoff: CutOff
        get() = settings.lastAddedCutoffPref.get()
        set(value) = settings.lastAddedCutoffPref.set(value)

    val recentlyPlayedCutoffFlow: LiveData<CutOff>
        get() = settings.recentlyPlayedCutoffPref

    var recentlyPlayedCutoff: CutOff
        get() = settings.recentlyPlayedCutoffPref.get()
        set(value) = settings.recentlyPlayedCutoffPref.set(value)

    val replayGainSourceFlow: LiveData<ReplayGainSourceMode>
        get() = settings.replayGainModeLiveData

    var replayGainSource: ReplayGainSourceMode
        get() = settings.replayGainSourceMode
        set(value) {
            settings.replayGainSourceMode = value
        }

    val artistSymbolsFlow: LiveData<List<String>>
        get() = settings.artistSeparatorsLive

    var artistSymbols: Array<String>
        get() = settings.multipleArtistSeparators
        set(value) {
            settings.multipleArtistSeparators = value
        }

    val genreSymbolsFlow: LiveData<List<String>>
        get() = settings.genreSeparatorsLive

    var genreSymbols: Array<String>
        get() = settings.multipleGenreSeparators
        set(value) {
            settings.multipleGenreSeparators = value
        }
}
