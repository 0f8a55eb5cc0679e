package unnamed;

/** Owns a PausableAnimation (DispatchRunnable case 3). */
public final class AnimationOwner {
    public final PausableAnimation animation;

    public AnimationOwner(PausableAnimation animation) {
        this.animation = animation;
    }
}
