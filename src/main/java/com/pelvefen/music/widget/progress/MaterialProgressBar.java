package com.pelvefen.music.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The progress indicator of the app's dialogs (DeletePlaylistDialogBinding): a plain ProgressBar. */
public class MaterialProgressBar extends ProgressBar {
    public MaterialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
