package unnamed;

import android.media.AudioManager;
import android.media.Spatializer;
import androidx.annotation.RequiresApi;
import java.util.concurrent.Executor;

/** Calls on the platform Spatializer (API 32). */
@RequiresApi(32)
public final class SpatializerApi {
    private SpatializerApi() {
    }

    public static Spatializer getSpatializer(AudioManager manager) {
        return manager.getSpatializer();
    }

    public static int getImmersiveLevel(Spatializer spatializer) {
        return spatializer.getImmersiveAudioLevel();
    }

    public static void addListener(Spatializer spatializer, Executor executor, Spatializer.OnSpatializerStateChangedListener listener) {
        spatializer.addOnSpatializerStateChangedListener(executor, listener);
    }
}
