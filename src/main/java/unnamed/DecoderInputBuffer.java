package unnamed;

import java.nio.ByteBuffer;

/** A buffer of one sample for a decoder: its bytes, time and flags (1 key frame, 4 end of stream). */
public final class DecoderInputBuffer {
    public ByteBuffer data;
    public long timeUs;
    public int flags;

    public void addFlag(int flag) {
        this.flags |= flag;
    }

    // Grows data so size more bytes fit after its position; what was written is kept.
    public void ensureSize(int size) {
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer == null) {
            this.data = ByteBuffer.allocate(size);
            return;
        }
        int position = byteBuffer.position();
        if (byteBuffer.capacity() >= position + size) {
            return;
        }
        ByteBuffer grown = ByteBuffer.allocate(position + size);
        byteBuffer.flip();
        grown.put(byteBuffer);
        this.data = grown;
    }
}
