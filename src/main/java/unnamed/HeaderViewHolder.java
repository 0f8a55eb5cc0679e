package unnamed;

/** A home-category header row of MultiTypeListAdapter: its icon and title. */
public final class HeaderViewHolder extends BaseViewHolder {

    public final DeviceItemBinding binding;

    public HeaderViewHolder(DeviceItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /** A row that is only its view: a detail list's disc separator (DetailSectionAdapter). */
    public HeaderViewHolder(android.view.View view) {
        super(view);
        this.binding = null;
    }
}
