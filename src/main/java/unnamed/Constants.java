package unnamed;

/** Log tag of the player code. */
public final class Constants {
    public static final String TAG = "MusicPlayer";

    private Constants() {
    }
}
