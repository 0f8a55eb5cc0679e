package unnamed;

import android.view.Choreographer;

/** Wraps a frame callback together with the Choreographer it is posted on. */
public final class FrameCallbackWrapper {
    public final Choreographer choreographer;
    public final Choreographer.FrameCallback callback;

    public FrameCallbackWrapper(Choreographer choreographer, Choreographer.FrameCallback callback) {
        this.choreographer = choreographer;
        this.callback = callback;
    }
}
