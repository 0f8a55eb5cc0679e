package unnamed;

/** Owns a ColorTransition. */
public interface ColorTransitionOwner {
    ColorTransition getTransition();
}
