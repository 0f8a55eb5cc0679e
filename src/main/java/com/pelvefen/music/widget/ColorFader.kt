package com.pelvefen.music.widget

import android.animation.ArgbEvaluator

/** Colour steps between two colours. */
object ColorFader {
    object Evaluators {
        val argb = Argb()
    }

    class Argb {
        private val evaluator = ArgbEvaluator()
        fun evaluate(fraction: Float, from: Int, to: Int): Int = evaluator.evaluate(fraction, from, to) as Int
    }
}
