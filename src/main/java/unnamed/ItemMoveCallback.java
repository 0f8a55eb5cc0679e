package unnamed;

/** Told by a ReorderCallback as a row is dragged (each step) and when it is dropped. */
public interface ItemMoveCallback {
    void onItemMove(int fromIndex, int toIndex);

    void onItemMoveFinished(int fromIndex, int toIndex);
}
