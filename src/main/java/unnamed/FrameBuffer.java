package unnamed;

/** A byte buffer that grows as space is reserved. */
public final class FrameBuffer {
    public byte[] data;
    public int size;

    public FrameBuffer(int capacity) {
        this.data = new byte[capacity];
    }

    // Makes room for count more bytes past size.
    public void reserve(int count) {
        int needed = this.size + count;
        if (needed > this.data.length) {
            byte[] grown = new byte[Math.max(needed, this.data.length * 2)];
            System.arraycopy(this.data, 0, grown, 0, this.size);
            this.data = grown;
        }
    }
}
