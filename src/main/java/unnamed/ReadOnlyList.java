package unnamed;

import java.util.AbstractList;
import java.util.List;

/** A list that can't be changed. */
public final class ReadOnlyList extends AbstractList<Object> {
    private final Object[] items;

    public ReadOnlyList(List<?> items) {
        this.items = items.toArray();
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
