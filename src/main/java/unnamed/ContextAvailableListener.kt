package unnamed

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.pelvefen.music.activities.external.ExternalPlayerActivity2

/** Builds the external player's component once its context is there, before onCreate goes on. */
class ContextAvailableListener(private val activity: ExternalPlayerActivity2) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        if (!activity.injected) {
            activity.injected = true
            activity.generatedComponent()
        }
    }
}
