package unnamed;

/**
 * Three doubles (an X, Y, Z colour triple: QueueHolder kind 5 keeps a white point in one).
 */
public final class Triplet {
    public final double x;
    public final double y;
    public final double z;

    public Triplet(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
