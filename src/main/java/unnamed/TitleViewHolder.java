package unnamed;

/** ViewHolder for a brand's section title in the AutoEq picker. */
public final class TitleViewHolder extends BaseViewHolder {

    public final ItemBinding binding;

    public TitleViewHolder(ItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
