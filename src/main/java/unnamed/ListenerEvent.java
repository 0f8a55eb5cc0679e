package unnamed;

/** An event AudioRouteController's listener set hands to each listener. */
public interface ListenerEvent {
    void invoke(Object listener);
}
