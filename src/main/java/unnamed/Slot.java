package unnamed;

/** One entry of the list GridSpanHelper(count) fills; callers only create it. */
public final class Slot {
}
