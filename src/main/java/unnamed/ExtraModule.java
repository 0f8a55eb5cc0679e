package unnamed;

/** The extra module TypedHolder appends after the base module; kind tells which one. */
public final class ExtraModule implements Module {
    public final int kind;

    public ExtraModule(int kind) {
        this.kind = kind;
    }
}
