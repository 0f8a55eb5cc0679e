/*
 * Interface for posting per-frame runnables and clearing any pending ones.
 */
package com.pelvefen.music.widget.progress;

public interface FrameScheduler {

    void postFrameCallback(Runnable runnable);

    void clearFrameCallbacks();
}
