package unnamed;

/** One part of the chain TypedHolder builds for its default types (see ModuleChain). */
public interface Module {
}
