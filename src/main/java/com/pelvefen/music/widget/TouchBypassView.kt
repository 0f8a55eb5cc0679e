/*
 * A frame layout that, while clickable, claims every touch event and forwards a copy of each to
 * viewToSendTouches when that is set; when not clickable it passes touches through untouched.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

class TouchBypassView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs, 0, 0) {
    var viewToSendTouches: ViewGroup? = null
    /**
     * Returning true steals the gesture from children so the remaining events arrive at
     * onTouchEvent below.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) = if (isClickable){
        viewToSendTouches?.onInterceptTouchEvent(ev)
        true
    }else false


    override fun onTouchEvent(ev: MotionEvent) = if (isClickable) {
        viewToSendTouches?.let {
            Log.e("BYPASSING", "onTouchEvent: CLEDDDDDDDDD")
            it.onTouchEvent(ev)
        }
        true
    } else false
}
