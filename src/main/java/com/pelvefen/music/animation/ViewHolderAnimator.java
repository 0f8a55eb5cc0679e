/*
 * Holds a companion of float helpers for animations: linear interpolation, and range remapping
 * with clamping.
 */
package com.pelvefen.music.animation;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ViewHolderAnimator extends BaseAnimator<ViewHolderAnimator> {
   /**
    * Shared instance through which both helpers are reached.
    */
   public static final Interpolation Companion = new Interpolation((DefaultConstructorMarker)null);

   protected void animateViewHolder(RecyclerView.ViewHolder viewHolder) {
      throw new AbstractMethodError();
   }

   public static final class Interpolation {
      private Interpolation() {
      }

      public Interpolation(DefaultConstructorMarker constructorMarker) {
         this();
      }

      public final float lerp(float min, float max, float value) {
         // Example: lerp(10, 20, 0.25) gives 10 + 0.25 * 10 = 12.5; a value outside 0..1
         // extrapolates, since nothing clamps it.
         return min + value * (max - min);
      }

      // Maps value from the range [from, to] onto [min, max], clamping outside that range.
      public final float interpolate(float min, float max, float from, float to, float value) {
         // Example: interpolate(0, 1, 100, 200, 150) gives lerp(0, 1, 0.5) = 0.5, while 50 gives 0
         // and 250 gives 1.
         return value < from ? min : (value > to ? max : lerp(min, max, (value - from) / (to - from)));
      }
   }
}
