package com.pelvefen.music.widget.progress;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Spring state stepped in place by SpringAnimator, which reads and writes these package-private
 * fields directly.
 */
public final class Spring {
    double prevPosition;
    double position;
    double velocity;
    double midPosition;
    double lastVelocity;
    double finalPosition;
    boolean overshootClamp = false;
    double startValue;
    /**
     * Copy-on-write lets listeners be added while a notification loop is iterating.
     */
    public final CopyOnWriteArrayList<SpringListener> listeners = new CopyOnWriteArrayList();
    double accumulatedTime = 0;
    boolean wasAtRest = true;

    public interface SpringListener {
        void onPositionChanged(double d);

        void onSpringUpdated(Spring spring);
    }

    public final void setPosition(double d) {
        if (d != position) {
            // startValue moves with the jump, so overshoot clamping measures crossings from the
            // new position.
            startValue = d;
            position = d;
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                SpringListener springListener = (SpringListener) it.next();
                // onSpringUpdated runs first, so the animator's listener reactivates the spring
                // before position observers hear of the change.
                springListener.onSpringUpdated(this);
                springListener.onPositionChanged(d);
            }
        }
    }

    // At rest once both the velocity and the distance to the target are within the threshold.
    final boolean isAtRest() {
        double d = this.velocity;
        double d2;
        if (Math.abs(d) <= 0.005d) {
            d2 = Math.abs(this.finalPosition - this.position);
            if (d2 <= 0.005d) {
                return true;
            }
        }
        return false;
    }

    // True when moving from start at or beyond the target to a value below it.
    static boolean crossedThreshold(double d, double d2, double d3) {
        // Start 1.0, target 0.5, value 0.4 gives true; a start below the target never counts, so
        // only downward crossings register.
        return d2 >= d3 && d < d3;
    }

    final void setFinalPosition(double d) {
        if (d != finalPosition) {
            // Crossing is measured from where the spring is now, not from the old target.
            startValue = position;
            finalPosition = d;
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ((SpringListener) it.next()).onSpringUpdated(this);
            }
        }
    }

    public final void addListener(SimpleSpringListener springListener) {
        listeners.add(springListener);
    }
}
