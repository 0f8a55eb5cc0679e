package unnamed;

/** The state SavedState writes in place of a missing super state; it holds nothing. */
public final class EmptySavedState extends SavedState {
    public EmptySavedState() {
        super();
    }
}
