package com.pelvefen.music.insets

import android.content.ClipboardManager
import android.content.Context

object ClipboardUtils {
    /** The text of the clipboard's first item, or null. */
    fun getText(context: Context): String? =
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
            ?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)?.toString()
}
