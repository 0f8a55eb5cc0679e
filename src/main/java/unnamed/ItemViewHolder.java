package unnamed;

/** A folder row of MultiTypeListAdapter (the blacklist picker). */
public final class ItemViewHolder extends BaseViewHolder {

    public final FolderRowBinding binding;

    public ItemViewHolder(FolderRowBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
