package com.pelvefen.music.insets

import android.app.KeyguardManager
import android.content.Context

object ScreenUtils {
    /** Whether the screen is behind the lock screen. */
    fun isLocked(context: Context): Boolean =
        (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
}
