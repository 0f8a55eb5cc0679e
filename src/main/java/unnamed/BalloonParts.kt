package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.PopupWindow
import kotlin.math.max

/** The balloon's settings (BalloonPopup.Builder). */
typealias BalloonConfig = BalloonPopup.Builder

/** The side of the balloon its arrow sits on. */
enum class BalloonAnchor {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
}

/** How the balloon appears. */
enum class BalloonAnim {
    NONE,
    ELASTIC,
    FADE,
    CIRCULAR,
    OVERSHOOT,
}

/** Holds the balloon library's shared preferences open once per process. */
class BalloonSingleton {
    companion object {
        @JvmField
        @Volatile
        var sBalloons: BalloonSingleton? = null
    }
}

/**
 * The balloon's deferred steps. Kind 8 shows the body's content once the balloon is up; kind 7
 * runs the action it wraps (target is an IndexedAction) when a reveal ends.
 */
class IndexedAction(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            7 -> (target as IndexedAction).invoke()
            else -> (target as BalloonPopup).bodyWindow.contentView.visibility = View.VISIBLE
        }
    }
}

/** Reveals view in a circle from its centre over duration ms, then runs onEnd. */
class CircularReveal(private val view: View, private val duration: Long, private val onEnd: () -> Unit) : Runnable {
    override fun run() {
        if (!view.isAttachedToWindow) {
            onEnd()
            return
        }
        view.visibility = View.VISIBLE
        val radius = max(view.width, view.height).toFloat()
        val animator = ViewAnimationUtils.createCircularReveal(view, view.width / 2, view.height / 2, 0f, radius)
        animator.duration = duration
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }
        })
        animator.start()
    }
}

/** A tap on the balloon's overlay (kinds 0 and 2) or on its body (kind 1) dismisses it. */
class BalloonClickListener(private val popup: BalloonPopup, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        popup.bodyWindow.dismiss()
    }
}

/** Kind 0: when the body window goes, the overlay goes with it and the balloon is no longer shown. */
class BalloonDismissListener(private val kind: Int, private val popup: BalloonPopup) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        popup.overlayWindow.dismiss()
        popup.isShown = false
    }
}

/** Kind 0: a touch outside the body dismisses the balloon. */
class BalloonTouchInterceptor(private val kind: Int, private val popup: BalloonPopup) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_OUTSIDE) {
            popup.bodyWindow.dismiss()
            return true
        }
        return false
    }
}

/** Kind 2: the balloon's auto dismiss. */
class DismissRunnable(private val kind: Int, private val popup: BalloonPopup) : Runnable {
    override fun run() {
        if (popup.isShown) popup.bodyWindow.dismiss()
    }
}

/**
 * Shows the balloon above its anchor, centred on it, with the overlay first when the balloon has
 * one, then starts its reveal.
 */
class ShowRunnable(private val popup: BalloonPopup, private val anchor: View, private val owner: BalloonPopup, private val anchorView: View) : Runnable {
    override fun run() {
        if (popup.isDestroyed || !anchor.isAttachedToWindow) return
        if (owner.builder.overlayEnabled) {
            owner.overlayWindow.showAtLocation(anchorView, android.view.Gravity.CENTER, 0, 0)
        }
        val root = owner.binding.root
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val xOff = (anchorView.measuredWidth - owner.getBodyWidth()) / 2
        val yOff = -owner.getBodyHeight() - anchorView.measuredHeight
        owner.bodyWindow.showAsDropDown(anchorView, xOff, yOff)
        owner.startCircularReveal()
    }
}
