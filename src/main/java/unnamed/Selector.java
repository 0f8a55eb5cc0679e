package unnamed;

/** Iterates the items a holder keeps, and hears a feature list's state. */
public interface Selector {
    java.util.Iterator iterator();
    void newState(FeatureList featureList);
}
