package unnamed;

import android.animation.ValueAnimator;

/** Animator updates handed on by kind: 11 sets a CardStroke's border width. */
public final class DispatchUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public DispatchUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 11: {
                CardStroke stroke = (CardStroke) target;
                int width = (Integer) animation.getAnimatedValue();
                stroke.currentWidth = width;
                stroke.drawable.setStroke(width, stroke.color);
                break;
            }
            default:
                break;
        }
    }
}
