/*
 * Supplies view outlines for several shapes, picking the shape from the kind given at construction
 * and reading sizes from the target object. Kind 0 rounds the whole view with the collage's corner
 * radius, and kind 1 copies a chip's drawable outline. Kind 2 draws a pill that grows with a
 * speed-dial animation. Kind 3 uses stored bounds and radius, and any other kind uses a stored
 * path. getOutline runs whenever the view's outline is invalidated.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.pelvefen.music.widget.AnimatedCollageView;
import androidx.core.math.MathUtils;
import kotlin.math.MathKt;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final Object target;
    public final int kind;

    public ShapeOutlineProvider(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (kind) {
            case 0:
                 int pixelWidth = view.getWidth();

                 int pixelHeight = view.getHeight();
                AnimatedCollageView collage = (AnimatedCollageView) target;

                float radius = collage.getCornerRadius();

                outline.setRoundRect(0, 0, pixelWidth, pixelHeight, radius);
                break;

            case 1:
                Drawable background = ((Chip) target).getChipDrawable();
                if (background != null) {
                    background.getOutline(outline);
                } else {
                    // Without a chip drawable, the outline is made fully transparent, so it casts
                    // no shadow.
                    outline.setAlpha(0f);
                }
                break;

            case 2:
                int width = view.getWidth();

                // A zero-width or zero-height view gets an empty outline instead of a pill.
                if ((width > 0) && (view.getHeight() > 0)) {
                     float progress = ((SpeedDialView2) target).getAnimationProgress();
                    progress = MathUtils.clamp(progress, 0f, 1f);

                    int revealWidth = MathKt.roundToInt((float) width * progress);
                    int minRadius = 1;
                    // Example: width 200 and progress 0.25 give a reveal width of 50. Progress 0
                    // rounds to 0 and is raised to 1, so the shape never has zero width.
                    revealWidth = MathUtils.clamp(revealWidth, minRadius, width);

                     float halfHeight = (float) view.getHeight() / 2f;

                    int direction = view.getLayoutDirection();

                    // In RTL the shape grows from the left edge; otherwise it is anchored at the
                    // right. Half-height corners give fully rounded ends.
                    if (direction == View.LAYOUT_DIRECTION_RTL) {

                        outline.setRoundRect(0, 0, revealWidth, view.getHeight(), halfHeight);
                    } else {

                        // Continuing the example, in left-to-right layout the 50-pixel pill spans
                        // 150 to 200 and shares the view's right edge.
                        outline.setRoundRect(width - revealWidth, 0, width, view.getHeight(), halfHeight);
                    }
                    break;
                }
                outline.setEmpty();
                break;

            case 3:
                RoundedRectState state = (RoundedRectState) target;

                // With no path or empty bounds, the outline is left as passed in; otherwise the
                // bounds are truncated to whole pixels.
                if (state.path != null) {
                    if (!state.bounds.isEmpty()) {
                        RectF bounds = state.bounds;
                        int left = (int) bounds.left;
                        int top = (int) bounds.top;
                        int right = (int) bounds.right;
                        int bottom = (int) bounds.bottom;

                        outline.setRoundRect(left, top, right, bottom, state.cornerRadius);
                        break;
                    }
                    break;
                }
                break;

            default:
                Path path = ((PathOutlineState) target).path;

                boolean pathIsEmpty = path.isEmpty();

                // An empty path leaves the outline unchanged instead of setting an empty path
                // shape.
                if (!pathIsEmpty) {
                    OutlineUtils.setPath(outline, path);
                }
                break;
        }
    }
}
