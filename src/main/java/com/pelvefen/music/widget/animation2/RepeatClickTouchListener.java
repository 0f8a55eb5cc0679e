/*
 * Turns a press-and-hold into repeated clicks. ACTION_DOWN schedules repeatRunnable after
 * initialDelay, and each run fires repeatClickListener and reposts itself with a delay that
 * shrinks as accelerationLevel grows. Releasing before initialDelay has passed fires
 * firstClickListener once instead, and lifting, cancelling or dragging outside the view stops the
 * repeats. onTouch and the runnable share pressedView, downTime, touchBounds and the acceleration
 * level.
 */
package com.pelvefen.music.widget.animation2;

import android.graphics.Rect;
import android.os.Handler;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

public final class RepeatClickTouchListener implements View.OnTouchListener {
    private float accelerationLevel;
    private final long initialDelay;
    private final View.OnClickListener firstClickListener;
    private final Handler handler;
    private long downTime;
    private View pressedView;
    private final long repeatInterval;
    private final View.OnClickListener repeatClickListener;

    private final Runnable repeatRunnable;

    private Rect touchBounds;

    public RepeatClickTouchListener(long initialDelay, long repeatInterval, View.OnClickListener firstClickListener, View.OnClickListener repeatClickListener) {
        this.initialDelay = initialDelay;
        this.repeatInterval = repeatInterval;
        this.firstClickListener = firstClickListener;
        this.repeatClickListener = repeatClickListener;
        // The no-argument Handler binds to the constructing thread's Looper, so the listener must
        // be built on a thread that has one, normally the UI thread.
        this.handler = new Handler();
        // Keeps clicking while the view is held, repeating faster over time
        this.repeatRunnable = new Runnable() {
            public final void run() {
                View view = pressedView;
                // A view that was released or disabled ends the repeat chain and loses its pressed
                // state.
                if (view == null || !view.isEnabled()) {
                    handler.removeCallbacks(this);
                    View viewPressed = pressedView;
                    if (viewPressed != null) {
                        viewPressed.setPressed(false);
                    }
                    pressedView = null;
                    return;
                    
                }
                
                // Haptic feedback fires only on the first repeat of a hold, because ACTION_DOWN
                // resets the level to zero.
                if(getAccelerationLevel() == 0f) {
                    pressedView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY ,HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                }
                
                setAccelerationLevel(getAccelerationLevel() + 0.8f);
                // Each run adds 0.8 to the level before the delay is computed. With the 350 ms
                // default the delays are 322, 294, 266 ms and so on, and they stay at the 140 ms
                // floor from the eighth run.
                handler.postDelayed((this), kotlin.math.MathKt.roundToLong(repeatInterval * getSpeedMultiplier()));
                repeatClickListener.onClick(pressedView);
                
            }
        };
    }

    public RepeatClickTouchListener(long initialDelay, long repeatInterval, View.OnClickListener firstClickListener, View.OnClickListener repeatClickListener, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 1 of mask substitutes a 450 ms initial delay and bit 2 a 350 ms repeat interval.
        this((mask & 1) != 0 ? 450L : initialDelay, (mask & 2) != 0 ? 350L : repeatInterval, firstClickListener, repeatClickListener);
    }

    public float getSpeedMultiplier() {
        return Math.max(0.4f, 1f - (accelerationLevel / 10f));
    }

    public void setAccelerationLevel(float level) {
        accelerationLevel = level;
    }

    public float getAccelerationLevel() {
        return accelerationLevel;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setAccelerationLevel(0f);
                downTime = System.currentTimeMillis();
                handler.removeCallbacks(repeatRunnable);
                handler.postDelayed(repeatRunnable, initialDelay);
                pressedView = view;
                // The bounds are in the parent's coordinates, which matches the conversion done in
                // ACTION_MOVE.
                touchBounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                break;
            case MotionEvent.ACTION_UP:
                // A release before the first repeat counts as a single click
                if (pressedView != null && System.currentTimeMillis() - downTime < initialDelay) {
                    firstClickListener.onClick(view);
                }
            // ACTION_UP falls through to here, so a release also cancels pending repeats.
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeatRunnable);
                pressedView = null;
                break;
            case MotionEvent.ACTION_MOVE:
                // Stop repeating once the touch leaves the view's bounds
                if (touchBounds != null && !touchBounds.contains(view.getLeft() + ((int) motionEvent.getX()), view.getTop() + ((int) motionEvent.getY()))) {
                    handler.removeCallbacks(repeatRunnable);
                    pressedView = null;
                    break;
                } else {
                    return false;
                }
        }
        // Always returns false, so the view's own touch handling still runs.
        return false;
    }
}
