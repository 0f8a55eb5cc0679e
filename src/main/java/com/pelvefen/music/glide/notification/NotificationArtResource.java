/*
 * Wraps a decoded BitmapPalette as a Glide resource, reporting its size from the bitmap's bytes
 * and returning the bitmap to the shared pool when Glide releases it.
 */
package com.pelvefen.music.glide.notification;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;

public final class NotificationArtResource implements Resource<BitmapPalette> {
    private final BitmapPool bitmapPool;
    private final BitmapPalette bitmapPalette;

    public NotificationArtResource(BitmapPool bitmapPool, BitmapPalette bitmapPalette) {
        Intrinsics.checkNotNullParameter(bitmapPool, "bitmapPool");
        Intrinsics.checkNotNullParameter(bitmapPalette, "bitmapPalette");
        this.bitmapPool = bitmapPool;
        this.bitmapPalette = bitmapPalette;
    }

    @Override
    public BitmapPalette get() {
        return this.bitmapPalette;
    }

    @Override
    public Class<BitmapPalette> getResourceClass() {
        return BitmapPalette.class;
    }

    @Override
    public int getSize() {
        return com.bumptech.glide.util.Util.getBitmapByteSize(this.bitmapPalette.getBitmap());
    }

    @Override
    public void recycle() {
        Bitmap bitmap = bitmapPalette.getBitmap();
        bitmapPool.put(bitmap);
    }
}
