package unnamed;

/** Maps a value, null for none (TargetWrapper wraps the result in an Optional). */
public interface Function {
    Object mapOptional(Object obj);
}
