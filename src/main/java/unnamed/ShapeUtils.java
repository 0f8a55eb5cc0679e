package unnamed;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;

/** Shape parts by material's corner family (0 rounded, 1 cut). */
public final class ShapeUtils {
    private ShapeUtils() {
    }

    public static CornerTreatment createCorner(int cornerFamily) {
        return cornerFamily == 1 ? new CutCornerTreatment() : new RoundedCornerTreatment();
    }
}
