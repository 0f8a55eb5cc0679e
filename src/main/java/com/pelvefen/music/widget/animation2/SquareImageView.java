/*
 * An image view measured as a square, with its height taken from the same spec as its width.
 */
package com.pelvefen.music.widget.animation2;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

public final class SquareImageView extends ShapeableImageView {
    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bits 2 and 4 of mask replace attrs and defStyleAttr with null and 0. The two-argument
        // constructor passes 4, so only the style is defaulted.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Uses the width spec for both sides to keep the view square
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
