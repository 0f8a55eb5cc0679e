package unnamed;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Priority;

/** A transport event carrying its code (may be null), payload and priority. */
public final class PrioritizedEvent extends Event<Object> {
    private final Integer code;
    private final Object payload;
    private final Priority priority;

    public PrioritizedEvent(Integer code, Object payload, Priority priority) {
        this.code = code;
        this.payload = payload;
        this.priority = priority;
    }

    @Override
    public Integer getCode() {
        return this.code;
    }

    @Override
    public Object getPayload() {
        return this.payload;
    }

    @Override
    public Priority getPriority() {
        return this.priority;
    }

    @Override
    public String toString() {
        return "Event{code=" + this.code + ", payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}
