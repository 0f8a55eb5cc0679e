package unnamed;

import com.google.android.material.shape.EdgeTreatment;

/** A shape's edge; kind 0 is the plain straight edge. */
public final class EdgeShape extends EdgeTreatment {
    public final int kind;

    public EdgeShape(int kind) {
        this.kind = kind;
    }
}
