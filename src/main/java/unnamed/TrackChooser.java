package unnamed;

import android.content.Context;

/** The player's track selector. */
public final class TrackChooser {
    public final Context context;

    public TrackChooser(Context context) {
        this.context = context;
    }
}
