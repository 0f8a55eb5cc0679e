package unnamed;

/** A pair of colors to move to. */
public final class ColorSet {
    public final int primary;
    public final int secondary;

    public ColorSet(int primary, int secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
