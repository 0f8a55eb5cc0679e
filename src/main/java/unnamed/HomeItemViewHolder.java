package unnamed;

/** A row of the home-rows lists (shown and available), holding its binding. */
public final class HomeItemViewHolder extends BaseViewHolder {
    public final QuickSlotBinding binding;

    public HomeItemViewHolder(QuickSlotBinding binding) {
        super(binding);
        this.binding = binding;
    }
}
