package unnamed;

/** A screen whose options menu is rebuilt (MultiTaskRunnable case 4). */
public interface OptionsMenuHost {
    void invalidateOptionsMenu();
}
