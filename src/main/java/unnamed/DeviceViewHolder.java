package unnamed;

/** A cast device row of DeviceListAdapter, with the adapter that shows it. */
public final class DeviceViewHolder extends BaseViewHolder {
    public final DeviceListAdapter adapter;
    public final ItemViewBinding binding;

    public DeviceViewHolder(DeviceListAdapter adapter, ItemViewBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
