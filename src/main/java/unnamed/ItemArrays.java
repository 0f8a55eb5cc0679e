package unnamed;

/** Arrays of items. */
public final class ItemArrays {
    private ItemArrays() {
    }

    public static Object[] of(Object... items) {
        return items;
    }
}
