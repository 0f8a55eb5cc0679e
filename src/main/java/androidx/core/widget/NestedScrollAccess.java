package androidx.core.widget;

/**
 * Reaches NestedScrollView's package-private scroll factor for the app's copy of its fling target
 * (unnamed.TargetWrapper's Scrollable role).
 */
public final class NestedScrollAccess {
    private NestedScrollAccess() {
    }

    public static float verticalScrollFactor(NestedScrollView view) {
        return view.getVerticalScrollFactorCompat();
    }
}
