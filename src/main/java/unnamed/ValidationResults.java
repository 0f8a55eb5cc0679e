package unnamed;

/** ValidationResult values. */
public final class ValidationResults {
    public static final ValidationResult OK = new ValidationResult(0, "");

    private ValidationResults() {
    }

    public static ValidationResult create(int code, String message) {
        return new ValidationResult(code, message);
    }
}
