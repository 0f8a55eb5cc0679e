package unnamed;

/** Fades the player's volume and keeps the previewed song's length (TaskRunnable cases 14 and 15). */
public final class PlayerPresenter {
    public final PreviewPlaybackController controller;
    public final VolumeTarget target;
    public long songDuration = -1L;
    public long fadeMs;
    public float volume = 1.0f;
    public boolean fading;
    public FadeAnimator fadeIn;
    public FadeAnimator fadeOut;

    public PlayerPresenter(PreviewPlaybackController controller, VolumeTarget target) {
        this.controller = controller;
        this.target = target;
    }

    public void clearFade() {
        if (fadeIn != null) {
            fadeIn.cancel();
            fadeIn = null;
        }
        if (fadeOut != null) {
            fadeOut.cancel();
            fadeOut = null;
        }
    }

    public void applyVolume() {
        target.setVolume(volume);
    }
}
