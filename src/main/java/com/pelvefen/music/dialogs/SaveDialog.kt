package com.pelvefen.music.dialogs

import android.app.Activity
import android.app.AlertDialog

/** Asks whether to save unsaved edits before leaving: save, or leave without saving. */
object SaveDialog {
    interface SaveCallback {
        fun onSaveRequestedCallback()
        fun onBackRequested()
    }

    fun <T> show(activity: T, title: Int, message: Int, positive: Int, negative: Int) where T : Activity, T : SaveCallback {
        AlertDialog.Builder(activity).setTitle(title).setMessage(message)
            .setPositiveButton(positive) { _, _ -> activity.onSaveRequestedCallback() }
            .setNegativeButton(negative) { _, _ -> activity.onBackRequested() }
            .show()
    }
}
