/*
 * Clips its children's drawing to a rounded rectangle. setCornerRadius and setRoundedBounds turn
 * edges into a RectF. applyRoundedClip then rebuilds the one stored Path and invalidates the view.
 * dispatchDraw clips the canvas to that path only while the children draw, then restores the
 * canvas. While the path is null, children draw unclipped.
 */
package com.pelvefen.music.widget.opensearchview;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ClippableRoundedCornerLayout extends FrameLayout {
   /**
    * Created on the first clip request and reused afterwards; setting it to null removes the clip
    * from later draws.
    */
   public Path path;

   public ClippableRoundedCornerLayout(
         Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      // Fails fast with a null context or attrs, so the constructors never pass null on to
      // FrameLayout.
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(attrs, "attrs");
   }

   public ClippableRoundedCornerLayout(
         Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
      // Bit 4 of mask zeroes defStyleAttr and bit 8 zeroes defStyleRes. The two-argument
      // constructor passes 12, so both end up 0.
      this(
            context,
            attrs,
            ((mask & 4) != 0) ? 0 : defStyleAttr,
            ((mask & 8) != 0) ? 0 : defStyleRes);
   }

   public ClippableRoundedCornerLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 0, 12, null);
   }

   public ClippableRoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      // This form always passes 0 as defStyleRes.
      this(context, attrs, defStyleAttr, 0);
   }

   /**
    * Rect's int edges become floats in this view's coordinates; for example Rect(0, 0, 200, 100)
    * with radius 16 clips to a 200 by 100 box with 16-pixel corners.
    */
   public final void setCornerRadius(Rect rect, float radius) {
      Intrinsics.checkNotNullParameter(rect, "rect");
      this.setRoundedBounds((float) rect.left, (float) rect.top, (float) rect.right, (float) rect.bottom, radius);
   }

   public final void applyRoundedClip(RectF rectF, float radius) {
      Intrinsics.checkNotNullParameter(rectF, "rectF");
      if (this.path == null) {
         this.path = new Path();
      }

      Path localPath = this.path;
      Intrinsics.checkNotNull(localPath);
      // Reset makes each call replace the old shape instead of adding a second round rect to the
      // path.
      localPath.reset();
      localPath.addRoundRect(rectF, radius, radius, Path.Direction.CW);
      localPath.close();
      // Without this, the new shape would only take effect when something else triggers a redraw.
      this.invalidate();
   }

   public final void setRoundedBounds(float left, float top, float right, float bottom, float radius) {
      RectF rectF = new RectF(left, top, right, bottom);
      this.applyRoundedClip(rectF, radius);
   }

   @Override
   protected void dispatchDraw(Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      if (this.path != null) {
         // Saving first lets restoreToCount drop the clip, so later drawing on this canvas, such
         // as the foreground, is not clipped.
         int saveCount = canvas.save();
         Path clipPath = this.path;
         Intrinsics.checkNotNull(clipPath);
         canvas.clipPath(clipPath);
         super.dispatchDraw(canvas);
         canvas.restoreToCount(saveCount);
      } else {
         super.dispatchDraw(canvas);
      }

   }

   public final Path getPath() {
      return this.path;
   }

   /**
    * Replaces the shape without invalidating, so the change shows on the next redraw.
    */
   public final void setPath(Path path) {
      this.path = path;
   }
}
