package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.pelvefen.music.fragments.player.mainplayer.editorial.FallingLetterTextView

/**
 * FallingLetterTextView's text-change animation: the new text is put in place as the letters start
 * to fall, and scrolling resumes once they have landed. letterDuration is the letters' part of
 * the animation, before the fade.
 */
class FallingLetterListener(private val view: FallingLetterTextView, val letterDuration: Long) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.showPendingText()
    }

    override fun onAnimationEnd(animation: Animator) {
        view.animator = null
        view.scrollPaused = false
        view.invalidate()
    }
}
