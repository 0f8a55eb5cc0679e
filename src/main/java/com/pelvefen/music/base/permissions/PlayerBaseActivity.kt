package com.pelvefen.music.base.permissions

import androidx.appcompat.app.AppCompatActivity
import com.pelvefen.music.selectorcallbacks.SelectorCallbacks

/** Older base of the player activities: holds the selector callbacks of the fragments attached to it. */
abstract class PlayerBaseActivity : AppCompatActivity() {
    val selectorCallbacks = ArrayList<SelectorCallbacks>()

    // Called by a fragment as its view is made.
    fun ONb8tus86IE3iIJ2QRUOYubkwhH5(callbacks: SelectorCallbacks) {
        selectorCallbacks.add(callbacks)
    }

    // Called by the fragment as it detaches.
    fun nue7SQORZEoVX7(callbacks: SelectorCallbacks) {
        selectorCallbacks.remove(callbacks)
    }
}
