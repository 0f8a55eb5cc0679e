package unnamed

import android.animation.LayoutTransition
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * The block of the song title and the transport buttons: it fades in when the screen first starts,
 * and its rows animate when one of them shows or hides.
 */
class PlayerControlsController(
    context: Context,
    owner: LifecycleOwner,
    lifecycle: Lifecycle,
    private val controls: ViewGroup,
) {
    private val fadeDuration = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

    init {
        controls.layoutTransition = LayoutTransition().apply { enableTransitionType(LayoutTransition.CHANGING) }
        controls.alpha = 0f
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                controls.animate().alpha(1f).setDuration(fadeDuration).start()
            }
        })
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                controls.animate().cancel()
            }
        })
    }
}
