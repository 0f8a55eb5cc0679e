package unnamed;

import com.pelvefen.music.models.Song;

/** The player's two queue slots, the one in use and the worker bound to it (TypedHolder's queue role). */
public abstract class PlayerView {
    public final PlaybackController[] timelines = new PlaybackController[2];
    public final float[] values = new float[2];
    public int index;
    public PlaybackWorker worker;

    public PlaybackController getTimeline() {
        return timelines[index];
    }

    public abstract void apply();

    public abstract boolean canEnqueue(Song song);

    /** The song itself is the queue's media item. */
    public static Object toMediaItem(Song song) {
        return song;
    }
}
