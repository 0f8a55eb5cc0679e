package unnamed;

import android.view.View;

import com.bumptech.glide.request.transition.ViewPropertyTransition;

/**
 * Glide view-property animators, by kind; kind 22 fades the view in (QueueHolder kind 14 builds
 * its transition from it).
 */
public final class ArrayCache implements ViewPropertyTransition.Animator {
    public final int kind;

    public ArrayCache(int kind) {
        this.kind = kind;
    }

    @Override
    public void animate(View view) {
        switch (this.kind) {
            default:
                view.setAlpha(0.0F);
                view.animate().alpha(1.0F).setDuration(300L);
        }
    }
}
