package unnamed;

/** Whether a text is a number Double.parseDouble reads (the screen before a parse). */
public final class NumberChecker {
    private NumberChecker() {
    }

    public static boolean isNumeric(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
