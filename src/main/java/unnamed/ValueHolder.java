package unnamed;

/** Holds one value that can be read and replaced. */
public final class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return this.value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    // AudioCompatUtils.clearValue passes false; a holder has no observers to tell either way.
    public void setValue(Object value, boolean notify) {
        this.value = value;
    }
}
