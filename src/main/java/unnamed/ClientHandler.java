package unnamed;

/** Told when a Play services client fails to connect; the FeatureList carries the result. */
public interface ClientHandler {
    void onLoadState(FeatureList featureList);
}
