package unnamed;

/**
 * A callback that carries one value; CallbackSet keeps the value.
 */
public final class ValueEntry {
    public final Object value;

    public ValueEntry(Object value) {
        this.value = value;
    }
}
