package androidx.core.widget;

import android.widget.OverScroller;

import java.lang.reflect.Field;

/**
 * Reaches NestedScrollView's package-private scroll factor and its private scroller for the app's copy of its fling target
 * (unnamed.TargetWrapper's Scrollable role).
 */
public final class NestedScrollAccess {
    private NestedScrollAccess() {
    }

    public static float verticalScrollFactor(NestedScrollView view) {
        return view.getVerticalScrollFactorCompat();
    }

    // The scroller is private even to this package, so it is read by reflection.
    public static OverScroller scroller(NestedScrollView view) {
        try {
            Field field = NestedScrollView.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            return (OverScroller) field.get(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
