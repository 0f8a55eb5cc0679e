/*
 * Builds a new identity Matrix on each invoke as a zero-argument function; SwipeableLayout's
 * shadow hands the shared instance to a lazy holder.
 */
package com.pelvefen.music.swipe;

import android.graphics.Matrix;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShadowMatrixFactory extends Lambda<Matrix> implements Function0<Matrix> {
    public static final ShadowMatrixFactory instance = new ShadowMatrixFactory();

    ShadowMatrixFactory(){super(0);};

    @Override
    public final Matrix invoke() {
        return new Matrix();
    }

}
