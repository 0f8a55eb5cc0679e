package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Redraws a view on each animation frame. Case 0: the view's foreground drawable is being animated
 * (DispatchRunnable case 21), so the view is invalidated.
 */
public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final int caseId;

    public ViewUpdateListener(View view, int i) {
        this.view = view;
        this.caseId = i;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.caseId) {
            default:
                this.view.invalidate();
                return;
        }
    }
}
