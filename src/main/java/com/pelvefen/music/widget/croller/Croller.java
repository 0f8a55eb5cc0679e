package com.pelvefen.music.widget.croller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The knob view whose touch and progress events CrollerListener receives; callers name only its type. */
public class Croller extends View {
    public Croller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
