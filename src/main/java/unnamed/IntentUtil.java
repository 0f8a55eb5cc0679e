package unnamed;

/** Builds broadcast actions under another package's prefix. */
public final class IntentUtil {
    private IntentUtil() {
    }

    /**
     * The action with the from prefix replaced by the to prefix; with replaceAll every occurrence
     * is replaced, otherwise only a leading one.
     */
    public static String buildIntent(String action, String from, String to, boolean replaceAll) {
        if (replaceAll) {
            return action.replace(from, to);
        }
        return action.startsWith(from) ? to + action.substring(from.length()) : action;
    }
}
