package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** When the center view's fade in and out ends, hides it and starts the stored text/menu fade. */
public final class SearchBarAnimationListener extends AnimatorListenerAdapter {
    public final View center;
    public final SearchBarAnimator animator;

    public SearchBarAnimationListener(View center, SearchBarAnimator animator) {
        this.center = center;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        center.setVisibility(View.GONE);
        Animator fadeSet = animator.fadeSet;
        if (fadeSet != null) {
            fadeSet.start();
        }
    }
}
