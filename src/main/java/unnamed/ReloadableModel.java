package unnamed;

/** A screen's model that can load its data again. */
public interface ReloadableModel {
    void reload();
}
