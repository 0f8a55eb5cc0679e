/*
 * Draws one content drawable at the top-left corner inside the padding. Its bounds come from the
 * drawable's intrinsic size when both sides are positive, and from the view's measured size
 * otherwise. Setting the drawable makes this view its callback, so the drawable's own
 * invalidations redraw the view. Bounds are recomputed on each measure. Visibility is passed to
 * the drawable through attach, detach and setVisibility when the app targets an SDK below N, and
 * through onVisibilityAggregated otherwise. The alpha given to setAlpha is applied to the drawable
 * at draw time and to the background right away.
 */
package com.pelvefen.music.widget.dynamic

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View

/**
 * A simple view that draws a drawable offset by its padding, sized to the drawable's intrinsic size or else to the measured size.
 */

class GlowingBackgroundView(context:Context,attrs:AttributeSet):View(context,attrs,0,0){
    /**
     * Bounds use the measured size at the moment of setting, which is zero before the first
     * measure; onMeasure sets them again. Example: an intrinsic size of 48x48 gives bounds of
     * 48x48, while a drawable that reports -1 fills the measured size.
     */
    var drawable:Drawable?=null
    set(value) {
        if (field!=value){
            value!!
            value.callback=this
            value.setLayoutDirection(layoutDirection)
            value.setVisible(true,true)
            val widthP=measuredWidth
            val heightP=measuredHeight
            val iWidth=value.intrinsicWidth
            val iHeight=value.intrinsicHeight
            if (iWidth>0&&iHeight>0){
                value.setBounds(0,0,iWidth,iHeight)
            }else{
                value.setBounds(0,0,widthP,heightP)
            }
            requestLayout()
            field=value
            invalidate()
        }
    }
    private var alpha=1.0f
    private var background:Drawable?=null
    /**
     * Chooses which path drives the drawable's visibility. Below N it is attach, detach and
     * setVisibility; from N on it is onVisibilityAggregated. Each of those methods checks this
     * flag, so only one path acts.
     */
    private val legacyTarget=context.applicationInfo.targetSdkVersion<Build.VERSION_CODES.N
    override fun invalidateDrawable(drawable: Drawable) {
        // Only the content drawable triggers a redraw; invalidation requests from any other
        // drawable are dropped here.
        if (drawable!=this.drawable) return
        invalidate()
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (legacyTarget) drawable?.setVisible(true,false)
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (legacyTarget) drawable?.setVisible(false,false)
    }
    override fun onDraw(canvas: Canvas) {
        val currentDrawable=drawable
        currentDrawable?: return
        val viewAlpha=alpha
        val saveCount=canvas.save()
        try {
            canvas.translate(paddingLeft.toFloat(),paddingTop.toFloat())
            // Example: alpha 0.5 gives 127.5, which is truncated to 127.
            val scaledAlpha=viewAlpha*255.0F
            currentDrawable.alpha=scaledAlpha.toInt()
            currentDrawable.draw(canvas)
        }finally {
            canvas.restoreToCount(saveCount)
        }
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val currentDrawable=drawable
        currentDrawable?:return
        val widthP=measuredWidth
        val heightP=measuredHeight
        val iWidth=currentDrawable.intrinsicWidth
        val iHeight=currentDrawable.intrinsicHeight
        if (iWidth>0&&iHeight>0){
            currentDrawable.setBounds(0,0,iWidth,iHeight)
        }else{
            currentDrawable.setBounds(0,0,widthP,heightP)
        }
    }
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (legacyTarget) return
        drawable?.setVisible(isVisible,false)
    }
    override fun setAlpha(alpha: Float) {
        super.setAlpha(alpha)
        this.alpha=alpha
        background?.alpha=(alpha*255.0F).toInt()
    }
    override fun setBackground(background: Drawable?) {
        super.setBackground(background)
        this.background=background
    }
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (!legacyTarget) return
        // Only VISIBLE counts as visible, so both INVISIBLE and GONE hide the drawable.
        val visible=visibility==View.VISIBLE
        //only for legacy target SDKs; restart=true restarts drawable animations
        drawable?.setVisible(visible, true)
    }
}
