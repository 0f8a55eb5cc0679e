package unnamed;

import com.pelvefen.music.models.Song;

/** Plays the presenter's song as a preview (TaskRunnable case 14). */
public final class PreviewPlaybackController {
    public final PreviewPlayer player;
    public PreviewPlaybackState state = PreviewPlaybackState.IDLE;
    public Song currentSong;

    public PreviewPlaybackController(PreviewPlayer player) {
        this.player = player;
    }

    /** Stops whatever plays and forgets the song. */
    public void reset() {
        if (state != PreviewPlaybackState.IDLE) {
            player.stopPlayer();
        }
        currentSong = null;
        state = PreviewPlaybackState.IDLE;
    }

    /** Starts the current song, if any. */
    public void start() {
        if (currentSong == null) {
            return;
        }
        player.play(currentSong);
        state = PreviewPlaybackState.ARMED;
    }
}
