package unnamed;

/** Holds the value a VariantHolder of kind 28 takes over. */
public final class ValueSource {
    public Object value;
}
