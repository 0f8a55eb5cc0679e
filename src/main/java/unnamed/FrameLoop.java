package unnamed;

import android.view.Choreographer;

/** The Choreographer frame callback that runs the frame task (MultiTaskRunnable case 1) each frame. */
public final class FrameLoop implements Choreographer.FrameCallback {
    public final Object scheduler;
    public final MultiTaskRunnable task;

    public FrameLoop(MultiTaskRunnable task) {
        this.task = task;
        this.scheduler = task.target;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        task.run();
    }
}
