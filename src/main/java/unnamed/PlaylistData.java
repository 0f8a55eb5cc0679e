package unnamed;

/** A playlist's stored form: the ids of its songs, in order, in one string. */
public abstract class PlaylistData {
    public String entries;
}
