package unnamed;

import android.app.Activity;

/** Rebuilds an activity's options menu (MultiTaskRunnable case 5). */
public final class MenuInvalidator {
    public final Activity activity;

    public MenuInvalidator(Activity activity) {
        this.activity = activity;
    }

    public static void invalidate(MenuInvalidator invalidator) {
        invalidator.activity.invalidateOptionsMenu();
    }
}
