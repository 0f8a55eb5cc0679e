package unnamed;

/** Builds kotlin.Result values from Java. */
public final class ResultFactory {
    private ResultFactory() {
    }

    public static Object createFailure(Throwable e) {
        return kotlin.ResultKt.createFailure(e);
    }
}
