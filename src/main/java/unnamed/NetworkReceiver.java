package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Kind 4: on each connectivity change, works out the network type again (TaskRunnable case 25).
 * Kind 2: on a Bluetooth alias change, AudioRouteController works out the route's name again.
 */
public final class NetworkReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object holder;

    public NetworkReceiver(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 2:
                ((AudioRouteController) holder).updateDevices();
                return;
            default:
                ((NetworkCallbackHolder) holder).listener.execute(new TaskRunnable(this, 25, context));
        }
    }
}
