package unnamed;

import android.telephony.TelephonyDisplayInfo;

/** Telephony calls of API 30 and newer. */
public final class TelephonyApis {
    private TelephonyApis() {
    }

    public static int getOverrideNetworkType(TelephonyDisplayInfo info) {
        return info.getOverrideNetworkType();
    }
}
