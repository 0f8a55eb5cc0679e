/*
 * Builds RuntimeException messages from several sources: fixed texts chosen by an int code, caller
 * strings, a Parcel's read position and size, and a Retrofit HTTP response. The messages are
 * computed in static helpers because constructor arguments are evaluated before the super call,
 * when no instance method can run yet.
 */
package unnamed;

import android.os.Parcel;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

/** Unchecked exception with the message variants used across the app. */
public final class PlaybackException extends RuntimeException {
    /**
     * The char argument is ignored, so the exception has neither message nor cause.
     */
    public PlaybackException(char pad) {
    }

	public PlaybackException(int value) {
        // Only codes 11 and 13 have their own texts; every other code, including 0 and negatives,
        // gets the null-context text.
        super(switch (value) {
            case 11 ->
                    "MediaMetadataRetriever failed to retrieve a frame without throwing, check the adb logs for .*MetadataRetriever.* prior to this exception for details";
            case 13 -> "Failed to bind to the service.";
            default -> "Context cannot be null";
        });
	}

    public PlaybackException() {
	}

    public PlaybackException(String message) {
        super(message);
    }

	public PlaybackException(Throwable cause) {
        super(cause);
    }

    public PlaybackException(String message, Throwable cause) {
        super(message, cause);
    }

    public PlaybackException(final String s, final int n) {
        super(checkedMessage(s, n));
    }

    private static String checkedMessage(final String str, final int messagePad) {
        // Only pad 10 checks that the message is non-null, throwing through Intrinsics if it is
        // null; any other pad passes str through unchanged, null included.
        switch (messagePad) {
            case 10: {
                Intrinsics.checkNotNullParameter((Object)str, "message");
                return str;
            }
            default: {
                return str;
            }
        }
    }

    public PlaybackException(final String message, final Parcel parcel) {
        super(describe(message, parcel));
    }

    public PlaybackException(Response<?> ex) {
        super(describeResponse(ex));
    }

    private static String describeResponse(Response<?> ex) {
        okhttp3.Response response = ex.raw();
        // The status code and reason phrase come from the raw OkHttp response, giving text such as
        // "HTTP 404 Not Found".
        return "HTTP " + response.code() + " " + response.message();
    }

    private static String describe(String name, Parcel parcel) {
        int offset = parcel.dataPosition();
        int length = parcel.dataSize();
        // The capacity is the name length, plus 13 for " Parcel: pos=" and 6 for " size=", plus
        // the digit counts: name "read" with pos 8 and size 64 gives 4+13+1+6+2=26, exactly the
        // length of the result.
        StringBuilder sb = new StringBuilder(String.valueOf(name).length() + 13 + String.valueOf(offset).length() + 6 + String.valueOf(length).length());
        return sb.append(name).append(" Parcel: pos=").append(offset).append(" size=").append(length).toString();
    }
}
