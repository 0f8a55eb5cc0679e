/*
 * Builds a bounds-change transition that also fades the moved view to full opacity, running both
 * animators in one set with the transition's interpolator and, if set, its duration.
 */
package com.pelvefen.music.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.transition.ChangeBounds;
import android.transition.TransitionValues;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Extension of [ChangeBounds] that also animates the alpha of the end view to 1.
 */
public final class ChangeBoundsWithAlpha extends ChangeBounds {

    public ChangeBoundsWithAlpha() {
        super();
    }

    /**
     * Lets the transition be inflated from XML with its attributes.
     */
    public ChangeBoundsWithAlpha(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {

        Animator animator = super.createAnimator(sceneRoot, startValues, endValues);
        AnimatorSet animatorSet = new AnimatorSet();
        // Without end values, an end view or a bounds animator, an empty set is returned instead
        // of null.
        if (endValues != null && animator != null && endValues.view != null) {
            // With only an end value, alpha starts from the view's current value, e.g. 0.3 rising
            // to 1.
            animatorSet.playTogether(animator, ObjectAnimator.ofFloat(endValues.view, "alpha", 1f));
            animatorSet.setInterpolator(getInterpolator());
            // A negative duration means none was set, so the set keeps its default.
            if (getDuration() >= 0) {
                animatorSet.setDuration(getDuration());
            }
        }

        return animatorSet;
    }

}
