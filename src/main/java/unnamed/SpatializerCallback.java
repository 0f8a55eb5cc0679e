package unnamed;

import android.media.Spatializer;
import androidx.annotation.RequiresApi;

/** Runs onDone whenever the spatializer is enabled or disabled, or becomes (un)available. */
@RequiresApi(32)
public final class SpatializerCallback implements Spatializer.OnSpatializerStateChangedListener {
    public final Runnable onDone;

    public SpatializerCallback(Runnable onDone) {
        this.onDone = onDone;
    }

    @Override
    public void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
        onDone.run();
    }

    @Override
    public void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
        onDone.run();
    }
}
