package unnamed;

/** The format version TypedHolder's default types are built for. */
public final class FormatVersion {
    public static final int VALUE = 8;

    private FormatVersion() {
    }
}
