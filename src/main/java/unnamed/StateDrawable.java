package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

/** A drawable made from a DrawableStateWrapper: it draws nothing and hands that state back. */
public final class StateDrawable extends Drawable {
    public final DrawableStateWrapper state;

    public StateDrawable(DrawableStateWrapper state) {
        this.state = state;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // -2 is PixelFormat.TRANSPARENT.
        return -2;
    }
}
