/*
 * Wraps a BitmapPalette as a Glide resource. The cache sizes it by its bitmap, and that bitmap
 * goes back to the pool when Glide recycles the resource.
 */
package com.pelvefen.music.glide.notification;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

public final class BitmapPaletteResource implements Resource<BitmapPalette> {
    private final BitmapPool bitmapPool;
    private final BitmapPalette bitmapPalette;

    public BitmapPaletteResource(BitmapPool bitmapPool, BitmapPalette bitmapPalette) {
        Intrinsics.checkNotNullParameter(bitmapPool, "bitmapPool");
        Intrinsics.checkNotNullParameter(bitmapPalette, "bitmapPalette");
        this.bitmapPool = bitmapPool;
        this.bitmapPalette = bitmapPalette;
    }

    @Override
    public Class<BitmapPalette> getResourceClass() {
        return BitmapPalette.class;
    }

    @Override
    public BitmapPalette get() {
        return this.bitmapPalette;
    }

    @Override
    public int getSize() {
        // Only the wrapped bitmap's bytes count toward the size, not the palette colors.
        return Util.getBitmapByteSize(this.bitmapPalette.getBitmap());
    }

    @Override
    public void recycle() {
        Bitmap bitmap = this.bitmapPalette.getBitmap();
        // The bitmap goes back to the pool for reuse by later loads, so the palette must not be
        // used after recycle.
        this.bitmapPool.put(bitmap);
    }
}
