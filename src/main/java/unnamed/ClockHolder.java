package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Makes handlers for the player's loopers. */
public final class ClockHolder {
    public HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
        return new HandlerWrapper(new Handler(looper, callback));
    }
}
