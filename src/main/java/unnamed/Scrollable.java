package unnamed;

/** A view that flings by a velocity (TargetWrapper over a NestedScrollView). */
public interface Scrollable {
    float getVerticalScrollSpeed();

    void abortFling();

    boolean fling(float f);
}
