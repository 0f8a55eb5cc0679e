package unnamed;

import android.view.View;
import androidx.core.view.WindowInsetsCompat;

/** Hears of a cast route's changes and of window insets. */
public interface ViewBinder {
    void onViewRecycled(MediaRoute route);
    void onBindPosition(MediaRoute route, int position);
    void onBindFlag(MediaRoute route, boolean flag);
    void onBindText(MediaRoute route, String text);
    void onBindLabel(MediaRoute route, String label);
    void onBindIndex(MediaRoute route, int index);
    void onViewDetached(MediaRoute route);
    void bindViewHolder(MediaRoute route, int position);
    void switchToPicker(MediaRoute route, int position);
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
