package unnamed;

import java.util.HashMap;

/** The player's load control: its allocator and buffer sizes. */
public final class LoadControlConfig {
    public final BufferPool allocator;
    public final int targetBufferBytes;
    public final boolean prioritizeTime;
    public final HashMap sizes;

    public LoadControlConfig(BufferPool allocator, int targetBufferBytes, boolean prioritizeTime, HashMap sizes) {
        this.allocator = allocator;
        this.targetBufferBytes = targetBufferBytes;
        this.prioritizeTime = prioritizeTime;
        this.sizes = sizes;
    }

    /** Fails unless value is at least otherValue. */
    public static void addRule(String name, int value, String otherName, int otherValue) {
        if (value < otherValue) {
            throw new IllegalArgumentException(name + " cannot be less than " + otherName);
        }
    }
}
