package com.pelvefen.music.widget.animation2;

import androidx.collection.SimpleArrayMap;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Keeps a flag for each animator: true after a cancel and false after a start.
 */
public class CancelTrackingAnimatorListener extends AnimatorListenerAdapter {

    // just like hashmap
    private final SimpleArrayMap<Animator, Boolean> animationStates = new SimpleArrayMap<>();

    /**
     * Sets an animator's cancellation flag.
     *
     * @param animator The animator to set the flag for.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        animationStates.put(animator, true);
    }

    /**
     * Clears a potential animator's cancellation flag.
     *
     * @param animator The animator to set the flag for.
     */
    @Override
    public final void onAnimationStart(Animator animator) {
        animationStates.put(animator, false);
    }

    /**
     * True only when the lookup gives a non-negative index and the value at that index is
     * non-null. The flag's value itself is not checked.
     */
    protected final boolean hasState(Animator animator) {
        final SimpleArrayMap<Animator, Boolean> map = this.animationStates;
        final int keyIndex = animator != null ? map.indexOfKey(animator) : map.indexOfKey(null);
        boolean hasState = false;
        if (keyIndex >= 0) {
            final int index = animator != null ? map.indexOfKey(animator) : map.indexOfKey(null);
            final Object state = map.valueAt(index);
            if (index >= 0 && state != null)
                hasState = true;
        }
        return hasState;
    }

}
