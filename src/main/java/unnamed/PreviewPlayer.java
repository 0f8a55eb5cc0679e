package unnamed;

/** The engine a preview plays on. */
public interface PreviewPlayer {
    void stopPlayer();

    void play(com.pelvefen.music.models.Song song);
}
