package unnamed;

/** A row of the shown-categories list, holding its binding. */
public final class CategoryViewHolder extends BaseViewHolder {
    public final LayoutBottomSheetDefaultBinding binding;

    public CategoryViewHolder(LayoutBottomSheetDefaultBinding binding) {
        super(binding);
        this.binding = binding;
    }
}
