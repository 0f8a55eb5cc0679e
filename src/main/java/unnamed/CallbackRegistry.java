package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The callbacks registered with a default QueueHolder, in the order they came.
 */
public final class CallbackRegistry {
    public final List<Object> callbacks = new ArrayList<>();

    public void register(Object callback) {
        this.callbacks.add(callback);
    }
}
