package com.pelvefen.music.insets

import android.app.KeyguardManager
import android.content.Context
import android.graphics.Point

object ScreenUtils {
    /** Whether the screen is behind the lock screen. */
    fun isLocked(context: Context): Boolean =
        (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked

    /** The screen's width and height in pixels. */
    fun getScreenSize(context: Context): Point =
        context.resources.displayMetrics.let { Point(it.widthPixels, it.heightPixels) }
}
