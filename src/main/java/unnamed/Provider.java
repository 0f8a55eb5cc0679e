package unnamed;

/** Hands out the object a holder keeps. */
public interface Provider {
    Object apply();
}
