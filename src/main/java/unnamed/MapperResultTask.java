package unnamed;

/** Kind 1: hands a mapped value to the holder's observers on the handler's thread. */
public final class MapperResultTask implements Runnable {
    public final MapperHolder holder;
    public final Object value;
    public final int kind;

    public MapperResultTask(MapperHolder holder, Object value, int kind) {
        this.holder = holder;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Listener listener : holder.observers) {
            listener.onEvent(value);
        }
    }
}
