package unnamed;

import java.io.Closeable;

/** A worker holding one resource until it is released. */
public class PlaybackWorker {
    public Closeable resource;
    public boolean released;
    public boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }
}
