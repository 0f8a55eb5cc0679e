package com.pelvefen.music.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Item animator whose subclasses build the add and remove animations as animator sets; moves and
 * changes slide the item from its old place over getMoveDuration / getChangeDuration.
 */
abstract class SimpleItemAnimator<T> : RecyclerView.ItemAnimator() {
    var interpolator: TimeInterpolator? = null
    private val pending = ArrayList<Pair<RecyclerView.ViewHolder, () -> Unit>>()
    private val running = HashMap<RecyclerView.ViewHolder, Animator>()

    abstract fun animateAdd(holder: RecyclerView.ViewHolder): AnimatorSet
    abstract fun animateRemove(holder: RecyclerView.ViewHolder): AnimatorSet
    open fun prepareForAdd(holder: RecyclerView.ViewHolder) {}
    open fun onAddStarting(holder: RecyclerView.ViewHolder?) {}
    open fun onAddFinished(holder: RecyclerView.ViewHolder) {}
    open fun onRemoveStarting(holder: RecyclerView.ViewHolder?) {}
    open fun onRemoveFinished(holder: RecyclerView.ViewHolder) {}
    open fun clearView(holder: RecyclerView.ViewHolder) {}
    open fun getChangeDuration(dx: Long, dy: Long, duration: Long): Long = duration
    open fun getMoveDuration(dx: Long, dy: Long, duration: Long): Long = duration

    override fun animateAppearance(holder: RecyclerView.ViewHolder, pre: ItemHolderInfo?, post: ItemHolderInfo): Boolean {
        if (pre != null && (pre.left != post.left || pre.top != post.top)) return move(holder, pre, post, moveDuration, false)
        prepareForAdd(holder)
        pending.add(holder to { run(holder, animateAdd(holder), { onAddStarting(holder) }, { onAddFinished(holder) }) })
        return true
    }

    override fun animateDisappearance(holder: RecyclerView.ViewHolder, pre: ItemHolderInfo, post: ItemHolderInfo?): Boolean {
        pending.add(holder to { run(holder, animateRemove(holder), { onRemoveStarting(holder) }, { clearView(holder); onRemoveFinished(holder) }) })
        return true
    }

    override fun animatePersistence(holder: RecyclerView.ViewHolder, pre: ItemHolderInfo, post: ItemHolderInfo): Boolean =
        move(holder, pre, post, moveDuration, false)

    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder, pre: ItemHolderInfo, post: ItemHolderInfo): Boolean {
        if (oldHolder !== newHolder) dispatchAnimationFinished(oldHolder)
        return move(newHolder, pre, post, changeDuration, true)
    }

    private fun move(holder: RecyclerView.ViewHolder, pre: ItemHolderInfo, post: ItemHolderInfo, base: Long, change: Boolean): Boolean {
        val dx = (pre.left - post.left).toLong()
        val dy = (pre.top - post.top).toLong()
        val duration = if (change) getChangeDuration(dx, dy, base) else getMoveDuration(dx, dy, base)
        if ((dx == 0L && dy == 0L) || duration <= 0L) {
            dispatchAnimationFinished(holder)
            return false
        }
        holder.itemView.translationX = dx.toFloat()
        holder.itemView.translationY = dy.toFloat()
        val slide = ObjectAnimator.ofPropertyValuesHolder(holder.itemView,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f), PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f))
        slide.duration = duration
        pending.add(holder to { run(holder, slide, {}, {}) })
        return true
    }

    private fun run(holder: RecyclerView.ViewHolder, animator: Animator, starting: () -> Unit, finished: () -> Unit) {
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) = starting()

            override fun onAnimationEnd(animation: Animator) {
                animation.removeListener(this)
                running.remove(holder)
                finished()
                dispatchAnimationFinished(holder)
                if (!isRunning) dispatchAnimationsFinished()
            }
        })
        running[holder] = animator
        animator.start()
    }

    override fun runPendingAnimations() {
        val starts = ArrayList(pending)
        pending.clear()
        starts.forEach { it.second() }
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        pending.filter { it.first === item }.forEach { pending.remove(it); it.second() }
        val animator = running[item]
        if (animator != null) animator.end() else clearView(item)
    }

    override fun endAnimations() {
        runPendingAnimations()
        ArrayList(running.values).forEach { it.end() }
    }

    override fun isRunning(): Boolean = pending.isNotEmpty() || running.isNotEmpty()
}
