package unnamed;

/** A shown home row of DeviceListAdapter, with its drag handle and frame. */
public final class HomeItemViewHolder extends BaseViewHolder {

    public final QuickSlotBinding binding;

    public HomeItemViewHolder(QuickSlotBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
