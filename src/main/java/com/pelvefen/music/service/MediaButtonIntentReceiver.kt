/*
 * Hands each broadcast to MediaButtonHelper.handleMediaButton and, when it reports the event
 * handled on an ordered broadcast, aborts it so lower-priority receivers skip it; companion fields
 * are state shared by every receiver instance.
 */
package com.pelvefen.music.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager

import unnamed.MediaButtonHelper
import unnamed.MediaHelper

class MediaButtonIntentReceiver : BroadcastReceiver() {

    companion object {
        var wakeLock: PowerManager.WakeLock? = null

        var clickCount = 0
        var lastClickTime: Long = 0

        val mediaHelper = MediaHelper()
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (MediaButtonHelper.handleMediaButton(context, intent) && isOrderedBroadcast) {
            abortBroadcast()
        }
    }

}
