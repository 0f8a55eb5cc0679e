package unnamed;

/** Work run for its side effects (MultiTaskRunnable case 3). */
public interface Supplier {
    Object invoke();
}
