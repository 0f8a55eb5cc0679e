package unnamed;

import java.util.LinkedHashMap;

/**
 * The read-only map ColorResource.build() makes from its key/value array. A repeated key is
 * recorded on the builder as an ErrorHolder (its extra), which build() then throws.
 */
public final class Request {
    public final LinkedHashMap<Object, Object> entries;

    private Request(LinkedHashMap<Object, Object> entries) {
        this.entries = entries;
    }

    public static Request create(int size, Object[] alternatingKeysAndValues, ColorResource builder) {
        LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            Object key = alternatingKeysAndValues[i * 2];
            Object value = alternatingKeysAndValues[(i * 2) + 1];
            Object previous = map.put(key, value);
            if (previous != null) {
                ErrorHolder duplicate = new ErrorHolder(key, previous, value);
                if (builder == null) {
                    throw duplicate.toException();
                }
                builder.extra = duplicate;
                map.put(key, previous);
            }
        }
        return new Request(map);
    }

    public final Object get(Object key) {
        return this.entries.get(key);
    }

    public final int size() {
        return this.entries.size();
    }
}
