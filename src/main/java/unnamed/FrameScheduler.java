package unnamed;

import android.view.Choreographer;
import java.util.ArrayList;

/** Steps the running springs once a frame (MultiTaskRunnable case 1). */
public final class FrameScheduler {
    public final ArrayList<SpringAnimation> springs = new ArrayList<>();
    public final TimestampMap timestamps = new TimestampMap();
    public final FrameCallbackHolder choreographerHolder = new FrameCallbackHolder();
    public final QueueHolder queueHolder;
    public final MultiTaskRunnable frameTask = new MultiTaskRunnable(1, this);
    public final FrameLoop loop = new FrameLoop(frameTask);
    public boolean needsCleanup;

    public FrameScheduler(QueueHolder queueHolder) {
        this.queueHolder = queueHolder;
    }

    /** Adds a spring; the first one starts the frame loop. */
    public void add(SpringAnimation animation) {
        if (springs.size() == 0) {
            ((Choreographer) queueHolder.first).postFrameCallback(loop);
        }
        if (!springs.contains(animation)) {
            springs.add(animation);
        }
    }

    /** Removes a spring; its slot is nulled and purged after the current frame. */
    public void remove(SpringAnimation animation) {
        timestamps.remove(animation);
        int index = springs.indexOf(animation);
        if (index >= 0) {
            springs.set(index, null);
            needsCleanup = true;
        }
    }
}
