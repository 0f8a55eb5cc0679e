package com.pelvefen.music.colors

import android.graphics.Color
import androidx.core.graphics.ColorUtils

object RoundUtil {
    /** The colour lifted toward white by percent (a surface raised above its background). */
    fun roundColor(color: Int, percent: Float): Int = ColorUtils.blendARGB(color, Color.WHITE, percent / 100f)
}
