package unnamed;

/** ViewHolder for the chosen headphone's card in the AutoEq picker. */
public final class HeaderViewHolder2 extends BaseViewHolder {

    public final DeviceItemBinding binding;

    public HeaderViewHolder2(DeviceItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
