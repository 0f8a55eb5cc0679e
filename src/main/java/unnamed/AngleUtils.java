package unnamed;

/** Shared defaults for remote calls. */
public final class AngleUtils {
    private AngleUtils() {
    }

    public static CallOptions defaultOptions() {
        return new CallOptions();
    }
}
