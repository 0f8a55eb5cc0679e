package com.google.android.material.behavior;

/**
 * Reads SwipeDismissBehavior's package-private swipe direction for the app's copy of its dismiss
 * action (unnamed.TargetWrapper.swipeDismiss).
 */
public final class SwipeDirections {
    private SwipeDirections() {
    }

    public static int of(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
