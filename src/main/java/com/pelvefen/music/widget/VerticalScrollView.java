/*
 * ScrollView that hands a gesture on to other handlers once its accumulated sideways movement
 * outgrows its vertical movement. Both touch methods share the four tracking fields: ACTION_DOWN
 * resets them, and each ACTION_MOVE adds the absolute per-event change before the two totals are
 * compared.
 */
package com.pelvefen.music.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public final class VerticalScrollView extends ScrollView {

    private float lastX;
    private float lastY;
    /**
     * Sums of absolute steps since the last down event, measuring path length rather than net
     * displacement: moving right 10 then left 10 gives 20, not 0.
     */
    private float totalDx;
    private float totalDy;

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Declines the gesture once the accumulated horizontal movement exceeds the vertical movement.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Actions other than ACTION_DOWN and ACTION_MOVE leave the totals untouched and go
        // straight to the superclass.
        if (action != MotionEvent.ACTION_DOWN) {
            // getAction() is compared without masking, so pointer-indexed actions take the
            // superclass path without updating the totals.
            if (action == MotionEvent.ACTION_MOVE) {
                float x = ev.getX();
                float y = ev.getY();
                this.totalDx += Math.abs(x - this.lastX);
                this.totalDy += Math.abs(y - this.lastY);
                this.lastX = x;
                this.lastY = y;
                if (this.totalDx > this.totalDy) {
                    Log.e("SHOULD INTERCEPT", "false");
                    return false;
                }
            }
        } else {
            this.totalDy = 0.0f;
            this.totalDx = 0.0f;
            this.lastX = ev.getX();
            this.lastY = ev.getY();
        }
        Log.e("SHOULD INTERCEPT", "false");
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_MOVE) {
                float x = ev.getX();
                float y = ev.getY();
                this.totalDx += Math.abs(x - this.lastX);
                this.totalDy += Math.abs(y - this.lastY);
                this.lastX = x;
                this.lastY = y;
                // Returning false here stops ScrollView from handling this move, so it does not
                // scroll for that event.
                if (this.totalDx > this.totalDy) {
                    Log.e("SHOULD INTERCEPT", "false");
                    return false;
                }
            }
        } else {
            this.totalDy = 0.0f;
            this.totalDx = 0.0f;
            this.lastX = ev.getX();
            this.lastY = ev.getY();
        }
        return super.onTouchEvent(ev);
    }

    // Currently has no effect.
    public final void setViewToDispatch(final View view) {
    }
}
