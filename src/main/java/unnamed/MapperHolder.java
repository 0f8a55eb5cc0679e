package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A value changed by mappers; each new value is posted to the owner's handler for the observers. */
public final class MapperHolder {
    public Object value;
    public final Object owner;
    public final List<Listener> observers = new ArrayList<>();

    public MapperHolder(Object owner, Object value) {
        this.owner = owner;
        this.value = value;
    }
}
