/*
 * Static one-line pass-throughs to platform methods for a lyrics view's requested frame rate, the
 * loudness-controller lifecycle and inset bounding rectangles. Each returns whatever the
 * underlying call returns and adds no checks of its own, so a null receiver argument throws
 * NullPointerException at the forwarded call.
 */
package unnamed;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.view.WindowInsets;

import com.pelvefen.music.lyrics.widgets.AnimatedLyricsView;

import java.util.List;
import java.util.concurrent.Executor;

public abstract class CompatApi {
    public static float getRequestedFrameRate(AnimatedLyricsView animatedLyricsView) {
        return animatedLyricsView.getRequestedFrameRate();
    }

    /**
     * The listener's callbacks are delivered on the given executor; the controller is tied to the
     * audio session id passed in.
     */
    public static LoudnessCodecController createLoudnessController(int sessionId, Executor executor, LoudnessCodecController.OnLoudnessCodecUpdateListener listener) {
        return LoudnessCodecController.create(sessionId, executor, listener);
    }

    /**
     * typeMask is a WindowInsets.Type bit mask, and the list comes back raw-typed, so callers cast
     * its elements themselves.
     */
    public static List getBoundingRects(WindowInsets windowInsets, int typeMask) {
        return windowInsets.getBoundingRects(typeMask);
    }

    public static void closeController(LoudnessCodecController loudnessCodecController) {
        loudnessCodecController.close();
    }

    public static void removeMediaCodec(LoudnessCodecController loudnessCodecController, MediaCodec mediaCodec) {
        loudnessCodecController.removeMediaCodec(mediaCodec);
    }

    public static void setRequestedFrameRate(AnimatedLyricsView animatedLyricsView, float frameRate) {
        animatedLyricsView.setRequestedFrameRate(frameRate);
    }

    /**
     * The boolean from the platform call reports whether the codec was accepted by the controller.
     */
    public static boolean addMediaCodec(LoudnessCodecController loudnessCodecController, MediaCodec mediaCodec) {
        return loudnessCodecController.addMediaCodec(mediaCodec);
    }

    /**
     * Unlike getBoundingRects, this variant reports the rectangles the inset types would occupy
     * even while those insets are hidden.
     */
    public static List getBoundingRectsIgnoringVisibility(WindowInsets windowInsets, int typeMask) {
        return windowInsets.getBoundingRectsIgnoringVisibility(typeMask);
    }
}
