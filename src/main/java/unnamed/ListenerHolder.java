package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The value that TaskRunnable case 8 hands to each listener; in StateHolder's player form, the
 * receiver (audio becoming noisy) with the callback handler and the player, which
 * StateHolder.unregister takes off the context.
 */
public final class ListenerHolder extends BroadcastReceiver {
    public Object value;
    public StateHolder holder;
    public HandlerWrapper handler;
    public PlayerHolder player;
    /** In AudioRouteController's listener set: taken out, handed events not yet finished, their kinds. */
    public boolean cancelled;
    public boolean pending;
    public final EventFlags task = new EventFlags();

    public ListenerHolder(Object value) {
        this.value = value;
    }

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
