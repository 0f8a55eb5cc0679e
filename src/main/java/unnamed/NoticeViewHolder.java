package unnamed;

/** ViewHolder for the AutoEq picker's nothing-matches notice. */
public final class NoticeViewHolder extends BaseViewHolder {

    public final ItemBinding binding;

    public NoticeViewHolder(ItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
