package unnamed

import androidx.lifecycle.ViewModel

/** Keeps an activity's [SavedStateHolder] in its view-model store, so it outlives recreation. */
class SavedStateViewModel(val holder: SavedStateHolder) : ViewModel()
