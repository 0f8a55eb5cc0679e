/*
 * A Drawable.ConstantState whose behavior is chosen by kind. For kind 0 it wraps another
 * ConstantState, delegates queries to it and puts each new drawable inside a fresh
 * DrawableWrapper. For kind 1 it holds one ResourceDrawable and hands out that same instance.
 * Other kinds build a StateDrawable around this state object. Calls not handled for a kind fall
 * back to the platform ConstantState defaults.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableStateWrapper extends Drawable.ConstantState {
    public final int kind;
    public final Object state;

    public DrawableStateWrapper(int kind, Object state) {
        super();
        this.kind = kind;
        this.state = state;
    }

    public DrawableStateWrapper(ResourceDrawable resourceDrawable) {
        super();
        this.kind = 1;
        this.state = resourceDrawable;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        // Only kind 0 reports the wrapped state's changing configurations; every other kind
        // returns 0, declaring no configuration dependence.
        switch (this.kind) {
            case 0:
                return ((Drawable.ConstantState) this.state).getChangingConfigurations();
            case 1:
                return 0;
            default:
                return 0;
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        switch (this.kind) {
            case 0:
                DrawableWrapper drawableWrapper = new DrawableWrapper(null, 0);
                Drawable newDrawable = ((Drawable.ConstantState) this.state).newDrawable();
                drawableWrapper.drawable = newDrawable;
                // The inner drawable's callback is pointed at the wrapper's callback, so
                // invalidation and scheduling requests from it go through the wrapper.
                newDrawable.setCallback(drawableWrapper.callback);
                return drawableWrapper;
            case 1:
                // This returns the stored instance itself, not a new copy, so every caller shares
                // one drawable and its state.
                return (ResourceDrawable) this.state;
            default:
                return new StateDrawable(this);
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable(Resources resources) {
        switch (this.kind) {
            case 0:
                DrawableWrapper drawableWrapper = new DrawableWrapper(null, 0);
                Drawable newDrawable = ((Drawable.ConstantState) this.state).newDrawable(resources);
                drawableWrapper.drawable = newDrawable;
                newDrawable.setCallback(drawableWrapper.callback);
                return drawableWrapper;
            case 2:
                // Kind 2 builds a StateDrawable here; kind 1 falls to the platform default, which
                // delegates to newDrawable() and so returns the shared instance.
                return new StateDrawable(this);
            default:
                return super.newDrawable(resources);
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public boolean canApplyTheme() {
        switch (this.kind) {
            case 0:
                // Only kind 0 forwards the theme question to the wrapped state; other kinds use
                // the platform default.
                return ((Drawable.ConstantState) this.state).canApplyTheme();
            default:
                return super.canApplyTheme();
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable(Resources resources, Resources.Theme theme) {
        switch (this.kind) {
            case 0:
                DrawableWrapper drawableWrapper = new DrawableWrapper(null, 0);
                Drawable newDrawable = ((Drawable.ConstantState) this.state).newDrawable(resources, theme);
                drawableWrapper.drawable = newDrawable;
                newDrawable.setCallback(drawableWrapper.callback);
                return drawableWrapper;
            default:
                return super.newDrawable(resources, theme);
        }
    }
}
