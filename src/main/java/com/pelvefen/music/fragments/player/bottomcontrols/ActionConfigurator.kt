/*
 * Sets up a popup menu item with a fixed title and icon, whose click calls
 * PlaybackState.performAction.
 */
package com.pelvefen.music.fragments.player.bottomcontrols

import com.pelvefen.music.R
import com.pelvefen.music.factory.PopupMenuBuilder
import com.pelvefen.music.playback.MusicPlayer.PlaybackState

object ActionConfigurator {
    fun configure(builder: PopupMenuBuilder.Item) {
        builder.title(R.string.cz)
        builder.icon(R.drawable.i2)
        // The click goes through the private invoker rather than being called in place.
        builder.onClick { ActionInvoker.invoke() }
    }

    private object ActionInvoker {
        fun invoke() {
            PlaybackState.performAction()
        }
    }
}
