package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.Set;

/**
 * Kind 0: AudioRouteController's message 1, sent after a round of events: each listener that was
 * handed events gets the iteration-finished event; a newer message 1 ends the pass.
 */
public final class HandlerCallback implements Handler.Callback {
    public final int kind;
    public final AudioRouteController owner;

    public HandlerCallback(int kind, AudioRouteController owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        IterationFinishedEvent finished = (IterationFinishedEvent) owner.getAudioManager();
        HandlerWrapper handler = (HandlerWrapper) owner.getContext();
        for (Object o : (Set<?>) owner.getAdapterOrListeners()) {
            ListenerHolder holder = (ListenerHolder) o;
            if (!holder.cancelled && holder.pending) {
                holder.pending = false;
                finished.invoke(holder.value, holder.task.run());
            }
            if (handler.handler.hasMessages(1)) break;
        }
        return true;
    }
}
