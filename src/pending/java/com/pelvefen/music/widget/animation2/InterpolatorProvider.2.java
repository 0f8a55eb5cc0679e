package com.pelvefen.music.widget.animation2;

import BIIHGt9LsYiMceCguvjYEX.MOw0NS7Te1qes.qz19vfPoWA;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Keeps a flag for each animator: true after a cancel and false after a start.
 */
public class InterpolatorProvider extends AnimatorListenerAdapter {

    // just like hashmap
    private final qz19vfPoWA<Animator, Boolean> animationStates = new qz19vfPoWA<>();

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
     * True only when the lookup gives a non-negative index and the slot read at 2·index+1 is
     * non-null. The flag's value itself is not checked.
     */
    protected final boolean hasState(Animator animator) {
        final qz19vfPoWA<Animator, Boolean> map = this.animationStates;
        final int hash = animator != null ? map.LhtDyDx2WWhHXET6YRIJJf(animator) : map.LhtDyDx2WWhHXET6YRIJJf(null);
        boolean hasState = false;
        if (hash >= 0) {
            final int index = animator != null ? map.LhtDyDx2WWhHXET6YRIJJf(animator) : map.LhtDyDx2WWhHXET6YRIJJf(null);
            final Object state = map.get(index + index + 1);
            if (index >= 0 && state != null)
                hasState = true;
        }
        return hasState;
    }

}
