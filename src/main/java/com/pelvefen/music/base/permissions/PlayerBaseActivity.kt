package com.pelvefen.music.base.permissions

import androidx.appcompat.app.AppCompatActivity
import com.pelvefen.music.selectorcallbacks.SelectorCallbacks

/** Older base of the player activities: holds the selector callbacks of the fragments attached to it. */
abstract class PlayerBaseActivity : AppCompatActivity() {
    val selectorCallbacks = ArrayList<SelectorCallbacks>()

    // Called by a fragment as its view is made.
    fun addSelectorCallbacks(callbacks: SelectorCallbacks) {
        selectorCallbacks.add(callbacks)
    }

    // Called by the fragment as it detaches.
    fun removeSelectorCallbacks(callbacks: SelectorCallbacks) {
        selectorCallbacks.remove(callbacks)
    }
}
