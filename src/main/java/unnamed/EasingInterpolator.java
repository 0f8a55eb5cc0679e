package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/** Easing curves picked by kind: 1 is the standard fast-out, slow-in curve. */
public final class EasingInterpolator implements Interpolator {
    public final int kind;
    private final Interpolator curve;

    public EasingInterpolator(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.curve = new PathInterpolator(0.4f, 0f, 0.2f, 1f);
                break;
            default:
                this.curve = null;
                break;
        }
    }

    @Override
    public float getInterpolation(float input) {
        return curve != null ? curve.getInterpolation(input) : input;
    }
}
