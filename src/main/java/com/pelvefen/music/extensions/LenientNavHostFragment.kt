package com.pelvefen.music.extensions

import androidx.annotation.Keep
import unnamed.InjectedNavHostBase

/**
 * Nav host fragment that ignores the "does not have a NavController set" failure
 * thrown while its view is destroyed.
 */
@Keep
class LenientNavHostFragment : InjectedNavHostBase() {

    companion object {
        private const val KEY_GRAPH_ID = "android-support-nav:fragment:graphId"
    }

    override fun onDestroyView() {
        try {
            super.onDestroyView()
        } catch (e: IllegalStateException) {
            val message = e.message
            // A null message is swallowed as well; only an exception with a message that lacks the
            // NavController text is rethrown.
            if (message != null && !message.contains("does not have a NavController set")) {
                throw e
            }
        }
    }
}
