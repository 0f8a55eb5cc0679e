package unnamed;

/** Owner of the listener a cast listener call registers. */
public final class ListenerHost {
}
