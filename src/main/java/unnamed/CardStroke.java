package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.google.android.material.color.MaterialColors;

/**
 * The selection border drawn over a row's card: a rounded outline in the theme's primary color
 * whose width is 0 while the row is not selected.
 */
public final class CardStroke {
    public final GradientDrawable drawable = new GradientDrawable();
    public final int selectedWidth;
    public final int color;
    public int currentWidth;
    public ValueAnimator animator;

    public CardStroke(View cardView, CornerStyle cornerStyle) {
        float density = cardView.getResources().getDisplayMetrics().density;
        this.selectedWidth = Math.round(2f * density);
        this.color = MaterialColors.getColor(cardView, androidx.appcompat.R.attr.colorPrimary);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerStyle.radiusDp * density);
        drawable.setStroke(0, color);
        cardView.setForeground(drawable);
    }
}
