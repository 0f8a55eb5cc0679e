package unnamed;

/** Told the result of a request it made (ColorResource's analytics case). */
public interface ColorSource {
    void onAnalyticsResult(Object result);
}
