package unnamed;

/** Computes colours from a picture's pixels. */
public interface ColorSourceList {
    void computeColors(int[] pixels, int maxColors, PaletteManager[] sources);
}
