package unnamed;

/** The base module every ModuleChain starts from. */
public final class DefaultModules {
    public static final Module BASE = new ExtraModule(-1);

    private DefaultModules() {
    }
}
