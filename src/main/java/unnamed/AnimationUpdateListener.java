package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.shape.AbsoluteCornerSize;

/**
 * Animator updates by kind: 1 moves a RoundedBadgeView's corner radii from one set to another
 * (top-left, top-right, bottom-right, bottom-left) with the animated fraction.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final float[] from;
    public final float[] to;
    public final int kind;

    public AnimationUpdateListener(Object target, float[] from, float[] to, int kind) {
        this.target = target;
        this.from = from;
        this.to = to;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 1: {
                RoundedBadgeView view = (RoundedBadgeView) target;
                float fraction = animation.getAnimatedFraction();
                float[] radii = new float[4];
                for (int i = 0; i < 4; i++) {
                    radii[i] = from[i] + (to[i] - from[i]) * fraction;
                }
                PillShapeBuilder builder = new PillShapeBuilder(0);
                builder.topLeftSize = new AbsoluteCornerSize(radii[0]);
                builder.topRightSize = new AbsoluteCornerSize(radii[1]);
                builder.bottomRightSize = new AbsoluteCornerSize(radii[2]);
                builder.bottomLeftSize = new AbsoluteCornerSize(radii[3]);
                view.shape.setShapeAppearanceModel(builder.build());
                view.invalidateOutline();
                break;
            }
            default:
                break;
        }
    }
}
