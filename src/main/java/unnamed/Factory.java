package unnamed;

/** Picks the transition an image load shows, by where the image came from. */
public interface Factory {
    ImageTransition createTransition(LoadSource loadSource, boolean isFirstResource);
}
