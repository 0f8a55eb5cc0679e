package com.pelvefen.music.util

import android.content.Context

class DeviceUtils {
    companion object {
        /** A tablet is a device whose smallest width is at least 600dp. */
        fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
    }
}
