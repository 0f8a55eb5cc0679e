/*
 * Runs a fixed three-step page transform: it resets the page to a neutral state, applies the
 * subclass's effect, then runs an extra step that does nothing. The reset also sets visibility,
 * keeping only pages less than one page from the centre opaque.
 */
package com.pelvefen.music.widget.carousel;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public abstract class CarouselPageTransformer implements ViewPager2.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        applyBaseTransformation(view, position);
        applyTransformation(view, position);
        applyExtraTransformation(view, position);
    }

    protected final void applyBaseTransformation(View view, float position) {
        float width = view.getWidth();
        view.setRotationX(0.0f);
        view.setRotationY(0.0f);
        view.setRotation(0.0f);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        view.setPivotX(0.0f);
        view.setPivotY(0.0f);
        view.setTranslationY(0.0f);
        // When isHorizontal is false, a 300 px page at position 0.5 is translated to -150.
        view.setTranslationX(isHorizontal() ? 0.0f : (-width) * position);
        if (!hasAlphaFade()) {
            view.setAlpha(1.0f);
            return;
        }
        // Pages at or beyond one full page away are hidden
        boolean visible = true;
        // Position -1 gives alpha 0, while -0.99 stays fully opaque.
        if ((position <= -1.0f) || (position >= 1.0f)) {
            visible = false;
        }
        view.setAlpha(visible ? 1.0f : 0.0f);
    }

    protected final boolean hasAlphaFade() {
        return true;
    }

    protected abstract boolean isHorizontal();

    protected abstract void applyTransformation(View view, float position);

    protected final void applyExtraTransformation(View view, float position) {
    }
}
