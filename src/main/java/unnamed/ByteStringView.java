package unnamed;

/** A read-only run of bytes, read one byte at a time (what escapeBytes escapes). */
public interface ByteStringView {
    int size();

    byte byteAt(int index);
}
