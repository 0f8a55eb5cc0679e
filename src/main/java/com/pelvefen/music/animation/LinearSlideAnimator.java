/*
 * Sets up an item animator whose add and remove animations each run for 250 ms with a decelerating
 * interpolator, passing the edge argument straight to the base class and giving items no
 * horizontal offset.
 */
package com.pelvefen.music.animation;

import android.view.View;
import android.view.animation.Interpolator;

import kotlin.jvm.internal.Intrinsics;

import com.pelvefen.music.widget.animation2.InterpolatorProvider;

public final class LinearSlideAnimator extends BaseItemAnimator<LinearSlideAnimator> {
   public LinearSlideAnimator(int edge) {
      super(edge);
      this.setAddDuration(250L);
      this.setRemoveDuration(250L);
      Interpolator interpolator = InterpolatorProvider.decelerateInterpolator();
      Intrinsics.checkNotNullExpressionValue(interpolator, "MaterialInterpolators.linearOutSlowIn()");
      this.setInterpolator(interpolator);
   }

   @Override
   protected float getAddTranslationX(View itemView) {
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      // Zero keeps added items at their horizontal position, and removal below does the same.
      return 0.0F;
   }

   @Override
   protected float getRemoveTranslationX(View itemView) {
      return 0.0F;
   }
}
