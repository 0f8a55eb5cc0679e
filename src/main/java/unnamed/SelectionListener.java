package unnamed;

/** Told which entry was chosen, where, and out of how many. */
public interface SelectionListener {
    void onSelected(String name, int position, int count);
}
