package unnamed;

import android.os.Build;

/** Device, model, manufacturer and SDK level in one line. */
public final class DeviceUtil {
    public static final String DEVICE_INFO = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private DeviceUtil() {
    }
}
