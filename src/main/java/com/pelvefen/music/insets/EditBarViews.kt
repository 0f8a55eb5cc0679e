package com.pelvefen.music.insets

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.setHeight(height: Int) {
    layoutParams = layoutParams.also { it.height = height }
}
