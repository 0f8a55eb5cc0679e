package unnamed;

/** The outcome of checking purchase parameters: a response code and a message. */
public final class ValidationResult {
    public final int code;
    public final String message;

    public ValidationResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
