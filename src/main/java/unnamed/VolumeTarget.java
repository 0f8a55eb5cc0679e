package unnamed;

/** Where the presenter's volume goes. */
public interface VolumeTarget {
    void setVolume(float volume);
}
