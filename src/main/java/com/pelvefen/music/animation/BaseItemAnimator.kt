package com.pelvefen.music.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Items slide in from edge pixels below their place and out to edge pixels above it while fading;
 * the subclass gives the horizontal offsets.
 */
abstract class BaseItemAnimator<T>(private val edge: Int) : SimpleItemAnimator<T>() {
    protected abstract fun getAddTranslationX(itemView: View): Float
    protected abstract fun getRemoveTranslationX(itemView: View): Float

    override fun prepareForAdd(holder: RecyclerView.ViewHolder) {
        holder.itemView.translationX = getAddTranslationX(holder.itemView)
        holder.itemView.translationY = edge.toFloat()
        holder.itemView.alpha = 0f
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): AnimatorSet = slide(holder.itemView, 0f, 0f, 1f, addDuration)

    override fun animateRemove(holder: RecyclerView.ViewHolder): AnimatorSet =
        slide(holder.itemView, getRemoveTranslationX(holder.itemView), -edge.toFloat(), 0f, removeDuration)

    private fun slide(view: View, x: Float, y: Float, alpha: Float, duration: Long) = AnimatorSet().also {
        it.playTogether(ObjectAnimator.ofFloat(view, View.TRANSLATION_X, x), ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, y),
            ObjectAnimator.ofFloat(view, View.ALPHA, alpha))
        it.interpolator = interpolator
        it.duration = duration
    }

    override fun clearView(holder: RecyclerView.ViewHolder) {
        holder.itemView.translationX = 0f
        holder.itemView.translationY = 0f
        holder.itemView.alpha = 1f
    }
}
