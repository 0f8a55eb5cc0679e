package unnamed;

/** A home-category header row of MultiTypeListAdapter: its icon and title. */
public final class HeaderViewHolder extends BaseViewHolder {

    public final DeviceItemBinding binding;

    public HeaderViewHolder(DeviceItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
