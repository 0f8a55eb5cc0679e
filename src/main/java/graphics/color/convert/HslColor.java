package graphics.color.convert;

/**
 * A colour as hue (0..360), saturation, lightness and alpha (each 0..1).
 */
public final class HslColor {
    private final float hue;
    private final float saturation;
    private final float lightness;
    private final float alpha;

    public HslColor(float hue, float saturation, float lightness, float alpha) {
        this.hue = hue;
        this.saturation = saturation;
        this.lightness = lightness;
        this.alpha = alpha;
    }

    public float hue() {
        return hue;
    }

    public float saturation() {
        return saturation;
    }

    public float lightness() {
        return lightness;
    }

    public float alpha() {
        return alpha;
    }

    public HslColor copy(float hue, float saturation, float lightness, float alpha) {
        return new HslColor(hue, saturation, lightness, alpha);
    }

    /** Default-argument form of copy: bits 1, 2, 4 and 8 of mask keep hue, saturation, lightness, alpha. */
    public static HslColor copy$default(HslColor color, float hue, float saturation, float lightness, float alpha, int mask, Object marker) {
        return color.copy((mask & 1) != 0 ? color.hue : hue, (mask & 2) != 0 ? color.saturation : saturation,
                (mask & 4) != 0 ? color.lightness : lightness, (mask & 8) != 0 ? color.alpha : alpha);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HslColor)) return false;
        HslColor o = (HslColor) other;
        return Float.compare(hue, o.hue) == 0 && Float.compare(saturation, o.saturation) == 0
                && Float.compare(lightness, o.lightness) == 0 && Float.compare(alpha, o.alpha) == 0;
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(hue);
        result = 31 * result + Float.hashCode(saturation);
        result = 31 * result + Float.hashCode(lightness);
        return 31 * result + Float.hashCode(alpha);
    }

    @Override
    public String toString() {
        return "HslColor(hue=" + hue + ", saturation=" + saturation + ", lightness=" + lightness + ", alpha=" + alpha + ")";
    }
}
