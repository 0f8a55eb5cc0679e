package unnamed;

import android.graphics.drawable.Drawable;

/** A drawable that serves as its own constant state (DrawableStateWrapper kind 1 hands it back). */
public abstract class ResourceDrawable extends Drawable {
    @Override
    public ConstantState getConstantState() {
        return new DrawableStateWrapper(this);
    }
}
