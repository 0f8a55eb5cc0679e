package unnamed;

/** Hex characters for key digests, and the shared 64-character buffer a SHA-256 hex string is built in. */
public final class BitmapUtil {
    public static final char[] hexChars = "0123456789abcdef".toCharArray();
    public static final char[] sha256Chars = new char[64];

    private BitmapUtil() {
    }
}
