package unnamed;

import java.util.List;

/** A chosen position among items and who is told of it (TaskRunnable case 10). */
public final class SelectionHolder {
    public final SelectionListener listener;
    public final int position;
    public final List items;

    public SelectionHolder(SelectionListener listener, int position, List items) {
        this.listener = listener;
        this.position = position;
        this.items = items;
    }
}
