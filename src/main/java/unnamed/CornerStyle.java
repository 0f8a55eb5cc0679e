package unnamed;

/** The corner rounding of a list row's card, in dp. */
public enum CornerStyle {
    ROUNDED_19(19f);

    public final float radiusDp;

    CornerStyle(float radiusDp) {
        this.radiusDp = radiusDp;
    }
}
