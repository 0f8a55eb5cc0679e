package unnamed;

/** A folder row of MultiTypeListAdapter (the blacklist picker). */
public final class ItemViewHolder extends BaseViewHolder {

    public final SongRecommender binding;

    public ItemViewHolder(SongRecommender binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
