/*
 * Adapts a Gradient to Glide's Resource interface so the engine can cache it, weigh it and give it
 * back; only the bitmap is weighed, and recycling returns that bitmap to the shared BitmapPool.
 */
package com.pelvefen.music.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

public final class GradientResource implements Resource<Gradient> {
    private final BitmapPool bitmapPool;
    private final Gradient bitmapPalette;

    @Override
    public Gradient get() {
        return this.bitmapPalette;
    }

    @Override
    public Class<Gradient> getResourceClass() {
        return Gradient.class;
    }

    @Override
    public int getSize() {
        // Counts the bitmap's pixel bytes only: an ARGB_8888 image of 100 by 100 reports 40000,
        // and the colour array is not counted.
        return Util.getBitmapByteSize(
                this.bitmapPalette.getBitmap()
        );
    }

    @Override
    public void recycle() {
        Bitmap bitmap = this.bitmapPalette.getBitmap();
        // Once pooled, the bitmap may be handed to other loads, so the Gradient from get() must
        // not be used after recycle.
        this.bitmapPool.put(bitmap);
    }

    public GradientResource(BitmapPool bitmapPool, Gradient bitmapPalette) {
        this.bitmapPool = bitmapPool;
        this.bitmapPalette = bitmapPalette;
    }
}
