package unnamed;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * The parts of a shape appearance, set one by one (corners, corner sizes, edges), then built into
 * the ShapeAppearanceModel a MaterialShapeDrawable draws.
 */
public final class PillShapeBuilder {
    public final int kind;
    public CornerTreatment topLeftCorner = new RoundedCornerTreatment();
    public CornerTreatment topRightCorner = new RoundedCornerTreatment();
    public CornerTreatment bottomRightCorner = new RoundedCornerTreatment();
    public CornerTreatment bottomLeftCorner = new RoundedCornerTreatment();
    public CornerSize topLeftSize = new AbsoluteCornerSize(0.0f);
    public CornerSize topRightSize = new AbsoluteCornerSize(0.0f);
    public CornerSize bottomRightSize = new AbsoluteCornerSize(0.0f);
    public CornerSize bottomLeftSize = new AbsoluteCornerSize(0.0f);
    public EdgeTreatment topLeftEdge = new EdgeTreatment();
    public EdgeTreatment topRightEdge = new EdgeTreatment();
    public EdgeTreatment bottomRightEdge = new EdgeTreatment();
    public EdgeTreatment bottomLeftEdge = new EdgeTreatment();

    public PillShapeBuilder(int kind) {
        this.kind = kind;
    }

    public ShapeAppearanceModel build() {
        // Material names the edges top, right, bottom, left: each follows the corner before it.
        return ShapeAppearanceModel.builder()
                .setTopLeftCorner(topLeftCorner)
                .setTopRightCorner(topRightCorner)
                .setBottomRightCorner(bottomRightCorner)
                .setBottomLeftCorner(bottomLeftCorner)
                .setTopLeftCornerSize(topLeftSize)
                .setTopRightCornerSize(topRightSize)
                .setBottomRightCornerSize(bottomRightSize)
                .setBottomLeftCornerSize(bottomLeftSize)
                .setTopEdge(topLeftEdge)
                .setRightEdge(topRightEdge)
                .setBottomEdge(bottomRightEdge)
                .setLeftEdge(bottomLeftEdge)
                .build();
    }
}
