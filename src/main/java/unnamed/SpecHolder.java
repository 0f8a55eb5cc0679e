package unnamed;

/** A spec picked by kind (TypedHolder.DEFAULT_SPEC is kind 0). */
public final class SpecHolder {
    public final int kind;

    public SpecHolder(int kind) {
        this.kind = kind;
    }
}
