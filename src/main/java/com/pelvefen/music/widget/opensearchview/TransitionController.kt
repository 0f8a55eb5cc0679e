package com.pelvefen.music.widget.opensearchview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import com.pelvefen.music.widget.opensearchbar.OpenSearchBar

/**
 * Shows and hides the open search view: the view fades in over its search bar, which steps aside
 * while the view is up, and fades out again. Without animateOnShow the view shows at once.
 */
class TransitionController(private val searchView: OpenSearchView) {
    private var searchBar: OpenSearchBar? = null
    private var animator: ValueAnimator? = null

    fun setupWithSearchBar(searchBar: OpenSearchBar?) {
        this.searchBar = searchBar
    }

    fun show() {
        searchView.setTransitionState(OpenSearchView.TransitionState.SHOWING)
        searchView.rootLayout.visibility = View.VISIBLE
        val done = {
            searchBar?.visibility = View.INVISIBLE
            searchView.setTransitionState(OpenSearchView.TransitionState.SHOWN)
            searchView.focusIfShowKeyboardOnFocus()
        }
        if (!searchView.getAnimateOnShow()) {
            searchView.rootLayout.alpha = 1f
            done()
            return
        }
        fade(0f, 1f, done)
    }

    fun hide() {
        searchView.setTransitionState(OpenSearchView.TransitionState.HIDING)
        searchView.clearFocusAndHideKeyboard()
        searchBar?.visibility = View.VISIBLE
        fade(1f, 0f) {
            searchView.rootLayout.visibility = View.GONE
            searchView.setTransitionState(OpenSearchView.TransitionState.HIDDEN)
        }
    }

    private fun fade(from: Float, to: Float, end: () -> Unit) {
        val root = searchView.rootLayout
        animator?.cancel()
        animator = ValueAnimator.ofFloat(from, to).apply {
            duration = 250L
            addUpdateListener { root.alpha = it.animatedValue as Float }
            addListener(object : AnimatorListenerAdapter() {
                private var canceled = false
                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }
                override fun onAnimationEnd(animation: Animator) {
                    if (!canceled) end()
                }
            })
            start()
        }
    }
}
