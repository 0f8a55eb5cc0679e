package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/** Applies each animated float to every view through the setter. */
public final class AnimatorViewUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ListUtils setter;
    public final View[] views;

    public AnimatorViewUpdater(ListUtils setter, View[] views) {
        this.setter = setter;
        this.views = views;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        for (View view : views) {
            setter.apply(view, value);
        }
    }
}
