package com.pelvefen.music.activities.lyrics

import android.app.Activity
import android.widget.Toast
import com.pelvefen.music.toasts.SnackbarHandler

/** Shows the message's text as a short toast. */
fun Activity.showToast(message: SnackbarHandler) {
    Toast.makeText(this, message.descriptionText, Toast.LENGTH_SHORT).show()
}
