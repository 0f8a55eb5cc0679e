package unnamed;

/** One animated color; state holds its ColorState. */
public final class ColorTarget {
    public final ValueHolder state;

    public ColorTarget(int color) {
        this.state = new ValueHolder(new ColorState(color));
    }
}
