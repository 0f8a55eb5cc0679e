/*
 * Animates a search bar between a collapsed view and an expanded view by running three animators
 * together. The expanded view's bounds move between the two views' rectangles, its children fade,
 * and the target views slide horizontally to zero offset. Expanding plays these forward, and
 * collapsing builds the same animators with a wrapped interpolator that runs the values backward.
 * Duration, radius, update listener, target views and extra listeners are read only when the
 * posted runnable builds the set, so they must be set before that runs.
 */
package com.pelvefen.music.widget.opensearchbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.RectEvaluator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageButton;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.internal.MultiViewUpdateListener;
import com.pelvefen.music.widget.animation2.InterpolatorProvider;
import com.google.android.material.internal.ReversableAnimatedValueInterpolator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class OpenSearchBarAnimator {

    private int expandedRadius;
    private final ArrayList<View> targetViews;
    /**
     * Extra listeners are attached to every set built by expand and collapse, after the built-in
     * visibility listener.
     */
    private final ArrayList<AnimatorListenerAdapter> listeners;
    private final View collapsedView;
    private final View expandedView;
    private int collapsedRadius;
    private ValueAnimator.AnimatorUpdateListener updateListener;
    private long duration;

    public OpenSearchBarAnimator(View collapsedView, View expandedView) {
        this.collapsedView = collapsedView;
        this.expandedView = expandedView;
        this.targetViews = new ArrayList<>();
        this.listeners = new ArrayList<>();
    }

    private Animator createFadeAnimator(boolean expand) {
        // The current children are copied so that the alpha listener works on the list taken when
        // the set is built.
        ArrayList<View> view = new ArrayList<>(ViewUtils.getChildren(this.expandedView));
        ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
        anim.addUpdateListener(MultiViewUpdateListener.alphaListener(view));
        anim.setDuration(this.duration);
        Interpolator interpolator = InterpolatorProvider.linearInterpolator();
        // With expand false, the interpolator is wrapped to return one minus the source value, so
        // alpha runs from 1 back to 0.
        anim.setInterpolator(ReversableAnimatedValueInterpolator.of(expand, interpolator));
        return anim;
    }

    private AnimatorSet createAnimatorSet(boolean expand) {
        AnimatorSet expandSet = new AnimatorSet();
        expandSet.playTogether(createBoundsAnimator(expand), createFadeAnimator(expand), createHorizontalAnimator(expand));
        return expandSet;
    }

    private void addListeners(Animator animator, List<? extends AnimatorListenerAdapter> animatorListenerAdapters) {
        Iterator<? extends AnimatorListenerAdapter> iterator = animatorListenerAdapters.iterator();
        while (iterator.hasNext()) {
            animator.addListener(iterator.next());
        }
    }

    private Animator createHorizontalAnimator(boolean expand) {
        // This is the sum of the horizontal gaps between the two views. With the collapsed view
        // spanning 16..1064 and the expanded view spanning 0..1080, it is -16 + -16 = -32, so
        // targets start 32 px left and end at 0.
        float collapsedViewBlindsWidth = (expandedView.getLeft() - collapsedView.getLeft()) + (collapsedView.getRight() - expandedView.getRight());
        ValueAnimator anim = ValueAnimator.ofFloat(collapsedViewBlindsWidth, 0.0f);
        anim.addUpdateListener(MultiViewUpdateListener.translationXListener(this.targetViews));
        anim.setDuration(this.duration);
        TimeInterpolator interpolator = com.google.android.material.animation.AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR;
        anim.setInterpolator(ReversableAnimatedValueInterpolator.of(expand, interpolator));
        return anim;
    }

    private Animator createBoundsAnimator(boolean expand) {
        Rect collapsedBounds = ViewUtils.calculateRectFromBounds(this.collapsedView, this.collapsedRadius);
        Rect expandedRect = ViewUtils.calculateRectFromBounds(this.expandedView, this.expandedRadius);
        // RectEvaluator writes each frame's value into this reused rect, which the listener below
        // copies into the expanded view's bounds.
        Rect currentBounds = new Rect(collapsedBounds);
        ValueAnimator animator = ValueAnimator.ofObject(
                new RectEvaluator(currentBounds),
                collapsedBounds,
                expandedRect);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                ViewUtils.setBoundsFromRect(expandedView, currentBounds);
            }
        });
        // The optional caller listener is attached only to the bounds animator, so it fires on
        // each bounds frame.
        ValueAnimator.AnimatorUpdateListener listener = this.updateListener;
        if (listener != null) {
            animator.addUpdateListener(listener);
        }
        animator.setDuration(this.duration);
        Interpolator interpolator = InterpolatorProvider.standardInterpolator();
        animator.setInterpolator(ReversableAnimatedValueInterpolator.of(expand, interpolator));
        return animator;
    }

    /**
     * Target views are added to the list that each new horizontal animator uses; nothing here
     * removes them.
     */
    public final void addTargetViews(Collection<? extends View> collection) {
        this.targetViews.addAll(collection);
    }

    public final void setUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        this.updateListener = listener;
    }

    public final void setCollapsedRadius(int radiusPx) {
        this.collapsedRadius = radiusPx;
    }

    public final void collapse() {
        // Posting defers building the set, so view geometry is read when the runnable runs, not at
        // the time of the call.
        expandedView.post(new Runnable() {
            @Override
            public final void run() {
                AnimatorSet animatorSet = createAnimatorSet(false);
                animatorSet.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The expanded view is hidden once the set ends, because the reversed
                        // animators only shrink its bounds and fade its children.
                        expandedView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }
                });
                OpenSearchBarAnimator.this.addListeners(animatorSet, OpenSearchBarAnimator.this.listeners);
                animatorSet.start();
            }
        });
    }

    public final void bindCloseButton(ImageButton button) {
    }

    public final void expand() {
        // INVISIBLE keeps the view in layout, so the posted runnable can read its bounds while it
        // stays hidden until the set starts.
        expandedView.setVisibility(View.INVISIBLE);
        expandedView.post(new Runnable() {
            @Override
            public final void run() {
                AnimatorSet animatorSet = createAnimatorSet(true);
                animatorSet.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animator) {
                        expandedView.setVisibility(View.VISIBLE);
                    }
                });
                OpenSearchBarAnimator.this.addListeners(animatorSet, OpenSearchBarAnimator.this.listeners);
                animatorSet.start();
            }
        });
    }

    /**
     * Returns this for chaining; the value reaches only animators built after the call.
     */
    public final OpenSearchBarAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public final OpenSearchBarAnimator addListener(AnimatorListenerAdapter animatorListenerAdapter) {
        this.listeners.add(animatorListenerAdapter);
        return this;
    }

}
