package unnamed;

/** One feature a request asks for. */
public final class FeatureFlag {
    public final String name;

    public FeatureFlag(String name) {
        this.name = name;
    }
}
