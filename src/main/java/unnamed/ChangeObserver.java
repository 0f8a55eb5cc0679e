package unnamed;

/** Hears of range changes in a list. */
public interface ChangeObserver {
    void insertItems(int position, int count);
    void removeItems(int position, int count);
    void moveItem(int fromPosition, int toPosition);
    void updateItems(int position, int count, Object payload);
}
