package com.pelvefen.music

import android.app.Activity
import androidx.appcompat.widget.Toolbar

/** The toolbar's navigation button goes back in activity. */
fun Toolbar.attach(activity: Activity) {
    setNavigationOnClickListener { activity.onBackPressed() }
}
