package unnamed;

/**
 * CIE L* helpers: scaleFactor is the inverse of the Lab f function, taking f = (L* + 16) / 116 to
 * the relative luminance (0..1).
 */
public final class ScaleMath {
    private static final double EPSILON = 216.0D / 24389.0D;
    private static final double KAPPA = 24389.0D / 27.0D;

    private ScaleMath() {
    }

    public static double scaleFactor(double ft) {
        double ft3 = ft * ft * ft;
        return ft3 > EPSILON ? ft3 : (116.0D * ft - 16.0D) / KAPPA;
    }
}
