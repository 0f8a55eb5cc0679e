package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** Base of the older tab view models (SongViewModel, PlaylistViewModel): the list's dispatcher and repository. */
open class MediaListViewModel(
    application: Application,
    protected val defaultDispatcher: CoroutineBase,
    protected val repository: MediaRepository,
) : AndroidViewModel(application)
