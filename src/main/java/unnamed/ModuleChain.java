package unnamed;

/** An ordered set of modules with the format version it was built for. */
public final class ModuleChain {
    public final int version;
    public final Module[] modules;

    public ModuleChain(int version, Module[] modules) {
        this.version = version;
        this.modules = modules;
    }
}
