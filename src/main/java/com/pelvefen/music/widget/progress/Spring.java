/*
 * Holds one damped spring's state: position and velocity, the values before the last step, the
 * target, the start value used for overshoot clamping, and time left over between frames.
 * SpringAnimator advances that state each frame. When the position or the target changes,
 * setPosition and setFinalPosition call onSpringUpdated on each listener, and an animator's
 * listener uses that call to request frames.
 */
package com.pelvefen.music.widget.progress;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Spring {
    double prevPosition;
    double position;
    double velocity;
    double midPosition;
    double lastVelocity;
    double finalPosition;
    boolean overshootClamp = false;
    double startValue;
    public final CopyOnWriteArrayList<SpringListener> listeners = new CopyOnWriteArrayList();
    double accumulatedTime = 0;
    boolean wasAtRest = true;

    public interface SpringListener {
        void onPositionChanged(double position);

        void onSpringUpdated(Spring spring);
    }

    public final void setPosition(double value) {
        if (value != position) {
            startValue = value;
            position = value;
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                SpringListener springListener = (SpringListener) it.next();
                springListener.onSpringUpdated(this);
                springListener.onPositionChanged(value);
            }
        }
    }

    // At rest once both the velocity and the distance to the target are within the threshold.
    final boolean isAtRest() {
        // Example: a velocity of 0.004 with the target 0.003 away counts as at rest, but a
        // velocity of 0.006 does not.
        if (Math.abs(this.velocity) <= 0.005d) {
            if (Math.abs(this.finalPosition - this.position) <= 0.005d) {
                return true;
            }
        }
        return false;
    }

    // True when moving from start at or beyond the target to a value below it.
    static boolean crossedThreshold(double value, double start, double target) {
        // Only a downward crossing counts. Start 1, target 0 and value -0.01 give true, while any
        // start below the target gives false.
        return start >= target && value < target;
    }

    final void setFinalPosition(double target) {
        if (target != finalPosition) {
            // Recording the current position as the start lets the overshoot clamp measure the
            // crossing from where this move began.
            startValue = position;
            finalPosition = target;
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
