package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * The receiver of StateHolder's player form: hears that audio is becoming noisy, for the player,
 * on the callback handler. StateHolder.unregister takes it off the context.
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

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            holder.done = true;
        }
    }
}
