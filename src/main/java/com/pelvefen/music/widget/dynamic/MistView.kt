/*
 * Renders a moving color field for four drifting particles. For each particle it evaluates
 * smoothed lattice noise on an 80x80 grid, weights the particle's color by the squared noise and
 * sums the channels. The result is upscaled to the view size with bitmap filtering. Time is the
 * uptime elapsed since startTime, so each draw shows the state for the current moment. A
 * Choreographer frame callback is posted only while the view is attached, visible and not paused.
 * An additive tiled grain texture and an optional vertical gradient scrim are drawn on top. Both
 * bitmaps exist only between attach and detach.
 */
package com.pelvefen.music.widget.dynamic

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Choreographer
import android.view.View

import androidx.annotation.ColorInt

import kotlin.math.pow

import unnamed.AudioCompatUtils
import unnamed.CamMath
import unnamed.FrameCallback
import androidx.core.math.MathUtils
import unnamed.Particle

/**
 * "Mist" colors a nebulous slate of fluid color drifting slowly across time.
 */

class MistView(context:Context,attrs: AttributeSet):View(context,attrs,0){
    companion object{
        /**
         * Length of a color transition in milliseconds; progress is the elapsed time divided by
         * this, clamped to 0..1.
         */
        const val FRAME_DURATION_MILLIS=1200L

        /**Like Math.floor*/
        private fun floor(f:Float):Int{
            // toInt truncates toward zero, so negative inputs step down by one: -1.5 truncates to
            // -1 and returns -2.
            val i=f.toInt()
            return if (f<0f) i-1 else i
        }

        /**
         * Integer hash of a lattice point. The sign bit is masked off and the result is divided,
         * so values fall between 0 and about 1. The same (x, y) always gives the same value, which
         * keeps the noise continuous from frame to frame.
         */
        private fun hashNoise(x:Int, y:Int):Float {
            var h=(x * 374761393) xor (y * 668265263)
            h=(h xor (h ushr 13)) * 1274126177
            h= h xor(h ushr 16)
            return (h and 0x7fffffff) / 2.1474836E9f
        }
    }
    /**
     * Four particles, each seeded with a fixed value derived from its index. Each gets two values
     * in 2.2..3.8, two values of random sign with magnitude 0.09..0.27, and two values in 0..100.
     */
    private val particles=Array(4){
        val rand= AudioCompatUtils.seedXorShift((it * 7919L) + 89)
        Particle(
            2.2f + rand.nextFloat() * 1.6f,
            2.2f + rand.nextFloat() * 1.6f,
            (if (rand.nextBoolean()) 1f else -1f) * (0.09f + rand.nextFloat() * 0.18f),
            (if (rand.nextBoolean()) 1f else -1f) * (0.09f + rand.nextFloat() * 0.18f),
            rand.nextFloat() * 100f,
            100f * rand.nextFloat()
        )
    }
    private var baseColor=Color.BLACK
    private var scrimColor=Color.BLACK
    private var startTime=SystemClock.uptimeMillis()
    private val frameCallback=FrameCallback(this,1)
    /**
     * The frame is computed at 80x80 and stretched to destRect. The scratch arrays below are sized
     * for this grid and four particles: 6400 pixels, an 8x8 noise block per particle, 80 column
     * offsets and weights per particle, and one 8-value interpolated row per particle.
     */
    private val sourceRect=Rect(0,0,80,80)
    private val bitmapPaint=Paint(Paint.FILTER_BITMAP_FLAG)
    private val shaderMatrix=Matrix()
    private val noisePaint=Paint().apply {
        isFilterBitmap=false
        xfermode=PorterDuffXfermode(PorterDuff.Mode.ADD)
    }
    private var scrimEnabled=true
    private val scrimPaint=Paint(Paint.ANTI_ALIAS_FLAG)
    private var framePaused=false
    private var pausedAt=0L
    /**
     * The scrim shader is rebuilt only when the scrim color or the view height differs from these
     * cached values.
     */
    private var scrimColorCache=0
    private var scrimHeightCache=0
    private var frameBitmap:Bitmap?=null
    private var noiseBitmap:Bitmap?=null
    private val destRect=RectF()
    private val reds=FloatArray(4)
    private val greens=FloatArray(4)
    private val blues=FloatArray(4)
    private val pixels=IntArray(6400)
    private val particleOriginX=IntArray(4)
    private val particleOriginY=IntArray(4)
    private val noiseValues=FloatArray(4*8*8)
    private val xOffsets=IntArray(4*80)
    private val xWeights=FloatArray(4*80)
    private val yRowValues=FloatArray(4*8)
    private var animating=false
    private var transitionStart=0L
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!framePaused) Choreographer.getInstance().postFrameCallback(frameCallback)
        if (frameBitmap==null) frameBitmap=Bitmap.createBitmap(80,80, Bitmap.Config.ARGB_8888)
        // Builds the 64x64 opaque gray grain texture once. Each hash sample below 1 truncates to 0
        // or 1 after doubling, so every channel is 0, 1 or 2 and the ADD mode lifts pixels only
        // slightly.
        if (noiseBitmap==null){
            val texSize=64
            val noisePixels=IntArray(texSize*texSize)
            var noiseIndex=0
            for (y in 0 until texSize){
                for (x in 0 until texSize){
                    val n0=hashNoise(x,y)
                    val n1=hashNoise(x+101,y+53)
                    val mono=MathUtils.clamp(((n0*2.0f).toInt())+((n1*2.0f).toInt()),0,2)
                    val value=0xFF000000.toInt() or (mono shl 16) or (mono shl 8) or mono
                    noisePixels[noiseIndex++]=value
                }
            }
            val bitmap=Bitmap.createBitmap(noisePixels,texSize,texSize,Bitmap.Config.ARGB_8888)
            val shader=BitmapShader(bitmap,Shader.TileMode.REPEAT,Shader.TileMode.REPEAT)
            noisePaint.shader=shader
            noiseBitmap=bitmap
        }
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the frame callback and frees both bitmaps. onAttachedToWindow recreates them;
        // while frameBitmap is null, onDraw draws nothing after the base color.
        Choreographer.getInstance().removeFrameCallback(frameCallback)
        frameBitmap?.recycle()
        frameBitmap=null
        noisePaint.shader=null
        noiseBitmap?.recycle()
        noiseBitmap=null
    }
    override fun onDraw(canvas: Canvas) {
        val width=80
        val height=80
        val now=SystemClock.uptimeMillis()
        val time=(now-startTime)/1000.0f
        val p=particles
        // While a transition runs, each particle's packed ARGB color is rebuilt from its start and
        // end values. Red, green and blue are interpolated with CamMath.lerp, raised to the 0.4545
        // power and scaled to 0..255. Alpha is interpolated linearly. Reaching progress 1 ends the
        // transition.
        if (animating){
            val progress=MathUtils.clamp((now-transitionStart).toFloat()/FRAME_DURATION_MILLIS,0.0f,1.0f)
            p.forEach { particle->
                val colorAlpha=(particle.alphaEnd-particle.alphaStart)*progress+particle.alphaStart
                val colorRed=CamMath.lerp(particle.redEnd,particle.redStart,progress,particle.redStart)
                val colorGreen=CamMath.lerp(particle.greenEnd,particle.greenStart,progress,particle.greenStart)
                val colorBlue=CamMath.lerp(particle.blueEnd,particle.blueStart,progress,particle.blueStart)
                val gammaRed=((Math.pow(colorRed.toDouble(),0.45454545454545453)).toFloat())*255.0f
                val gammaGreen=((Math.pow(colorGreen.toDouble(),0.45454545454545453)).toFloat())*255.0f
                val gammaBlue=((Math.pow(colorBlue.toDouble(),0.45454545454545453)).toFloat())*255.0f
                val alphaInt=Math.round(colorAlpha*255.0f) shl 24
                val redInt=Math.round(gammaRed) shl 16
                val greenInt=Math.round(gammaGreen) shl 8
                val blueInt=Math.round(gammaBlue) shl 0
                particle.color=alphaInt or redInt or greenInt or blueInt
            }
            if (progress>=1f) animating=false
        }
        canvas.drawColor(baseColor)
        val pixelArr=pixels
        val pCount=p.size
        val red=reds
        val green=greens
        val blue=blues
        // Unpacks each particle color into float channels once per frame, so the pixel loop does
        // no bit shifting.
        for (i in 0 until pCount){
            val color=p[i].color
            red[i]=((color shr 16) and 255).toFloat()
            green[i]=((color shr 8) and 255).toFloat()
            blue[i]=(color and 255).toFloat()
        }
        val originX=particleOriginX
        val originY=particleOriginY
        val noise=noiseValues
        val lxOffsets=xOffsets
        val lxWeights=xWeights
        val yRow=yRowValues
        // For each particle, samples an 8x8 block of lattice noise starting at the floored drifted
        // position. It then precomputes, for each of the 80 columns, the lattice cell offset from
        // that block and a smoothstep weight t*t*(3-2t).
        for (i in 0 until pCount){
            val particle=p[i]
            val sx=particle.originX+particle.velocityX*time
            val sy=particle.originY+particle.velocityY*time
            val baseX=floor(sx)
            val baseY=floor(sy)
            val baseNoiseIndex=i*8*8
            originX[i]=baseX
            originY[i]=baseY
            var idx=baseNoiseIndex
            for (yi in 0 until 8){
                for (xi in 0 until 8){
                    noise[idx++]= hashNoise(baseX+xi,baseY+yi)
                }
            }
            val weightBase=i*80
            val particleX=particle.sizeX
            for (x in 0 until width){
                // 79 times 0.012658228 is about 1, so columns 0..79 span sizeX lattice units.
                // Example: sx 10.4, sizeX 3 and x 79 give wx 13.4, an offset of 13-10=3 and a
                // weight of 0.16*2.2=0.352. Because sizeX is below 3.8, the offset stays at most
                // 4, so offset+1 stays inside the 8-wide block.
                val wx=sx+x*0.012658228f*particleX
                val intX=floor(wx)
                val tX=wx-intX
                lxOffsets[weightBase+x]=intX-baseX
                lxWeights[weightBase+x]=tX*tX*(3.0f-2.0f*tX)
            }
        }
        val scale=0.012658228f
        for (y in 0 until height){
            val yw=y*scale
            for (particleIndex in 0 until pCount){
                val particle=p[particleIndex]
                // This is the block's start row plus y*scale*sizeY. yGap therefore selects a
                // lattice row inside the particle's 8x8 block, and indexY1 selects the row below
                // it.
                val wy=particle.originY+yw*particle.sizeY
                val sy=wy+particle.velocityY*time
                val intY=floor(sy)
                val tY=sy-intY
                val wY=tY*tY*(3.0f-2.0f*tY)
                val baseNoiseIndex=particleIndex*8*8
                val yGap=(intY-originY[particleIndex])*8
                var indexY0=baseNoiseIndex+yGap
                var indexY1=indexY0+8
                var idx=particleIndex*8
                for (xi in 0 until 8){
                    val v0=noise[indexY0+xi]
                    val v1=noise[indexY1+xi]
                    // Blends the two lattice rows by the smoothstep weight wY, giving one 8-value
                    // row per particle for this pixel row.
                    yRow[idx+xi]=CamMath.lerp(v1,v0,wY,v0)
                }
            }
            // For each pixel, interpolates each particle's row between its two lattice columns,
            // squares the result and adds the particle's channels scaled by it. Several bright
            // particles overlapping can push a sum past 255, hence the clamp below.
            var pixel=y*width
            for (x in 0 until width){
                var nV=0.0f
                var nR=0.0f
                var nG=0.0f
                var nB=0.0f
                for (i in 0 until pCount){
                    val lx=lxOffsets[i*width+x]
                    val weightX=lxWeights[i*width+x]
                    val yIndex=i*8+lx
                    val lxv=(yRow[yIndex+1]-yRow[yIndex])*weightX+yRow[yIndex]
                    nV=lxv*lxv
                    nR+=nV*red[i]
                    nG+=nV*green[i]
                    nB+=nV*blue[i]
                }
                val finalR=if (nR>=255.0f) 255 else nR.toInt()
                val finalG=if (nG>=255.0f) 255 else nG.toInt()
                val finalB=if (nB>=255.0f) 255 else nB.toInt()
                pixelArr[pixel++]=0xff000000.toInt() or (finalR shl 16) or (finalG shl 8) or finalB
            }
        }
        // setPixels overwrites the whole bitmap. The bitmap is then drawn from the 80x80
        // sourceRect into destRect with filtering, which smooths the upscale.
        frameBitmap?.let {
            val src=sourceRect
            val dst=destRect
            val paint=bitmapPaint
            with(it){
                setPixels(pixelArr,0,width,0,0,width,height)
                canvas.drawBitmap(this, src, dst, paint)
            }
            val vW=getWidth().toFloat()
            val vH=getHeight().toFloat()
            if (noisePaint.shader!=null && vW>0f){
                // The grain drifts 3 px per second horizontally and 2 px per second vertically.
                // Modulo 64 matches the texture size, so the offset wraps without a visible jump.
                val baseX=(time*3f).toInt()%64
                val baseY=(time*2f).toInt()%64
                shaderMatrix.setTranslate(baseX.toFloat(),baseY.toFloat())
                noisePaint.shader!!.setLocalMatrix(shaderMatrix)
                canvas.drawRect(0f,0f,vW,vH,noisePaint)
            }
            if (scrimEnabled && vH>0f){
                val scrimH=getHeight()
                if (scrimH>0){
                    if (scrimPaint.shader==null || scrimColorCache!=scrimColor || scrimHeightCache!=scrimH){
                        val color=scrimColor and 0x00ffffff
                        val colors=IntArray(6)
                        val positions=FloatArray(6)
                        // Five stops with alpha equal to progress cubed: 0, 3, 31, 107 and 255 at
                        // positions 0, 0.1875, 0.375, 0.5625 and 0.75. An opaque stop at 1
                        // follows, so the lowest quarter is solid scrim color and the top stays
                        // almost clear.
                        for (stop in 0 until 5){
                            val progress=stop.toFloat()/4.0f
                            val alpha=MathUtils.clamp((progress.toDouble().pow(3.0)*255.0).toInt(),0,255)
                            colors[stop]=alpha shl 24 or color
                            positions[stop]=progress*0.75f
                        }
                        colors[5]=color or 0xFF000000.toInt()
                        positions[5]=1.0f
                        scrimPaint.shader=LinearGradient(0f,0f,0f,scrimH.toFloat(),colors,positions,Shader.TileMode.CLAMP)
                        scrimColorCache=scrimColor
                        scrimHeightCache=scrimH
                    }
                    canvas.drawRect(0f,0f,vW,vH,scrimPaint)
                }
            }
        }
    }
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // destRect follows the view size and stays empty until the first size change.
        destRect.set(0f,0f,w.toFloat(),h.toFloat())
    }
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        val callback=frameCallback
        // Frames run only while the view is visible, attached and not paused; in any other case
        // the callback is removed.
        if (visibility==View.VISIBLE && isAttachedToWindow && !framePaused){
            Choreographer.getInstance().postFrameCallback(callback)
        }else{
            Choreographer.getInstance().removeFrameCallback(callback)
        }
    }
    fun setBaseColor(@ColorInt color:Int){
        baseColor=color
        invalidate()
    }
    fun setFrameLoopPaused(paused:Boolean){
        if (framePaused==paused) return
        framePaused=paused
        val choreographer=Choreographer.getInstance()
        val callback=frameCallback
        choreographer.removeFrameCallback(callback)
        if (paused){
            pausedAt=SystemClock.uptimeMillis()
        }else{
            // Shifts startTime, and transitionStart during a transition, by the paused span so
            // that motion resumes where it stopped. Example: paused at a time of 5 s for 2 s,
            // startTime moves 2000 ms later and time reads 5 s again.
            val deltaTime=SystemClock.uptimeMillis()-pausedAt
            startTime+=deltaTime
            if (animating) transitionStart+=deltaTime
            if (isAttachedToWindow && isShown){
                Choreographer.getInstance().postFrameCallback(callback)
            }
        }
    }
    fun setScrimEnabled(enabled:Boolean){
        if (scrimEnabled==enabled) return
        scrimEnabled=enabled
        invalidate()
    }
}
