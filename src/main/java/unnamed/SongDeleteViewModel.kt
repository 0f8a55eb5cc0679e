package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

/** The delete dialog's deleter, its status and the event of songs deleted. */
class SongDeleteViewModel(application: Application) : AndroidViewModel(application) {
    val deleter = SongDeleter(application)
    val status: LiveData<Any?> = deleter.state
    val deleted: LiveData<Any?> = deleter.deleted
}
