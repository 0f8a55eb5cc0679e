package com.pelvefen.music.widget.progress;

import androidx.collection.ArrayMap;

import com.pelvefen.music.widget.animation.AnimationHandler;
import com.pelvefen.music.widget.progress.Spring.SpringListener;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Steps a group of springs once per frame while any of them is marked active in activeSprings,
 * with activeCount tracking how many are active. The listener on the first spring marks that
 * spring active again when its position or target changes. scheduleFrame then registers
 * frameCallback with the shared AnimationHandler. Each frame integrates every active spring in 1
 * ms steps, notifies its listeners, deactivates springs that have settled or were clamped, and
 * schedules another frame while any spring stays active.
 */
public final class SpringAnimator {
    private int activeCount;
    private final ArrayMap<Spring, Boolean> activeSprings;
    private final SimpleSpringListener activateListener = new SimpleSpringListener() {

        @Override
        public void onSpringUpdated(Spring spring) {
            // A spring that is already active is left alone, so repeated updates within one frame
            // do not raise activeCount twice.
            if (!activeSprings.getOrDefault(spring, null)) {
                activeSprings.put(spring, true);
                activeCount++;
                scheduleFrame();
            }
        }
    };
    long lastFrameTime;
    final AnimationHandler.FrameCallback frameCallback = new AnimationHandler.FrameCallback() {
        @Override
        public final void doFrame(long timeNanos) {
            long currentFrameTime = timeNanos / 1000000;
            // This flag is cleared first so that the scheduleFrame call at the end of this frame
            // can register the callback again.
            frameScheduled = false;
            // A lastFrameTime of -1 makes this frame the baseline, so the first elapsed time is
            // zero.
            if (lastFrameTime == -1) {
                lastFrameTime = currentFrameTime;
            }
            double elapsedSec = ((double) (currentFrameTime - lastFrameTime)) / 1000.0d;
            lastFrameTime = currentFrameTime;
            if (activeCount != 0) {
                // The cap keeps a stalled frame from making the springs jump: a 100 ms gap is run
                // as 64 steps of 1 ms.
                if (elapsedSec > 0.064d) {
                    elapsedSec = 0.064d;
                }
                for (Spring spring : springs) {
                    Boolean isActive = activeSprings.getOrDefault(spring, null);
                    if (isActive != null && isActive) {
                        // Rest is checked before stepping. A spring at rest both now and on the
                        // previous frame is deactivated, but it is still stepped and notified this
                        // frame.
                        boolean wasAtRest = spring.isAtRest();
                        if (wasAtRest && spring.wasAtRest) {
                            activeSprings.put(spring, false);
                            activeCount--;
                        }
                        spring.accumulatedTime += elapsedSec;
                        double pos = spring.position;
                        double vel = spring.velocity;
                        double mid = spring.midPosition;
                        double prevPos = spring.prevPosition;
                        double prevVel = spring.lastVelocity;
                        // Runge-Kutta integration in fixed steps
                        while (spring.accumulatedTime >= 0.001d) {
                            spring.accumulatedTime -= 0.001d;
                            double target = spring.finalPosition;
                            // Acceleration is 100 times the distance to the target minus 18 times
                            // the velocity. This is a unit-mass spring just under critical
                            // damping, which would be 20.
                            double k1 = ((target - pos) * 100.0d) - (18.0d * vel);
                            double midV = vel + ((0.001d * k1) * 0.5d);
                            double midX = pos + (vel * 0.001d * 0.5d);
                            double k2 = ((target - midX) * 100.0d) - (18.0d * midV);
                            double vm = vel + (0.001d * k2 * 0.5d);
                            double kv = midV + vm;
                            double midX2 = pos + (midV * 0.001d * 0.5d);
                            double k3 = ((target - midX2) * 100.0d) - (18.0d * vm);
                            mid = pos + (vm * 0.001d);
                            double vend = vel + (0.001d * k3);
                            double newPos = pos + (((vel + (kv * 2.0d) + vend) / 6.0d) * 0.001d);
                            double newVel = vel + (((k1 + (2.0d * (k2 + k3)) + (((target - mid) * 100.0d) - (18.0d * vend))) / 6.0d) * 0.001d);
                            // With the clamp on, crossing the target downward zeroes the leftover
                            // time, which ends the loop after this step so that the snap below
                            // takes over.
                            if (spring.overshootClamp && Spring.crossedThreshold(newPos, spring.startValue, target)) {
                                spring.accumulatedTime = 0.0d;
                            }
                            prevPos = pos;
                            prevVel = vel;
                            vel = newVel;
                            pos = newPos;
                        }
                        spring.midPosition = mid;
                        spring.position = pos;
                        spring.velocity = vel;
                        spring.prevPosition = prevPos;
                        spring.lastVelocity = prevVel;
                        double remaining = spring.accumulatedTime;
                        if (remaining > 0.0d) {
                            // Blend the leftover fraction of a step with the previous state
                            double fraction = remaining / 0.001d;
                            pos = (pos * fraction) + ((1.0d - fraction) * prevPos);
                            spring.position = pos;
                            spring.velocity = (vel * fraction) + ((1.0d - fraction) * prevVel);
                        }
                        // A clamped spring that crossed its target is snapped to it, stopped,
                        // notified and deactivated.
                        if (spring.overshootClamp && Spring.crossedThreshold(spring.position, spring.startValue, spring.finalPosition)) {
                            spring.position = spring.finalPosition;
                            spring.startValue = spring.position;
                            spring.velocity = 0.0d;
                            spring.accumulatedTime = 0.0d;
                            spring.wasAtRest = true;
                            Iterator it = spring.listeners.iterator();
                            while (it.hasNext()) {
                                ((SpringListener) it.next()).onPositionChanged(spring.position);
                            }
                            activeSprings.put(spring, false);
                            activeCount--;
                        } else if (!spring.isAtRest()) {
                            spring.wasAtRest = wasAtRest;
                            Iterator it = spring.listeners.iterator();
                            while (it.hasNext()) {
                                ((SpringListener) it.next()).onPositionChanged(spring.position);
                            }
                        } else {
                            spring.position = spring.finalPosition;
                            spring.startValue = spring.position;
                            spring.velocity = 0.0d;
                            spring.accumulatedTime = 0.0d;
                            spring.wasAtRest = true;
                            Iterator it = spring.listeners.iterator();
                            while (it.hasNext()) {
                                ((SpringListener) it.next()).onPositionChanged(spring.position);
                            }
                            // ArrayMap.put returns the previous value, so the count drops only if
                            // the rest check at the top of this frame had not already deactivated
                            // the spring.
                            if (activeSprings.put(spring, false)) {
                                activeCount--;
                            }
                        }
                    }
                }
                // This requests the next frame. scheduleFrame does nothing once activeCount
                // reaches zero.
                scheduleFrame();
            }

        }
    };
    boolean frameScheduled;
    boolean started;
    private final CopyOnWriteArrayList<Spring> springs;

    /**
     * At least one spring is needed. Only the first one gets the activating listener and is marked
     * active, which matches the starting activeCount of 1.
     */
    SpringAnimator(Spring... springs) {
        this.springs = new CopyOnWriteArrayList<>(springs);
        activeSprings = new ArrayMap<>(1);
        activeCount = 1;
        springs[0].addListener(activateListener);
        activeSprings.put(springs[0], true);
    }

    final void scheduleFrame() {
        // At most one callback is registered at a time, and only after started is set and while
        // some spring is active.
        if (!frameScheduled && started && activeCount != 0) {
            frameScheduled = true;
            AnimationHandler.getInstance().addCallback(frameCallback);
        }
    }
}
