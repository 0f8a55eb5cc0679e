package unnamed;

/**
 * A callback that passes values through unchanged; CallbackSet keeps such callbacks apart.
 */
public final class PassThroughHolder {
}
