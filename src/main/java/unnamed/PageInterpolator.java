package unnamed;

import android.animation.TimeInterpolator;

/**
 * The two curves of the mini-player page transformer (QueueHolder kind 9): kind 0 moves a page
 * (0 at rest, 1 at the half-way point), kind 1 fades it (1 at rest, 0 at the half-way point).
 */
public final class PageInterpolator implements TimeInterpolator {
    public final int kind;

    public PageInterpolator(int kind) {
        this.kind = kind;
    }

    @Override
    public float getInterpolation(float input) {
        switch (this.kind) {
            case 0:
                return input * input;
            default:
                return 1.0F - input;
        }
    }
}
