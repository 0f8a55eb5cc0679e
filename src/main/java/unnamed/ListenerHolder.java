package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The receiver of StateHolder's player form (audio becoming noisy), with the callback handler and
 * the player. StateHolder.unregister takes it off the context.
 */
public final class ListenerHolder extends BroadcastReceiver {
    public final StateHolder holder;
    public final HandlerWrapper handler;
    public final PlayerHolder player;

    public ListenerHolder(StateHolder holder, HandlerWrapper handler, PlayerHolder player) {
        this.holder = holder;
        this.handler = handler;
        this.player = player;
    }

    /** PlayerHolder has no noisy callback, so nothing is handed on yet. */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
