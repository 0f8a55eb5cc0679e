package unnamed;

/** The color a ColorTarget shows now. */
public final class ColorState {
    public final int color;

    public ColorState(int color) {
        this.color = color;
    }
}
