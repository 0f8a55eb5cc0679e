/*
 * Passes touch events that reach this layout's intercept step to one stored listener, then lets
 * normal interception decide. The listener's return value is ignored, so it only observes and
 * never consumes. setOnTouchListener is overridden to store the listener in the same field, so the
 * framework's own touch-listener slot never receives it.
 */
package com.pelvefen.music.widget.opensearchview;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public final class TouchObserverFrameLayout extends FrameLayout {
   /**
    * Holds at most one listener; either setter replaces it, and null stops notification.
    */
   private OnTouchListener touchListener;

   public TouchObserverFrameLayout(
         Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(attrs, "attrs");
   }

   public TouchObserverFrameLayout(
         Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
      // Same mask scheme as the other layout: bit 4 clears defStyleAttr and bit 8 clears
      // defStyleRes, so the two-argument form passes zeros.
      this(
            context,
            attrs,
            ((mask & 4) != 0) ? 0 : defStyleAttr,
            ((mask & 8) != 0) ? 0 : defStyleRes);
   }

   public TouchObserverFrameLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 0, 12, null);
   }

   public final OnTouchListener getTouchListener() {
      return this.touchListener;
   }

   public final void setTouchListener(OnTouchListener listener) {
      this.touchListener = listener;
   }


   // Lets the listener observe touches without consuming them.
   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
      OnTouchListener listener = this.touchListener;
      if (listener != null) {
         // Runs before the superclass decides, so the listener also sees events that this layout
         // goes on to intercept.
         listener.onTouch(this, ev);
      }
      return super.onInterceptTouchEvent(ev);
   }

   @Override
   public void setOnTouchListener(OnTouchListener l) {
      this.touchListener = l;
   }


}
