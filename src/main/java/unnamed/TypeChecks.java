package unnamed;

/**
 * The cast a registered entry goes through; entries of the dropped callback-holder type fail it.
 */
public final class TypeChecks {
    private TypeChecks() {
    }

    /** Throws ClassCastException for any entry that is there (null passes, as a cast does). */
    public static void checkCast(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }
}
