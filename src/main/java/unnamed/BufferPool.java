package unnamed;

/** The player's buffer allocator. */
public final class BufferPool {
}
