package unnamed;

/** The two colors a ColorTransition moves. */
public final class ColorTargets {
    public final ColorTarget primary;
    public final ColorTarget secondary;

    public ColorTargets(ColorTarget primary, ColorTarget secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
