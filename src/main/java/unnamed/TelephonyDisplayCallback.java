/*
 * Listens for telephony display-info changes and turns the override network type into a value for
 * NetworkCallbackHolder.updateNetworkType. Types 3, 4 and 5 map to 10 and every other type maps to
 * 5; type 0, for example, sends 5.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class TelephonyDisplayCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkCallbackHolder observer;

    public TelephonyDisplayCallback(NetworkCallbackHolder listener) {
        this.observer = listener;
    }

    @Override // android.telephony.TelephonyCallback.DisplayInfoListener
    public final void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int currentOverrideNetworkType = TelephonyApis.getOverrideNetworkType(info);
        // Override types 3, 4 and 5 are the 5G variants
        this.observer.updateNetworkType(currentOverrideNetworkType == 3 || currentOverrideNetworkType == 4 || currentOverrideNetworkType == 5 ? 10 : 5);
    }
}
