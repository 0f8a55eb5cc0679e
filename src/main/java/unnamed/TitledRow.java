package unnamed;

/** Views of a titled row (VariantHolder's text role): root, title, label and summary. */
public final class TitledRow {
    public final Object root;
    public final Object title;
    public final Object label;
    public final Object summary;

    public TitledRow(Object root, Object title, Object label, Object summary) {
        this.root = root;
        this.title = title;
        this.label = label;
        this.summary = summary;
    }
}
