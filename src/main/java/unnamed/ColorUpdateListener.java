package unnamed;

import android.animation.ValueAnimator;

/**
 * Follows a color animation. Case 1: each frame's color becomes target's state.
 */
public final class ColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ColorTarget target;
    public final int caseId;
    public final ColorTransition transition;

    public ColorUpdateListener(ColorTarget target, int caseId, ColorTransition transition) {
        this.target = target;
        this.caseId = caseId;
        this.transition = transition;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.caseId) {
            default:
                this.target.state.setValue(new ColorState(((Integer) valueAnimator.getAnimatedValue()).intValue()));
                return;
        }
    }
}
