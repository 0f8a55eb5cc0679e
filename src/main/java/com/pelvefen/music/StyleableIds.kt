package com.pelvefen.music

/** Styleables read by views and fragments declared in layout XML. */
object StyleableIds {
    /** 0 android:theme, the theme overlay the fragment inflates with. */
    @JvmField
    val VolumeFragment: IntArray = R.styleable.VolumeFragment
}
