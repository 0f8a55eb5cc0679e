package unnamed;

/** A lock that TaskRunnable case 4 waits on before sending. */
public final class Monitor {
}
