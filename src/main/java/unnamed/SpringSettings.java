package unnamed;

/**
 * The viewing conditions QueueHolder kind 5 holds: a first value (80), the background luminance
 * (L* 50 against the white point's Y) and the white point.
 */
public final class SpringSettings {
    public final double first;
    public final double backgroundY;
    public final Triplet whitePoint;

    public SpringSettings(double first, double backgroundY, Triplet whitePoint) {
        this.first = first;
        this.backgroundY = backgroundY;
        this.whitePoint = whitePoint;
    }
}
