package unnamed;

/** Where a source is read from. */
public final class SourceHolder {
    public final String path;

    public SourceHolder(String path) {
        this.path = path;
    }
}
