package unnamed;

/** ViewHolder for one field card of the metadata merge list. */
public final class ComparisonViewHolder extends BaseViewHolder {

    public final PaletteViewBinding binding;

    public ComparisonViewHolder(PaletteViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
