package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/** The cast sheet's views: the connected device's name and its volume. */
public final class CastSheetBinding {
    public final LinearLayout root;
    public final TextView title;
    public final SeekBar volume;

    public CastSheetBinding(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        volume = new SeekBar(context);
        volume.setMax(100);
        root.addView(title);
        root.addView(volume);
    }
}
