package com.pelvefen.music.widget.animation;

import android.view.Choreographer;

/**
 * Runs frame callbacks on the main thread's Choreographer. A callback added here runs once, on the
 * next frame; a caller that wants further frames adds it again.
 */
public final class AnimationHandler {
    public interface FrameCallback {
        void doFrame(long frameTimeNanos);
    }

    private static final ThreadLocal<AnimationHandler> instance = new ThreadLocal<>();

    private final Choreographer choreographer = Choreographer.getInstance();

    private AnimationHandler() {
    }

    // One handler per thread, like the Choreographer it posts to.
    public static AnimationHandler getInstance() {
        AnimationHandler handler = instance.get();
        if (handler == null) {
            handler = new AnimationHandler();
            instance.set(handler);
        }
        return handler;
    }

    public void addCallback(FrameCallback callback) {
        choreographer.postFrameCallback(callback::doFrame);
    }
}
