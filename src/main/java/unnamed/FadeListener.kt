package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.Animation
import com.pelvefen.music.R
import com.pelvefen.music.widget.FadeInFadeOutTextView

/**
 * Ends a fade. For a FadeInFadeOutTextView's blink it puts the new text in place while the view
 * is invisible (the animation's repeat); for an animated view fade it applies the final
 * visibility and drops the hardware layer.
 */
class FadeListener private constructor(
    private val view: View,
    private val visibility: Int,
    private val textView: FadeInFadeOutTextView?
) : AnimatorListenerAdapter(), Animation.AnimationListener {

    constructor(textView: FadeInFadeOutTextView) : this(textView, View.VISIBLE, textView)

    constructor(view: View, visibility: Int) : this(view, visibility, null)

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {
        textView?.text = textView?.currentText
    }

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = visibility
        view.setLayerType(View.LAYER_TYPE_NONE, null)
        view.setTag(R.id.translate_in_tag, null)
    }
}
