package unnamed;

/** A view model that loads its data when asked. */
public interface MultiTaskViewModel {
    void load();
}
