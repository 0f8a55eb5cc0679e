package unnamed;

import java.util.Set;

/** Kind 1: hands one queued event of AudioRouteController to each listener still in the set. */
public final class PendingUpdate implements Runnable {
    public final Set<Object> listeners;
    public final int priority;
    public final ListenerEvent event;
    public final int kind;

    public PendingUpdate(Set<Object> listeners, int priority, ListenerEvent event, int kind) {
        this.listeners = listeners;
        this.priority = priority;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Object o : listeners) {
            ListenerHolder holder = (ListenerHolder) o;
            if (holder.cancelled) continue;
            holder.task.add(priority);
            holder.pending = true;
            event.invoke(holder.value);
        }
    }
}
