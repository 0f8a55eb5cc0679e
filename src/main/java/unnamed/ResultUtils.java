package unnamed;

import kotlin.Result;

/** Reads a kotlin.Result value from Java: the failure's exception, or null for a success. */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static Throwable exceptionOrNull(Object result) {
        if (result instanceof Result.Failure) {
            return ((Result.Failure) result).exception;
        }
        return null;
    }
}
