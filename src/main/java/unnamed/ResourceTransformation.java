package unnamed;

/** Told when the resource it holds is let go. */
public interface ResourceTransformation {
    void onRelease();
}
