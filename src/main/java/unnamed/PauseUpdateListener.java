package unnamed;

import android.animation.ValueAnimator;

/** Holds an animator paused at its first frame until DispatchRunnable case 3 resumes it. */
public final class PauseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        valueAnimator.pause();
    }
}
