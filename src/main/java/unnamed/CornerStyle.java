package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import com.google.android.material.color.MaterialColors;

/** The corner rounding of a list row's card, in dp. */
public enum CornerStyle {
    ROUNDED_19(19f);

    public final float radiusDp;

    CornerStyle(float radiusDp) {
        this.radiusDp = radiusDp;
    }

    /** A touch ripple over view, clipped to corners of radiusDp; color null takes the theme's colorControlHighlight. */
    public static void applyRipple(View view, ColorStateList color, int radiusDp) {
        GradientDrawable mask = new GradientDrawable();
        mask.setCornerRadius(view.getResources().getDisplayMetrics().density * radiusDp);
        mask.setColor(Color.WHITE);
        ColorStateList c = color != null ? color
                : ColorStateList.valueOf(MaterialColors.getColor(view, android.R.attr.colorControlHighlight));
        view.setForeground(new RippleDrawable(c, null, mask));
    }
}
