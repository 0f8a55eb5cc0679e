/*
 * Hosts a single child that can be slid horizontally and paints a shadow strip in the gap the
 * slide uncovers. Each change to the swipeTranslation property goes through setSwipeTranslation,
 * which moves the child, sizes the ShadowDrawable to the exposed area and records whether the
 * slide has passed 40% of the width. animateSwipeBack and animateSwipeOut drive that same property
 * with ObjectAnimator, and only swipe-out reports completion through SwipeListener. The shadow has
 * this view as its callback, so its invalidations redraw the layout.
 */
package com.pelvefen.music.swipe;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.pelvefen.music.R;
import com.pelvefen.music.insets.ViewExtensionsKt;
import com.pelvefen.music.widget.AnimationInterpolators;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import android.animation.AnimatorListenerAdapter;

public final class SwipeableLayout extends FrameLayout {

  /**
   * Drawn beneath the child in dispatchDraw, with bounds kept equal to the strip the child has
   * vacated.
   */
  private final ShadowDrawable shadowDrawable;
  private boolean swipeEnabled;
  private View swipeView;
  private ObjectAnimator swipeBackAnimator;
  private ObjectAnimator swipeOutAnimator;
  private SwipeListener swipeListener;
  /**
   * True while the slide exceeds 40% of the width; cleared when swiping is disabled or the
   * translation returns to zero.
   */
  private boolean thresholdCrossed;

  private boolean isShadowDrawable(Drawable drawable) {
    return drawable == shadowDrawable;
  }

  /**
   * The anonymous end listener in animateSwipeOut calls this, so the listener is read when the
   * animation finishes, not when it starts.
   */
  public static final SwipeListener getSwipeListener(SwipeableLayout layout) {
    return layout.swipeListener;
  }

  private void setSwipeDistanceThresholdCrossed(boolean crossed) {
    if (thresholdCrossed != crossed) {
      thresholdCrossed = crossed;
    }
  }

  /**
   * ObjectAnimator calls setSwipeTranslation on each frame, so the shadow and threshold logic run
   * throughout; each call builds a new animator.
   */
  public final void animateSwipeBack() {
    swipeBackAnimator = ObjectAnimator.ofFloat(this, "swipeTranslation", getSwipeTranslation(), 0.0f);
    if (swipeBackAnimator != null) {
      swipeBackAnimator.setDuration(300);
    }
    if (swipeBackAnimator != null) {
      swipeBackAnimator.setInterpolator(AnimationInterpolators.getInterpolator());
    }
    if (swipeBackAnimator != null) {
      swipeBackAnimator.start();
    }
  }

  public final void checkSwipeThreshold() {
    // Only reads the threshold state; the result is not acted on.
    isSwipeDistanceThresholdCrossed();
  }

  public final boolean isSwipeDistanceThresholdCrossed() {
    return thresholdCrossed;
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    Intrinsics.checkNotNullParameter(child, "child");
    Intrinsics.checkNotNullParameter(params, "params");
    super.addView(child, index, params);
    swipeView = child;
    // The count is checked after the child is attached, so it exceeds one exactly when a second
    // child arrives.
    if (getChildCount() > 1) {
      throw new UnsupportedOperationException("SwipeableLayout only supports 1 child Views.");
    }
  }

  @Override
  protected void dispatchDraw(Canvas c) {
    Intrinsics.checkNotNullParameter(c, "c");
    // A child must have been added before drawing. The shadow is painted before the children so
    // the translated child covers all but the vacated strip, and at zero translation it is
    // skipped.
    if (swipeView.getTranslationX() != 0.0f) {
      shadowDrawable.draw(c);
    }
    super.dispatchDraw(c);
  }

  public final boolean isSwipeBackRunning() {
    return swipeBackAnimator != null && swipeBackAnimator.isRunning();
  }

  public final float getSwipeTranslation() {
    return swipeView.getTranslationX();
  }

  public final boolean isSwipeEnabled() {
    return swipeEnabled;
  }

  @Override
  public void invalidateDrawable(Drawable drawable) {
    Intrinsics.checkNotNullParameter(drawable, "drawable");
    // The shadow is neither a background nor a child drawable, so its invalidation becomes a
    // redraw of the whole layout.
    if (isShadowDrawable(drawable)) {
      invalidate();
    } else {
      super.invalidateDrawable(drawable);
    }
  }

  public final void animateSwipeOut() {
    // The target is minus the width, which leaves the child fully off the left edge.
    swipeOutAnimator = ObjectAnimator.ofFloat(this, "swipeTranslation", getSwipeTranslation(), -getWidth());
    if (swipeOutAnimator != null) {
      swipeOutAnimator.setDuration(160);
    }
    if (swipeOutAnimator != null) {
      swipeOutAnimator.setInterpolator(AnimationInterpolators.getInterpolator());
    }
    if (swipeOutAnimator != null) {
      swipeOutAnimator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          // The listener must be set through setOnPerformSwipeActionListener before the animation
          // ends, or checkNotNull throws here.
          SwipeListener listener = SwipeableLayout.getSwipeListener(SwipeableLayout.this);
          Intrinsics.checkNotNull(listener);
          listener.onSwipeCompleted();
        }
      });
    }

    if (swipeOutAnimator != null) {
      swipeOutAnimator.start();
    }

  }

  public final void setOnPerformSwipeActionListener(SwipeListener listener) {
    this.swipeListener = listener;
  }

  public final void setSwipeEnabled(boolean enabled) {
    swipeEnabled = enabled;
    // setSwipeTranslation stops updating the flag while swiping is off, so it is cleared here.
    if (!enabled) {
      setSwipeDistanceThresholdCrossed(false);
    }
  }

  public final void setSwipeTranslation(float translation) {
    // Before layout there is no width to size the shadow with, so the translation is dropped, not
    // stored.
    if (!isLaidOut()) {
      return;
    }

    swipeView.setTranslationX(translation);
    if (translation < 0.0f) {
      // For a leftward slide the strip runs from the right edge minus the distance to the right
      // edge: width 1000 and translation -300 give 700 to 1000.
      shadowDrawable.setBounds((int)((float)(getRight() - getLeft()) + translation), 0, getRight() - getLeft(), getBottom() - getTop());
    } else {
      // For a rightward slide the strip runs from the left edge to the translation: 200 gives 0 to
      // 200.
      shadowDrawable.setBounds(0, 0, (int)translation, getBottom() - getTop());
    }

    if (swipeEnabled) {
      if (translation == 0.0f) {
        setSwipeDistanceThresholdCrossed(false);
      } else {
        // While swipe-back runs, the flag keeps its last value, so the trip back does not clear it
        // midway; reaching exactly zero still clears it above.
        if (!isSwipeBackRunning()) {
          // With width 1000 the limit is 400.0: -300 leaves the flag false, and -500 sets it.
          setSwipeDistanceThresholdCrossed(Math.abs(translation) > (float)getWidth() * 0.4f);
        }
      }
    }
  }

  @Override
  protected boolean verifyDrawable(Drawable who) {
    Intrinsics.checkNotNullParameter(who, "who");
    // Reporting the shadow as verified lets View accept the invalidation requests that come from
    // it.
    return isShadowDrawable(who) || super.verifyDrawable(who);
  }

  public SwipeableLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    swipeEnabled = true;
    Intrinsics.checkNotNullParameter(context, "context");
    shadowDrawable = new ShadowDrawable(new ColorDrawable(0), context);
    shadowDrawable.setCallback(this);
    setSwipeEnabled(true);
    setSwipeDistanceThresholdCrossed(false);
    // Clears the will-not-draw flag that ViewGroup sets by default, so the drawing pass is not
    // skipped.
    setWillNotDraw(false);
  }

  /**
   * Paints its background color and three fading edges (top, bottom, left) across its bounds; the
   * wrapped ColorDrawable layer is not drawn, since draw does not call super.
   */
  static final class ShadowDrawable extends LayerDrawable {
    private final float halfShadowSize;
    private final float shadowSize;
    private final float sideShadowSize;
    private final int backgroundColor;
    private final int shadowColor;
    private Paint topPaint;
    private Paint bottomPaint;
    private Paint leftPaint;
    /**
     * Set once initGradients has built the three paints, which are then reused because sizes and
     * colors are fixed in the constructor.
     */
    private boolean initialized;
    private final Lazy lazyMatrix;

    private void initGradients() {
      if (!initialized) {
        Paint topGradientPaint = new Paint();
        // Top edge: shadowColor at y 0 fading to transparent at shadowSize; draw shifts it to the
        // top of the bounds.
        topGradientPaint.setShader((Shader)(new LinearGradient(0.0f, 0.0f, 0.0f, shadowSize, shadowColor, 0, Shader.TileMode.CLAMP)));
        topPaint = topGradientPaint;
        Paint bottomGradientPaint = new Paint();
        // The bottom edge runs the opposite way over half the size, so it darkens toward the
        // bottom.
        bottomGradientPaint.setShader((Shader)(new LinearGradient(0.0f, 0.0f, 0.0f, halfShadowSize, 0, shadowColor, Shader.TileMode.CLAMP)));
        bottomPaint = bottomGradientPaint;
        Paint leftGradientPaint = new Paint();
        leftGradientPaint.setShader((Shader)(new LinearGradient(0.0f, 0.0f, sideShadowSize, 0.0f, shadowColor, 0, Shader.TileMode.CLAMP)));
        leftPaint = leftGradientPaint;
        initialized = true;
      }

    }

    private void translateShader(Shader shader, float x, float y) {
      // setTranslate replaces the whole matrix, so each call sets an absolute offset and does not
      // add to an earlier one.
      shader.getLocalMatrix(getTempMatrix());
      getTempMatrix().setTranslate(x, y);
      shader.setLocalMatrix(getTempMatrix());
    }

    private Matrix getTempMatrix() {
      return (Matrix)lazyMatrix.getValue();
    }

    @Override
    public void draw(Canvas c) {
      Intrinsics.checkNotNullParameter(c, "c");
      float left = (float)getBounds().left;
      float top = (float)getBounds().top;
      float right = (float)getBounds().right;
      float bottom = (float)getBounds().bottom;
      int saveCount = c.save();
      // drawColor fills the canvas's whole clip, not just the bounds; in dispatchDraw the child
      // drawn afterward covers everything outside the vacated strip.
      c.drawColor(backgroundColor);
      initGradients();
      Paint currentPaint = topPaint;
      if (currentPaint != null) {
        Paint paint = currentPaint;
        Shader paintShader = paint.getShader();
        if (paintShader != null) {
          Shader shader = paintShader;
          // Each gradient starts at its own origin, so its shader is shifted to where its
          // rectangle begins.
          translateShader(shader, 0.0F, top);
        }

        c.drawRect(left, top, right, top + shadowSize, paint);
      }

      currentPaint = bottomPaint;
      if (currentPaint != null) {
        Paint paint = currentPaint;
        Shader paintShader = paint.getShader();
        if (paintShader != null) {
          Shader shader = paintShader;
          // The bottom band begins halfShadowSize above the bottom: with bottom 600 and half size
          // 4, it starts at 596.
          translateShader(shader, 0.0F, bottom - halfShadowSize);
        }

        c.drawRect(left, bottom - halfShadowSize, right, bottom, paint);
      }

      currentPaint = leftPaint;
      if (currentPaint != null) {
        Paint paint = currentPaint;
        Shader paintShader = paint.getShader();
        if (paintShader != null) {
          Shader shader = paintShader;
          translateShader(shader, left, 0.0F);
        }

        c.drawRect(left, top, left + sideShadowSize, bottom, paint);
      }

      c.restoreToCount(saveCount);
    }

    public ShadowDrawable(ColorDrawable backgroundColorDrawable, Context context) {
      super(new Drawable[]{(Drawable)backgroundColorDrawable});
      Intrinsics.checkNotNullParameter(backgroundColorDrawable, "backgroundColorDrawable");
      Intrinsics.checkNotNullParameter(context, "context");
      // NONE mode does no locking, so the scratch matrix relies on draw being reached from one
      // thread.
      lazyMatrix = LazyKt.lazy(LazyThreadSafetyMode.NONE, ShadowMatrixFactory.instance);
      backgroundColor = ContextCompat.getColor(context, R.color.background_super_dark);
      shadowColor = ContextCompat.getColor(context, R.color.shadow);
      shadowSize = ViewExtensionsKt.dpToPx(4.0F, context);
      halfShadowSize = shadowSize / 2.0F;
      // If shadowSize comes out as 8 px, the bottom band is 4 px and the left band is 6 px.
      sideShadowSize = shadowSize * 3.0F / 4.0F;
    }
  }

  /**
   * Called from the end listener that animateSwipeOut attaches.
   */
  public interface SwipeListener {
    void onSwipeCompleted();
  }
}
