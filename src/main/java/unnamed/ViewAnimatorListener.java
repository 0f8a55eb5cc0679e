package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Cleans up after an animation of target. Case 9: the fading foreground overlay of an EditText
 * (DispatchRunnable case 21) is taken off once the fade ends or is cancelled.
 */
public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final int caseId;
    public final Object target;

    public ViewAnimatorListener(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.caseId) {
            default:
                ((View) this.target).setForeground(null);
                return;
        }
    }
}
