package unnamed;

/** Flags of a purchase's product parameters. */
public final class ProductParamsBuilder {
    public boolean result;
}
