package unnamed;

/**
 * Builder over an EventBuilder message. clear() is called before each change: once build() has
 * handed the message out, it copies the message so the built one stays as it was.
 */
public final class MessageBuilder {
    public Object target;
    private boolean built;

    public MessageBuilder(Object target) {
        this.target = target;
    }

    public final void clear() {
        if (this.built) {
            this.target = new EventBuilder((EventBuilder) this.target);
            this.built = false;
        }
    }

    public final Object build() {
        this.built = true;
        return this.target;
    }
}
