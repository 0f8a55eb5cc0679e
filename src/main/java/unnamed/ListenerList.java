package unnamed;

import java.util.ArrayList;

/** Listeners called under one lock (TaskRunnable case 27). */
public final class ListenerList {
    public final Object lock = new Object();
    public final ArrayList<ListenerCallback> listeners = new ArrayList<>();
}
