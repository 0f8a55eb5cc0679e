package unnamed;

/** An item laid out across all spans, at an adapter position that VariantHolder keeps in step. */
public final class SpanItem {
    public int position;
}
