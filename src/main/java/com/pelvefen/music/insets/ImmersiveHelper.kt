package com.pelvefen.music.insets

import android.app.Activity
import android.view.View

object ImmersiveHelper {
    /** Whether the activity's window hides the system bars (immersive or full screen). */
    @Suppress("DEPRECATION")
    fun isImmersive(activity: Activity): Boolean =
        activity.window.decorView.systemUiVisibility and (View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN) != 0
}
