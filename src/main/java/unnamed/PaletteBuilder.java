package unnamed;

import android.graphics.Color;
import android.graphics.ColorSpace;
import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The second quantizer pass of TypedHolder.computeColors: k-means in CIE Lab, seeded with the
 * colors of the first pass and weighted by the pixel counts it gathered. The space holder's
 * primary connector goes from sRGB to Lab and its secondary one back.
 */
public final class PaletteBuilder implements BindingRoot {
    private static final int MAX_ITERATIONS = 10;

    private final int[] seeds;
    private final VariantHolder space;
    private final LinkedHashMap counts;
    private List<Palette.Swatch> swatches = new ArrayList<>();

    public PaletteBuilder(int[] seeds, VariantHolder space, LinkedHashMap counts) {
        this.seeds = seeds;
        this.space = space;
        this.counts = counts;
    }

    private float[] toLab(int color) {
        return ((ColorSpace.Connector) space.primary).transform(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f);
    }

    private int fromLab(float[] lab) {
        float[] rgb = ((ColorSpace.Connector) space.secondary).transform(lab[0], lab[1], lab[2]);
        return Color.rgb(clamp(rgb[0]), clamp(rgb[1]), clamp(rgb[2]));
    }

    private static int clamp(float v) {
        return Math.max(0, Math.min(255, Math.round(v * 255f)));
    }

    @Override
    public void computeColors(int[] pixels, int maxColors, Palette.Filter[] filters) {
        int n = counts.size();
        float[][] points = new float[n][];
        int[] weights = new int[n];
        int p = 0;
        for (Object o : counts.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            points[p] = toLab((Integer) e.getKey());
            weights[p] = (Integer) e.getValue();
            p++;
        }
        int k = Math.min(maxColors, seeds.length);
        float[][] clusters = new float[k][];
        for (int i = 0; i < k; i++) {
            clusters[i] = toLab(seeds[i]);
        }
        int[] assignment = new int[n];
        int[] population = new int[k];
        for (int iteration = 0; iteration < MAX_ITERATIONS && k > 0; iteration++) {
            boolean moved = false;
            for (int i = 0; i < n; i++) {
                int best = 0;
                float bestDistance = Float.MAX_VALUE;
                for (int c = 0; c < k; c++) {
                    float d = VariantHolder.distance(points[i], clusters[c]);
                    if (d < bestDistance) {
                        bestDistance = d;
                        best = c;
                    }
                }
                if (iteration == 0 || assignment[i] != best) {
                    moved = true;
                }
                assignment[i] = best;
            }
            double[][] sums = new double[k][3];
            population = new int[k];
            for (int i = 0; i < n; i++) {
                int c = assignment[i];
                population[c] += weights[i];
                sums[c][0] += points[i][0] * weights[i];
                sums[c][1] += points[i][1] * weights[i];
                sums[c][2] += points[i][2] * weights[i];
            }
            for (int c = 0; c < k; c++) {
                if (population[c] > 0) {
                    clusters[c] = new float[]{(float) (sums[c][0] / population[c]), (float) (sums[c][1] / population[c]), (float) (sums[c][2] / population[c])};
                }
            }
            if (!moved) {
                break;
            }
        }
        ArrayList<Palette.Swatch> result = new ArrayList<>();
        float[] hsl = new float[3];
        for (int c = 0; c < k; c++) {
            if (population[c] == 0) {
                continue;
            }
            int rgb = fromLab(clusters[c]);
            ColorUtils.colorToHSL(rgb, hsl);
            boolean allowed = true;
            if (filters != null) {
                for (Palette.Filter filter : filters) {
                    if (!filter.isAllowed(rgb, hsl)) {
                        allowed = false;
                        break;
                    }
                }
            }
            if (allowed) {
                result.add(new Palette.Swatch(rgb, population[c]));
            }
        }
        swatches = result;
    }

    @Override
    public List getColors() {
        return Collections.unmodifiableList(swatches);
    }
}
