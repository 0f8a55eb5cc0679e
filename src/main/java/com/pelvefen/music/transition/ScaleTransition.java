package com.pelvefen.music.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.pelvefen.music.R;

/**
 * Extension of [Visibility] transition used to scale the views in and out
 *
 * @property startScale used as default start value of x and y scale.
 * @property endScale used as default end value of x and y scale.
 */
public final class ScaleTransition extends Visibility {

    /**
     * The defaults scale from 0.92 to 1. They are used by the no-argument constructor and for
     * missing attributes.
     */
    private float startScale = 0.92F;
    private float endScale = 1f;

    public ScaleTransition() {
        super();
    }

    public ScaleTransition(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleTransition);
        // Indices 0 and 1 follow the attribute order in R.styleable.ScaleTransition. An attribute
        // that is absent keeps its default.
        startScale = typedArray.getFloat(0, 0.92F);
        endScale = typedArray.getFloat(1, 1f);

        // The typed array must be recycled after reading and not used afterwards.
        typedArray.recycle();
    }

    /**
     * Creates [scaleX] and [scaleY] animator using object animator, playing them together in an
     * [AnimatorSet]
     *
     * @param view that needs to be scaled.
     * @param show denotes if view is being shown or not.
     */
    private Animator createScaleAnimator(View view, boolean show) {
        // Appearing runs from startScale to endScale, and disappearing runs the reverse. With the
        // defaults that is 0.92 to 1 and 1 to 0.92.
        float[] scaleAnimator = show
                ? new float[]{startScale, endScale}
                : new float[]{endScale, startScale};

        AnimatorSet animator = new AnimatorSet();

        // A null view yields an empty set with no timing applied.
        if (view != null) {
            animator.playTogether(
                    ObjectAnimator.ofFloat(view, View.SCALE_X, scaleAnimator[0], scaleAnimator[1]),
                    ObjectAnimator.ofFloat(view, View.SCALE_Y, scaleAnimator[0], scaleAnimator[1])
            );

            if (getDuration() >= 0) {
                animator.setDuration(getDuration());
            }
            animator.setInterpolator(getInterpolator());
            // The transition's duration, interpolator and start delay are copied so both axes
            // follow the transition's timing.
            animator.setStartDelay(getStartDelay());
        }

        return animator;
    }

    @Override
    public Animator onAppear(
            ViewGroup sceneRoot,
            View view,
            TransitionValues startValues,
            TransitionValues endValues
    ) {
        return createScaleAnimator(view, true);
    }

    @Override
    public Animator onDisappear(
            ViewGroup sceneRoot,
            View view,
            TransitionValues startValues,
            TransitionValues endValues
    ) {
        return createScaleAnimator(view, false);
    }

}
