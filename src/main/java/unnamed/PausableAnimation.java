package unnamed;

import android.animation.ValueAnimator;

/**
 * An animation that starts paused: pauseListener stops it on its first frame, and DispatchRunnable
 * case 3 resumes it once (resumed), if it is attached to a view.
 */
public final class PausableAnimation {
    public final ValueAnimator animator;
    public final PauseUpdateListener pauseListener = new PauseUpdateListener();
    public boolean attached;
    public boolean resumed;

    public PausableAnimation(ValueAnimator animator) {
        this.animator = animator;
        animator.addUpdateListener(this.pauseListener);
    }

    public ValueAnimator getAnimator() {
        return this.animator;
    }
}
