/*
 * Static one-line wrappers around newer Android framework calls. Each method forwards its argument
 * to a single platform method and either returns that method's result or turns one builder option
 * on. None of them check the API level, so callers must do that before calling.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.AttributionSource;
import android.content.Context;
import android.net.NetworkRequest;
import android.os.StrictMode;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class ApiCompatHelper {

    public static AttributionSource getAttributionSource(Context context) {
        return context.getAttributionSource();
    }

    public static String getAttributionTag(AttributionSource attributionSource) {
        return attributionSource.getAttributionTag();
    }

    public static StrictMode.VmPolicy.Builder allowUnsafeIntentLaunch(StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }

    public static android.view.RoundedCorner getTopLeftCorner(WindowInsets windowInsets) {
        // Index 0 is RoundedCorner.POSITION_TOP_LEFT. The result is null when the display reports
        // no rounded corner there.
        return windowInsets.getRoundedCorner(0);
    }

    public static android.view.RoundedCorner getTopRightCorner(WindowInsets windowInsets) {
        // Index 1 is RoundedCorner.POSITION_TOP_RIGHT.
        return windowInsets.getRoundedCorner(1);
    }

    public static void setExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void allowOtherUidNetworks(NetworkRequest.Builder builder) {
        // Lets the request match networks owned by other UIDs, not only this app's own.
        builder.setIncludeOtherUidNetworks(true);
    }
}
