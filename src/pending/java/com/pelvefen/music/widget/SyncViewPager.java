package com.pelvefen.music.widget;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.jz1;

public final class SyncViewPager extends jz1 {

    /**
     * Layout inflation calls this two-argument constructor when the view is declared in XML.
     */
    public SyncViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
