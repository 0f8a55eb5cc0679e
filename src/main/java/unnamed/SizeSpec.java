package unnamed;

/** A size in the units its user expects (TypedHolder.SIZE_SPEC is 12). */
public final class SizeSpec {
    public final int size;

    public SizeSpec(int size) {
        this.size = size;
    }
}
