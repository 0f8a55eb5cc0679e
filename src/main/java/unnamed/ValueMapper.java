package unnamed;

/** Maps a held value to its next value (TaskRunnable case 7). */
public interface ValueMapper {
    Object apply(Object value);
}
