/*
 * Subclasses ViewPager with no added behavior; its only constructor passes context and layout
 * attributes straight to ViewPager.
 */
package com.pelvefen.music.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public final class SyncViewPager extends ViewPager {

    public SyncViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
