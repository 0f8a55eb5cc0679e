/*
 * Draws a fixed 52dp square number badge whose background is a MaterialShapeDrawable with four
 * independently sized rounded corners, plus a small corner icon that starts hidden. updateState
 * switches between an outlined unselected look with equal 16dp corners and a filled selected look
 * with alternating 20dp and 28dp corners whose arrangement flips with the parity of the state
 * number. Colors always change at once, while the corner change is either applied directly or
 * handed to a ValueAnimator whose listener receives the old and new radius arrays. The selected
 * flag, state and running animator are kept in fields so the next call can animate from the
 * previous shape and cancel an unfinished transition.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvefen.music.R;

import app.codec.NPFog;
import kotlin.math.MathKt;
import androidx.core.content.res.ResourcesCompat;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;

public final class RoundedBadgeView extends FrameLayout {
    public final TextView label;
    public final ImageView badgeIcon;
    public final MaterialShapeDrawable shape;

    /**
     * Last values passed to updateState; they supply the starting corner radii when the next call
     * animates.
     */
    public boolean selected;
    public int state;
    /**
     * At most one transition runs at a time: each updateState call cancels the one stored here
     * before starting or applying another.
     */
    public ValueAnimator transitionAnimator;

    public RoundedBadgeView(Context context) {
        super(context, null, 0);

        // --- Label ---
        TextView numberLabel = new TextView(context);
        // With font padding off, the digits sit centred in the 52dp box.
        numberLabel.setGravity(Gravity.CENTER);
        numberLabel.setIncludeFontPadding(false);
        // Fills the whole badge so the centred gravity places the digits in the middle of the
        // square.
        numberLabel.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        Typeface robotoMono = ResourcesCompat.getFont(context, R.font.roboto_mono_medium);
        // getFont can return null when the font cannot be loaded; falling back to the system
        // monospace face keeps digits fixed-width.
        if (robotoMono == null) {
            robotoMono = Typeface.MONOSPACE;
        }
        numberLabel.setTypeface(robotoMono);
        // The single-argument setTextSize is in scaled pixels, so the number grows with the user's
        // font scale while the box stays 52dp.
        numberLabel.setTextSize(22.0f);
        numberLabel.setLetterSpacing(0.02f);
        this.label = numberLabel;

        // --- Corner icon ---
        ImageView cornerIcon = new ImageView(context);
        cornerIcon.setImageResource(R.drawable.n1);
        cornerIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        cornerIcon.setBackground(context.getDrawable(NPFog.d(2131232137)));
        int iconSize = MathKt.roundToInt(ViewHelpers.dpToPixels(20.0f, context));
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        // TOP|END pins the icon to the top-end corner.
        iconParams.gravity = Gravity.TOP | Gravity.END;
        // The same negative value is used for the top and end margins, pushing the 20dp icon 4dp
        // beyond the top-end corner; setClipChildren(false) below lets that overhang draw.
        int topMargin = MathKt.roundToInt(ViewHelpers.dpToPixels(-4.0f, context));
        iconParams.topMargin = topMargin;
        iconParams.setMarginEnd(topMargin);
        cornerIcon.setLayoutParams(iconParams);
        cornerIcon.setVisibility(View.GONE);
        // A small elevation keeps the icon drawn above the badge background and its outline.
        cornerIcon.setElevation(ViewHelpers.dpToPixels(1.0f, context));
        this.badgeIcon = cornerIcon;

        // --- Background shape (animatable corners) ---
        RoundedCornerTreatment topLeftCorner = new RoundedCornerTreatment();
        RoundedCornerTreatment topRightCorner = new RoundedCornerTreatment();
        RoundedCornerTreatment bottomRightCorner = new RoundedCornerTreatment();
        RoundedCornerTreatment bottomLeftCorner = new RoundedCornerTreatment();
        AbsoluteCornerSize topLeftSize = new AbsoluteCornerSize(0.0f);
        AbsoluteCornerSize topRightSize = new AbsoluteCornerSize(0.0f);
        AbsoluteCornerSize bottomRightSize = new AbsoluteCornerSize(0.0f);
        AbsoluteCornerSize bottomLeftSize = new AbsoluteCornerSize(0.0f);
        EdgeShape topLeftEdge = new EdgeShape(0);
        EdgeShape topRightEdge = new EdgeShape(0);
        EdgeShape bottomRightEdge = new EdgeShape(0);
        EdgeShape bottomLeftEdge = new EdgeShape(0);
        // Starts with all four corners at zero radius; the updateState call at the end of the
        // constructor replaces this with the unselected 16dp shape.
        PillShapeBuilder pillShapeBuilder = new PillShapeBuilder(0);
        pillShapeBuilder.topLeftCorner = topLeftCorner;
        pillShapeBuilder.topRightCorner = topRightCorner;
        pillShapeBuilder.bottomRightCorner = bottomRightCorner;
        pillShapeBuilder.bottomLeftCorner = bottomLeftCorner;
        pillShapeBuilder.topLeftSize = topLeftSize;
        pillShapeBuilder.topRightSize = topRightSize;
        pillShapeBuilder.bottomRightSize = bottomRightSize;
        pillShapeBuilder.bottomLeftSize = bottomLeftSize;
        pillShapeBuilder.topLeftEdge = topLeftEdge;
        pillShapeBuilder.topRightEdge = topRightEdge;
        pillShapeBuilder.bottomRightEdge = bottomRightEdge;
        pillShapeBuilder.bottomLeftEdge = bottomLeftEdge;
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(pillShapeBuilder.build());
        // A fill color of 0 is fully transparent, so only the stroke set for the unselected state
        // is visible.
        shapeDrawable.setFillColor(ColorStateList.valueOf(0));
        this.shape = shapeDrawable;

        // --- View config ---
        int width = MathKt.roundToInt(ViewHelpers.dpToPixels(52.0f, context));
        int height = MathKt.roundToInt(ViewHelpers.dpToPixels(52.0f, context));
        this.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        this.addView(this.label);
        this.addView(this.badgeIcon);
        this.setBackground(this.shape);
        // The outline follows the background shape, which is why each non-animated shape change
        // calls invalidateOutline to refresh it.
        this.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        this.setClipChildren(false);
        // Applies the unselected look immediately, without animation, so the badge never shows the
        // square placeholder shape.
        this.updateState(0, false, false);
    }

    public final void updateState(int state, boolean selected, boolean animate) {
        // The old values must be captured before the fields are overwritten, because the animated
        // path computes its starting corners from them.
        boolean wasSelected = this.selected;
        int oldState = this.state;
        this.selected = selected;
        this.state = state;
        int accentColor = this.resolveThemeColor(R.attr.hr);
        int selectedTextColor = this.resolveThemeColor(R.attr.ha);
        int unselectedTextColor = this.resolveThemeColor(R.attr.hk);
        int outlineColor = this.resolveThemeColor(R.attr.hp);
        if (selected) {
            this.shape.setFillColor(ColorStateList.valueOf(accentColor));
            this.shape.setStrokeWidth(0.0f);
            TextView textView = this.label;
            textView.setTextColor(selectedTextColor);
        } else {
            this.shape.setFillColor(ColorStateList.valueOf(0));
            // Unselected badges use a 1.5dp outline in the theme's outline color over a
            // transparent fill; selected ones drop the stroke to zero and fill with the accent.
            this.shape.setStrokeWidth(ViewHelpers.dpToPixels(1.5f, this.getContext()));
            this.shape.setStrokeColor(ColorStateList.valueOf(outlineColor));
            TextView textView = this.label;
            textView.setTextColor(unselectedTextColor);
        }
        float[] corners = this.cornerRadii(state, selected);
        if (animate) {
            // fromCorners is recomputed from the previous state rather than read off the drawable,
            // so an interrupted animation restarts from the previous target shape, not from its
            // last drawn frame.
            float[] fromCorners = this.cornerRadii(oldState, wasSelected);
            ValueAnimator existingAnimator = this.transitionAnimator;
            if (existingAnimator != null) {
                existingAnimator.cancel();
            }
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            // Selecting runs slightly longer, 160ms, than deselecting, 140ms; both use the 0 to 1
            // fraction with ease-in-out.
            long duration = selected ? 160L : 140L;
            animator.setDuration(duration);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new AnimationUpdateListener(this, fromCorners, corners, 1));
            animator.start();
            this.transitionAnimator = animator;
        } else {
            // Cancelling first stops an in-flight animation from overwriting the shape set
            // directly below on its next frame.
            ValueAnimator runningAnimator = this.transitionAnimator;
            if (runningAnimator != null) {
                runningAnimator.cancel();
            }
            CornerTreatment topLeftCorner = ShapeUtils.createCorner(0);
            CornerTreatment topRightCorner = ShapeUtils.createCorner(0);
            CornerTreatment bottomRightCorner = ShapeUtils.createCorner(0);
            CornerTreatment bottomLeftCorner = ShapeUtils.createCorner(0);
            // Radii are read in the order top-left, top-right, bottom-right, bottom-left, matching
            // the arrays built by cornerRadii.
            AbsoluteCornerSize topLeftSize = new AbsoluteCornerSize(corners[0]);
            AbsoluteCornerSize topRightSize = new AbsoluteCornerSize(corners[1]);
            AbsoluteCornerSize bottomRightSize = new AbsoluteCornerSize(corners[2]);
            AbsoluteCornerSize bottomLeftSize = new AbsoluteCornerSize(corners[3]);
            EdgeShape topLeftEdge = new EdgeShape(0);
            EdgeShape topRightEdge = new EdgeShape(0);
            EdgeShape bottomRightEdge = new EdgeShape(0);
            EdgeShape bottomLeftEdge = new EdgeShape(0);
            PillShapeBuilder pillShapeBuilder = new PillShapeBuilder(0);
            pillShapeBuilder.topLeftCorner = topLeftCorner;
            pillShapeBuilder.topRightCorner = topRightCorner;
            pillShapeBuilder.bottomRightCorner = bottomRightCorner;
            pillShapeBuilder.bottomLeftCorner = bottomLeftCorner;
            pillShapeBuilder.topLeftSize = topLeftSize;
            pillShapeBuilder.topRightSize = topRightSize;
            pillShapeBuilder.bottomRightSize = bottomRightSize;
            pillShapeBuilder.bottomLeftSize = bottomLeftSize;
            pillShapeBuilder.topLeftEdge = topLeftEdge;
            pillShapeBuilder.topRightEdge = topRightEdge;
            pillShapeBuilder.bottomRightEdge = bottomRightEdge;
            pillShapeBuilder.bottomLeftEdge = bottomLeftEdge;
            this.shape.setShapeAppearanceModel(pillShapeBuilder.build());
            this.invalidateOutline();
        }
    }

    /**
     * Returns four pixel radii ordered top-left, top-right, bottom-right, bottom-left. Unselected
     * ignores state and gives 16dp on every corner. Selected with state 2 gives 20, 28, 20, 28 dp
     * and with state 3 gives 28, 20, 28, 20 dp, so consecutive states mirror the diagonal. A
     * negative odd state such as -3 has remainder -1 in Java and also takes the second branch.
     */
    public final float[] cornerRadii(int state, boolean selected) {
        if (!selected) {
            float radius = ViewHelpers.dpToPixels(16.0f, this.getContext());
            return new float[]{radius, radius, radius, radius};
        }
        float smallRadius = ViewHelpers.dpToPixels(20.0f, this.getContext());
        float largeRadius = ViewHelpers.dpToPixels(28.0f, this.getContext());
        // Selected shapes swap which corners are large depending on the parity of the state.
        if (state % 2 == 0) {
            return new float[]{smallRadius, largeRadius, smallRadius, largeRadius};
        } else {
            return new float[]{largeRadius, smallRadius, largeRadius, smallRadius};
        }
    }

    /**
     * Resolves a theme attribute, following references, to its final value and returns the raw
     * data. If the attribute is absent, the TypedValue keeps its default data of 0, which reads as
     * a transparent color.
     */
    public final int resolveThemeColor(int attr) {
        TypedValue outValue = new TypedValue();
        android.content.res.Resources.Theme theme = this.getContext().getTheme();
        theme.resolveAttribute(attr, outValue, true);
        return outValue.data;
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // Both dimensions are forced to exactly 52dp whatever the parent offers, so the square
        // badge and its corner radii keep their proportions.
        int size = ViewHelpers.dpToPixelsInt(52.0f, this.getContext());
        int measureSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        super.onMeasure(measureSpec, measureSpec);
    }
}
