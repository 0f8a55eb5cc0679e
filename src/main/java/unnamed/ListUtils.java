package unnamed;

import android.view.View;

/**
 * Sets one property of a view from an animated value, chosen by kind: 0 translationX,
 * 1 translationY, 2 scaleX and scaleY, 3 rotation, 4 alpha.
 */
public final class ListUtils {
    public final int kind;

    public ListUtils(int kind) {
        this.kind = kind;
    }

    public void apply(View view, float value) {
        switch (kind) {
            case 0:
                view.setTranslationX(value);
                return;
            case 1:
                view.setTranslationY(value);
                return;
            case 2:
                view.setScaleX(value);
                view.setScaleY(value);
                return;
            case 3:
                view.setRotation(value);
                return;
            default:
                view.setAlpha(value);
                return;
        }
    }
}
