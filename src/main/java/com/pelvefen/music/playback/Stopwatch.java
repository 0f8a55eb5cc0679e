/*
 * Measures elapsed time accumulated across start and stop cycles using the system wall clock, with
 * every read and write done under the instance lock so threads see consistent fields.
 */
package com.pelvefen.music.playback;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

public final class Stopwatch {
   /**
    * Sum of completed running intervals; the live interval is added only on stop, or counted on
    * read.
    */
   private long accumulatedMillis;
   private boolean running;
   private long startMillis;

   public final void stop() {
      synchronized(this) {
         // This adds the interval since the last start, and only while running.
         if (this.running) {
            this.accumulatedMillis += System.currentTimeMillis() - this.startMillis;
         }
         this.running = false;
         Unit result = Unit.INSTANCE;
      }
   }

   public final void start() {
      synchronized(this) {
         // Calling start while already running restarts the interval and drops the time since the
         // previous start: start at 1000, start at 3000, stop at 4000 adds only 1000.
         this.startMillis = System.currentTimeMillis();
         this.running = true;
         Unit result = Unit.INSTANCE;
      }
   }

   public final void reset() {
      synchronized(this) {
         this.startMillis = 0L;
         this.accumulatedMillis = 0L;
         this.running = false;
         Unit result = Unit.INSTANCE;
      }
   }

   public final long getElapsedMillis() {
      long elapsed;
      synchronized(this) {
         long currentElapsed;
         if (this.running) {
            currentElapsed = System.currentTimeMillis() - this.startMillis;
         } else {
            currentElapsed = 0L;
         }

         // Example: 2000 accumulated, running since 5000, read at 5500 gives 2500.
         elapsed = this.accumulatedMillis + currentElapsed;
      }

      return elapsed;
   }

   public String toString() {
      StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
      String format = String.format("%d millis", Arrays.copyOf(new Object[]{this.getElapsedMillis()}, 1));
      Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
      return format;
   }
}
