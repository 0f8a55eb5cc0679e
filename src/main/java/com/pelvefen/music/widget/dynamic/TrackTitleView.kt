/*
 * Draws a one-line title above a one-line subtitle, centered vertically as a pair. The subtitle
 * line is the subtitle text, a separator dot and the detail text. updateLayouts ellipsizes the
 * title to the view width and the subtitle to the width left after the detail and the dot. It then
 * builds single-line StaticLayouts, and runs on size changes, text changes and changes of the
 * active state. onDraw only draws those prebuilt layouts, coloring the title with the active color
 * or the default text color.
 */
package com.pelvefen.music.widget.dynamic

import android.content.Context
import android.graphics.Canvas
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver

import androidx.appcompat.widget.AppCompatTextView

import unnamed.BundleUtils
import unnamed.ColorFactory
import unnamed.DotWidthFactory
import unnamed.SubtitlePaintFactory
import unnamed.ViewHelpers

/**
 * Uses [StaticLayout] to implement a 'title' and 'subtitle' layout.
 * */

class TrackTitleView(context: Context, attrs: AttributeSet) :AppCompatTextView(context, attrs, 0), ViewTreeObserver.OnPreDrawListener {
    companion object {
        const val DEFAULT_VALUE=0x0
        @JvmStatic
        fun separatorWidth(view:TrackTitleView):Float{
            // Measures all five characters of the separator string with the subtitle paint.
            return view.subtitlePaint.measureText("  \u00B7  ",DEFAULT_VALUE,5)
        }
    }
    private var title:CharSequence?=null
    private var subtitle:CharSequence?=null
    private var detail:CharSequence?=null
    private var ellipsizedTitle:CharSequence?=null
    //Dynamic layouts
    private var active=false
    private var titleLayout:StaticLayout?=null
    private var subtitleLayout:StaticLayout?=null
    //Measurements
    private val activeColorLazy=lazy(ColorFactory(9))
    private val activeColor:Int
        get() = activeColorLazy.value as Int
    private val horizontalPadding=ViewHelpers.spToPixels(13.0f,context)
    private val titleSubtitleGap = ViewHelpers.dpToPixels(4.0f, context)
    private val subtitlePaintLazy=lazy(SubtitlePaintFactory(this,2,context))
    private val subtitlePaint:TextPaint
        get() = subtitlePaintLazy.value as TextPaint
    private val dotWidthLazy=lazy(DotWidthFactory(8,this))
    private val dotWidth:Float
        get() = dotWidthLazy.value as Float
    init{
        typeface= BundleUtils.loadTypeface(context, 500)
    }
    fun updateLayouts(){
        val currentTitle=title
        if (currentTitle==null){
            titleLayout=null
            subtitleLayout=null
            return
        }
        // At zero size no layouts are built; onSizeChanged calls this again once the view has a
        // size. Past this point detail must be non-null.
        if (width!=0&&height!=0){
            ellipsizedTitle=TextUtils.ellipsize(currentTitle,this.paint, width.toFloat(), TextUtils.TruncateAt.END)
            // The subtitle width excludes the detail and dotWidth, so the detail stays whole and
            // only the subtitle is cut. Example: width 300, detail 60 and dot 12 leave 228.
            val subtitleWidth=
                width - subtitlePaint.measureText(detail!!, DEFAULT_VALUE, detail!!.length) - dotWidth
            val ellipsizedSubtitle =
                TextUtils.ellipsize(subtitle, subtitlePaint, subtitleWidth, TextUtils.TruncateAt.END)
            val trueSubtitle = TextUtils.concat(ellipsizedSubtitle, "  \u00B7  ", detail)
            val endTextWrapped = ellipsizedTitle!!
            titleLayout = StaticLayout.Builder.obtain(
                endTextWrapped,
                DEFAULT_VALUE, endTextWrapped.length,
                paint, this.width
            )
                .setText(endTextWrapped)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setMaxLines(1)
                .setIncludePad(false)
                .build()
            subtitleLayout = StaticLayout.Builder.obtain(
                trueSubtitle,
                DEFAULT_VALUE, trueSubtitle.length,
                subtitlePaint, this.width
            )
                .setText(trueSubtitle)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setMaxLines(1)
                .setIncludePad(false)
                .build()
        }
    }
    fun setTitleAndDetails(title: CharSequence?, subtitle: CharSequence?, detail: String?){
        // Rebuilds only when some text changed, but always redraws.
        if (this.title!=title || this.subtitle!=subtitle || this.detail!=detail){
            this.title=title
            this.subtitle=subtitle
            this.detail=detail
            updateLayouts()
        }
        invalidate()
    }
    override fun onDraw(canvas: Canvas) {
        val hasTitle = titleLayout != null
        if (!hasTitle) return
        // The color is set on the title layout's own paint, so switching between the active and
        // default color takes effect at draw time without a rebuild.
        paint.color = if (active) activeColor else textColors.defaultColor
        val totalHeight = titleLayout!!.height + subtitleLayout!!.height
        val outHeight = height - totalHeight
        val titleSubGap = titleSubtitleGap
        // Example: height 100, layouts of 40 and 30 and a gap of 8 give an offset of
        // (100-70-8)/2=11. The subtitle then starts at 11+48=59 and ends at 89, leaving 11 below.
        val centeredOffset = (outHeight - titleSubGap) / 2.0f
        val saveCount = canvas.save()
        canvas.translate(0f, centeredOffset)
        try {
            titleLayout!!.draw(canvas)
            canvas.translate(0f, titleLayout!!.height + titleSubGap)
            subtitleLayout!!.draw(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the spec sizes whatever the spec mode, so the text content never affects the
        // view's size.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec),View.MeasureSpec.getSize(heightMeasureSpec))
    }
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateLayouts()
    }
    fun setActive(isActive:Boolean){
        if (active==isActive) return
        active=isActive
        // Layouts are rebuilt because the ellipsis positions depend on the glyph widths of the new
        // typeface.
        paint.typeface=BundleUtils.loadTypeface(context,if (isActive) 600 else 500)
        updateLayouts()
        invalidate()
    }
}
