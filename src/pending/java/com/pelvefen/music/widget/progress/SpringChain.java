/*
 * Drives a group of Spring objects from display frames and advances their physics in fixed 1 ms
 * substeps. Activation reported through the listener marks a spring active, raises activeCount and
 * calls postFrame. postFrame posts one callback through the thread's FrameDispatcher, and only
 * while started is set and some spring is active. Each frame calls stepSprings with the time in
 * milliseconds; it advances the active springs, notifies their listeners and marks settled ones
 * inactive. The callback reposts while activeCount is nonzero.
 */
package com.pelvefen.music.widget.progress;

import androidx.collection.ArrayMap;

import com.pelvefen.music.widget.choreographer.FrameDispatcher;

import java.util.concurrent.CopyOnWriteArrayList;

public final class SpringChain {
   /**
    * Steps springs in the order given; the copy-on-write list lets listeners change it while it is
    * being iterated.
    */
   private final CopyOnWriteArrayList<Spring> springs;

   /**
    * True marks a spring that still gets stepped; activeCount counts these true entries.
    */
   private final ArrayMap<Spring, Boolean> activeSprings;

   private final SpringListener itemStateListener = new SpringListener() {
      @Override
      public final void onSpringActivated(Spring spring) {
         // Only an inactive spring changes state here, so repeated activation does not count a
         // spring twice.
         if (!((Boolean) SpringChain.this.activeSprings.getOrDefault(spring, (Boolean) null)).booleanValue()) {
            SpringChain.this.activeSprings.put(spring, true);
            ++SpringChain.this.activeCount;
            SpringChain.this.postFrame();
            return;
         }
      }
   };

   private int activeCount;

   boolean started;

   /**
    * Keeps more than one frame from being queued; stepSprings clears it at the start of each
    * frame.
    */
   boolean frameScheduled;
   /**
    * Holds the previous frame time in milliseconds; a value of -1 makes the next step use zero
    * elapsed time.
    */
   long lastFrameTimeNanos;

   /**
    * Needs at least one spring: the first one starts active, with activeCount at 1, and is the
    * only spring given the activation listener.
    */
   SpringChain(Spring... springs) {
      this.springs = new CopyOnWriteArrayList<Spring>(springs);
      this.activeSprings = new ArrayMap<Spring, Boolean>(1);
      this.activeCount = 1;
      springs[0].addListener(this.itemStateListener);
      this.activeSprings.put(springs[0], true);
   }

   final FrameDispatcher.FrameCallback frameCallback = new FrameDispatcher.FrameCallback() {
      @Override
      public final void doFrame(long frameTimeNanos) {
         // Converts nanoseconds to whole milliseconds, for example 16,666,667 ns becomes 16 ms.
         SpringChain.this.stepSprings(frameTimeNanos / 1000000L);
         if (SpringChain.this.activeCount != 0) {
            SpringChain.this.postFrame();
            return;
         }
      }
   };

   void stepSprings(long frameTimeMillis) {
      this.frameScheduled = false;
      long lt = lastFrameTimeNanos;
      if (lt == -1) {
         lt = frameTimeMillis;
      }
      // Example: a last time of 1000 and a new time of 1016 give 0.016 s.
      double elapsedSeconds = (double) (frameTimeMillis - lt) / 1000;
      lastFrameTimeNanos = frameTimeMillis;
      if (activeCount != 0) {
         // Caps the step at 64 ms, so after a 500 ms stall a spring runs at most 64 substeps
         // instead of 500.
         if (elapsedSeconds > 0.064) {
            elapsedSeconds = 0.064;
         }

         for (Spring spring : springs) {
            Boolean active = (Boolean) activeSprings.getOrDefault(spring, (Boolean) null);
            if (active != null && active.booleanValue()) {
               boolean wasAtRest = spring.isAtRest();
               if (wasAtRest && spring.atRest) {
                  activeSprings.put(spring, false);
                  --activeCount;
               }

               // Time under 1 ms left from the last frame carries over and is added here.
               spring.accumulatedTime += elapsedSeconds;
               double position = spring.position;
               double velocity = spring.velocity;
               double lastPosition = spring.lastPosition;
               double prevPosition = spring.prevPosition;
               double prevVelocity = spring.prevVelocity;

               // Each pass uses up 1 ms and keeps the state from before the step for blending. For
               // example, 16.4 ms runs 16 steps and leaves 0.4 ms.
               while (true) {
                  double accumulatedTime = spring.accumulatedTime;
                  if (accumulatedTime < 0.001) {
                     spring.lastPosition = lastPosition;
                     spring.position = position;
                     spring.velocity = velocity;
                     spring.prevPosition = prevPosition;
                     spring.prevVelocity = prevVelocity;
                     if (accumulatedTime > 0.0) {
                        // Blends the previous and current states by the leftover fraction. For
                        // example, 0.0004 s gives 0.4 of the current state and 0.6 of the previous
                        // one.
                        double ratio = accumulatedTime / 0.001;
                        double inverseRatio = 1.0 - ratio;
                        position = position * ratio + prevPosition * inverseRatio;
                        spring.position = position;
                        spring.velocity = velocity * ratio + prevVelocity * inverseRatio;
                     }

                     // When clamping applies and the target is reached, the spring snaps to rest,
                     // notifies its listeners and stops being stepped.
                     if (spring.clampEnabled && Spring.isAtTarget(position, spring.snapTarget, spring.restPosition)) {
                        spring.position = spring.snapTarget = spring.restPosition;
                        spring.velocity = 0.0;
                        spring.accumulatedTime = 0.0;
                        spring.atRest = true;
                        for (SpringListener listener : (CopyOnWriteArrayList<SpringListener>) (CopyOnWriteArrayList) spring.listeners) {
                           listener.onSpringUpdate(spring.position);
                        }

                        activeSprings.put(spring, false);
                        --activeCount;
                        break;
                     }

                     // Still moving: listeners get the blended position and the spring stays
                     // active for the next frame.
                     if (!spring.isAtRest()) {
                        spring.atRest = wasAtRest;
                        for (SpringListener listener : (CopyOnWriteArrayList<SpringListener>) (CopyOnWriteArrayList) spring.listeners) {
                           listener.onSpringUpdate(spring.position);
                        }

                        break;
                     }

                     // isAtRest reported settled, so the spring snaps exactly to its rest position
                     // before the final notification.
                     spring.position = spring.snapTarget = spring.restPosition;
                     spring.velocity = 0.0;
                     spring.accumulatedTime = 0.0;
                     spring.atRest = true;
                     for (SpringListener listener : (CopyOnWriteArrayList<SpringListener>) (CopyOnWriteArrayList) spring.listeners) {
                        listener.onSpringUpdate(spring.position);
                     }

                     // put returns the previous flag, so the count drops only if the spring was
                     // still marked active.
                     if (activeSprings.put(spring, false)) {
                        --activeCount;
                     }
                     break;
                  }

                  spring.accumulatedTime = accumulatedTime - 0.001;
                  // Runge-Kutta step of a spring with stiffness 100 and damping 18
                  double restPosition = spring.restPosition;
                  // This is acceleration at the start of the step. For example, with rest position
                  // 1, position 0 and velocity 0 it is 100, which makes midVelocity 0.05.
                  double startAcceleration = (restPosition - position) * 100.0 - velocity * 18.0;
                  double midVelocity = velocity + startAcceleration * 0.001 * 0.5;
                  double midAcceleration = (restPosition - (position + velocity * 0.001 * 0.5)) * 100.0 - midVelocity * 18.0;
                  double midVelocity2 = velocity + midAcceleration * 0.001 * 0.5;
                  double midAcceleration2 = (restPosition - (position + midVelocity * 0.001 * 0.5)) * 100.0 - midVelocity2 * 18.0;
                  // An endpoint position estimate, used only for the last acceleration sample
                  // below.
                  lastPosition = position + midVelocity2 * 0.001;
                  double endVelocity = velocity + midAcceleration2 * 0.001;
                  double midVelocitySum = midVelocity + midVelocity2;
                  double midAccelerationSum = midAcceleration + midAcceleration2;
                  // Takes the fourth-order Runge-Kutta weighted mean of the start, two midpoint
                  // and end samples, (a + 2b + 2c + d) / 6, times the 1 ms step.
                  double nextPosition = position + (velocity + (midVelocitySum + midVelocitySum) + endVelocity) / 6.0 * 0.001;
                  double nextVelocity = (startAcceleration + (midAccelerationSum + midAccelerationSum)
                        + ((restPosition - lastPosition) * 100.0 - endVelocity * 18.0)) / 6.0 * 0.001 + velocity;
                  // Zeroing the time bank ends the loop after this step, so the clamp check at its
                  // top snaps the spring.
                  if (spring.clampEnabled && Spring.isAtTarget(nextPosition, spring.snapTarget, restPosition)) {
                     spring.accumulatedTime = 0.0;
                  }

                  // Saves the state from before the step so the leftover fraction can blend
                  // between the two states.
                  prevPosition = position;
                  prevVelocity = velocity;
                  velocity = nextVelocity;
                  position = nextPosition;
               }
            }
         }
      }
   }

   final void postFrame() {
      // Several activations within one frame post only a single callback.
      if (!this.frameScheduled && this.started && this.activeCount != 0) {
         this.frameScheduled = true;
         FrameDispatcher.getInstance().postFrameCallback(this.frameCallback);
      }
   }
}
