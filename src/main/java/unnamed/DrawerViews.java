package unnamed;

import android.view.Gravity;
import android.view.View;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/** Finds a DrawerLayout's drawer by gravity, as DrawerLayout does internally. */
public final class DrawerViews {
    private DrawerViews() {
    }

    public static View findDrawerWithGravity(DrawerLayout layout, int gravity) {
        int absHorizontal = GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(layout))
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = layout.getChildAt(i);
            int childGravity = ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity;
            int childAbs = GravityCompat.getAbsoluteGravity(childGravity, ViewCompat.getLayoutDirection(child))
                    & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (childAbs == absHorizontal) {
                return child;
            }
        }
        return null;
    }
}
