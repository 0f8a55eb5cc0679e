package com.pelvefen.music.insets

import android.app.Activity
import android.content.Intent

object SystemUiHelper {
    /** Opens the image picker for a new cover; the tag editor takes the image in onActivityResult (request 151). */
    @Suppress("DEPRECATION")
    fun restoreSystemUi(activity: Activity) {
        activity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 151)
    }
}
